/*
 * Shows a member's transaction records between two dates. Both date fields start as today's date,
 * and tapping either one opens a date picker set to today that writes the chosen date back.
 * Tapping the show button reads both fields and sends them, with the member id stored under
 * "CustomerId" in the "CustomerDetails" preferences, to the transaction history call. The reply
 * then fills the list or shows an empty message. The progress dialog is shown before the call and
 * hidden in each callback, unless the fragment no longer has a context.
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

public class BidHistoryFragment extends Fragment implements View.OnClickListener {


    View view;
    TextView dateFrom, dateTo;
    AppCompatButton showBidHistoryBtn;
    /**
     * These fields only carry today's date into a picker; the picker callbacks' own year, month
     * and dayOfMonth parameters shadow them.
     */
    int year, month, dayOfMonth;
    RecyclerView recyclerView;
    String memberId, status;
    ProgressBar progressBar;
    RelativeLayout layout;
    TextView txt;
    /**
     * Starts empty and is replaced, not appended to, on each successful reply.
     */
    List<TransectionHistoryModel> list = new ArrayList<>();
    TransectionHistoryModel model;
    /**
     * Holds the trimmed text of each date field as sent in the latest request.
     */
    String dateToString = "";
    String dateFromString = "";

    TransectionHistoryAdapter adapter;
    LinearLayoutManager llm;


    public BidHistoryFragment() {

    }

    /**
     * Set once in init, so it keeps the date the view was built even if the screen stays open past
     * midnight.
     */
    String getCurrentDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bid_history, container, false);
        // If no id is stored this is the empty string, and it is sent to the server unchanged.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        return view;
    }

    private void init() {
        // Sets the static flag shared with HomePageActivity to false each time this view is built.
        HomePageActivity.isHomeFragment = false;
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

        // Initial dates are zero-padded but picked dates are not. Month index 2 and day 5 are
        // written here as year-03-05, but by a picker as year-3-5, and the server receives
        // whichever form is shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getCurrentDate = sdf.format(new Date());
        dateTo.setText(getCurrentDate);
        dateFrom.setText(getCurrentDate);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dateFrom) {
            // The calendar is read on each tap, so the picker always opens at today, not at the
            // date last chosen.
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog1 = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, so index 0 is written as month 1.
                    dateFrom.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);
            datePickerDialog1.show();

        } else if (v.getId() == R.id.dateTo) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    dateTo.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);
            datePickerDialog.show();
        } else if (v.getId() == R.id.showBidHistoryBtn) {
            // The dates are read from the fields at the moment of the tap, after any picker
            // changes.
            getListBidHistory();
        } else if (v.getId() == R.id.layout) {

        }

    }

    private void getListBidHistory() {
        dateToString = dateTo.getText().toString().trim();
        dateFromString = dateFrom.getText().toString().trim();
        progressBar.showDialog();
        // A fresh ApiConfig is built from AppConfig's Retrofit instance for each request.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getTransectionHistory(memberId, dateFromString, dateToString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The reply can arrive after the fragment has lost its context; returning here
                // skips every view update, including hiding the dialog.
                if (getContext() == null) return;
                progressBar.hideDiaolg();
                // On a non-2xx reply the dialog is hidden, but the list and message stay as they
                // were.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Compared ignoring case, so "Success" and "SUCCESS" also count.
                    if (status.equalsIgnoreCase("success")) {
                        // Each success replaces the whole list and builds a new adapter, so rows
                        // from an earlier query are not kept, and takes away an earlier empty
                        // message.
                        txt.setVisibility(View.GONE);
                        list = response.body().getTransectionHistoryList();
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getContext(), list);
                        recyclerView.setAdapter(adapter);
                        // The adapter is new, so this call only repeats what setAdapter already
                        // triggers.
                        adapter.notifyDataSetChanged();
                    } else {
                        // A response with any status other than "success" counts as having no
                        // transactions, so an earlier query's rows go.
                        recyclerView.setAdapter(null);
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // This guard has the same purpose as the one in onResponse.
                if (getContext() == null) return;
                // A failed call leaves any rows from an earlier query on screen.
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });

    }
}
