/*
 * Lists a member's winning transactions between two chosen dates. Both date fields start at
 * today's date, and each opens a date picker that rewrites its text. The show button reads the two
 * texts as they stand and sends them, with the stored customer id, to
 * GetWinningTransactionDetails. On a success status the returned list replaces the list field, and
 * a new adapter and layout manager are set on the RecyclerView. Any other status shows a
 * no-transactions message instead.
 */
package com.talronix.NavigationPackage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.AdapterClasses.TransectionHistoryAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.TransectionHistoryModel;
import com.talronix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinningHistoryFrgment extends Fragment implements View.OnClickListener {
    View view;
    TextView dateFrom, dateTo,txt;
    AppCompatButton showBidHistoryBtn;
    RecyclerView recyclerView;

    String memberId;
    /**
     * Starts empty, and each successful response replaces it rather than adding to it.
     */
    List<TransectionHistoryModel> list = new ArrayList<>();
    TransectionHistoryAdapter adapter;

    LinearLayoutManager llm;
    TransectionHistoryModel model;
    String getCurrentDate;
    /**
     * Hold the range as it was last sent. Both are read from the text views when the request is
     * made, not from the pickers.
     */
    String dateToString = "", dateFromString = "";
    String status;
    /**
     * These fields only seed each picker with today's date; the listener's parameters of the same
     * names shadow them.
     */
    int year;
    int month;
    int dayOfMonth;
    ProgressBar progressBar;
    RelativeLayout layout;


    public WinningHistoryFrgment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_winning_history_frgment, container, false);
        // When no customer id has been stored, this is an empty string, and that empty string is
        // still sent.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        return view;

    }

    private void init() {
        HomePageActivity.isHomeFragment = false;

        // The dialog is created here in init, so it exists before any click can trigger a request.
        progressBar = new ProgressBar(getActivity());
        dateFrom = view.findViewById(R.id.dateFrom);
        dateTo = view.findViewById(R.id.dateTo);
        showBidHistoryBtn = view.findViewById(R.id.showBidHistoryBtn);
        recyclerView = view.findViewById(R.id.bidHistoryRecycler);
        txt = view.findViewById(R.id.txt);

        showBidHistoryBtn.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);
        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);

        // The starting text uses a four-digit year with zero-padded month and day, and both ends
        // of the range default to today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getCurrentDate = sdf.format(new Date());
        dateTo.setText(getCurrentDate);
        dateFrom.setText(getCurrentDate);

    }

    private void getListWinningHistory() {
        dateToString = dateTo.getText().toString().trim();
        dateFromString = dateFrom.getText().toString().trim();
        // The dialog is shown before the call is queued and is closed in each callback branch.
        progressBar.showDialog();

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.GetWinningTransactionDetails(memberId, dateFromString, dateToString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden in both HTTP branches. On a non-2xx reply nothing else
                // changes, so the earlier list stays on screen.
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    status = response.body().getStatus();
                    // The status is compared ignoring case, and it is kept in a field after the
                    // reply.
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getTransectionHistoryList();

                        // Each successful reply gets a fresh layout manager and adapter, so the
                        // RecyclerView shows only the latest list.
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);

                        adapter = new TransectionHistoryAdapter(getContext(), list);

                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a non-success status the RecyclerView keeps whatever adapter it
                        // already had; only the message view changes.
                        txt.setText("No Any Transactions");
                       txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.hideDiaolg();
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Any transport failure shows one toast and closes the dialog.
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.dateFrom) {

            // The picker opens on today's date each time, not on the date already in the field.
            final Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    // The picker's month counts from zero, hence the +1. Parts are joined without
                    // zero padding, so month index 2 and day 5 give "-3-5" after the year.
                    dateFrom.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);
            datePickerDialog.show();

        } else if (v.getId() == R.id.dateTo) {

            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Builds the text the same way as the from date: month plus one, no padding.
                    dateTo.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);
            datePickerDialog.show();

        } else if (v.getId() == R.id.showBidHistoryBtn) {
            // Sends whatever the two date texts hold, passing the from date before the to date in
            // the request arguments.
            getListWinningHistory();
        } else if (v.getId() == R.id.layout) {


        }

    }
}
