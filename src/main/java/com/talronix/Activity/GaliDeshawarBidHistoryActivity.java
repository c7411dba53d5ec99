/*
 * Shows a member's history rows for a date range. onCreate reads the member id from the
 * "CustomerDetails" preferences, and init wires the toolbar, the two date labels and the button to
 * onClick. A date label tap goes through pickDate, which writes the picked day back into that
 * label. The button runs getListBidHistory, which copies both labels into dateFromString and
 * dateToString and only then asks historyCall for the request. title() and historyCall() are the
 * two hooks a subclass overrides to change the heading and the endpoint, while the loading, the
 * list and the empty message stay here.
 */
package com.talronix.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the member's Gali Deshawar bids between two picked dates. Both dates start as today, and the list loads
 * only when the button is pressed. GaliDeshawarWinningHistoryActivity is the same screen for winnings.
 */
public class GaliDeshawarBidHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * txt is the empty-result message: it is hidden after a successful load and shown with its
     * text when the server reports any other status.
     */
    TextView toolbarTitle, dateFrom, dateTo, txt;
    AppCompatButton showBidHistoryBtn;
    RecyclerView recyclerView;
    LinearLayoutManager llm;
    TransectionHistoryAdapter adapter;
    List<TransectionHistoryModel> list = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * memberId is read once in onCreate and falls back to "" when no id is stored; status keeps
     * the status of the last response.
     */
    String memberId, status;
    /**
     * Set from the labels just before each request; historyCall, here and in subclasses, reads
     * them, so it must only be called after they are filled.
     */
    String dateToString = "", dateFromString = "";
    /**
     * Today's date, reloaded by each pickDate call as the picker's starting day; month is
     * zero-based, as Calendar gives it.
     */
    int year, month, dayOfMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_deshawar_history);
        memberId = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
    }

    private void init() {
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        // The heading comes from title(), so a subclass that overrides it gets its own name
        // without touching init.
        toolbarTitle.setText(title());

        dateFrom = findViewById(R.id.dateFrom);
        dateTo = findViewById(R.id.dateTo);
        showBidHistoryBtn = findViewById(R.id.showBidHistoryBtn);
        recyclerView = findViewById(R.id.bidHistoryRecycler);
        txt = findViewById(R.id.txt);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);
        showBidHistoryBtn.setOnClickListener(this);

        // This is the same yyyy-MM-dd shape that pickDate writes, so the request gets one date
        // format whichever way the label was filled.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String getCurrentDate = sdf.format(new Date());
        dateFrom.setText(getCurrentDate);
        dateTo.setText(getCurrentDate);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dateFrom) {
            pickDate(dateFrom);
        } else if (v.getId() == R.id.dateTo) {
            pickDate(dateTo);
        } else if (v.getId() == R.id.showBidHistoryBtn) {
            getListBidHistory();
        }
    }

    /**
     * Opens the picker on today and writes the chosen day into field as yyyy-MM-dd.
     */
    private void pickDate(final TextView field) {
        // The picker opens on today each time, not on the date already shown in the label.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // onDateSet gives a zero-based month, hence month + 1, and %02d pads, so month
                // index 2 and day 9 end in "-03-09"; Locale.ENGLISH keeps the digits ASCII.
                field.setText(String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, year, month, dayOfMonth);
        datePickerDialog.show();
    }

    String title() {
        return "Gali Deshawar Bid History";
    }

    Call<DataResponse> historyCall(ApiConfig apiConfig) {
        return apiConfig.getdelhiBidHistory(memberId, dateFromString, dateToString);
    }

    private void getListBidHistory() {
        // The fields are refreshed on every press, so a date picked after the last load is used by
        // the next one.
        dateFromString = dateFrom.getText().toString().trim();
        dateToString = dateTo.getText().toString().trim();
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = historyCall(apiConfig);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Hidden first so the dialog closes on every response, whatever branch follows.
                progressBar.hideDiaolg();
                // A non-2xx response changes nothing: the earlier rows and message stay as they
                // were.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // The status is compared ignoring case, so "Success" counts too; any other
                    // value goes to the empty message.
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getTransectionHistoryList();
                        // A fresh layout manager and adapter on each successful load replace the
                        // rows shown before.
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(GaliDeshawarBidHistoryActivity.this, list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        txt.setVisibility(View.GONE);
                    } else {
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(GaliDeshawarBidHistoryActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                // Failure also hides the dialog; the list is left as it was.
                progressBar.hideDiaolg();
            }
        });
    }
}
