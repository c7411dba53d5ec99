/*
 * Fills two lists. The market rows come from DataViewModel's star line market LiveData, observed
 * in mutablelivedata, while the rate rows are fetched once by getStarLineRate behind a progress
 * dialog. This activity passes itself to StarLineMarketAdapter, so it is the click listener for
 * both the three header buttons and the market rows, and onClick tells them apart by view id. A
 * row tap reads the row index from the view's tag and looks it up in list, which holds the latest
 * LiveData value.
 */
package com.talronix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.AdapterClasses.StarLineMarketAdapter;
import com.talronix.AdapterClasses.StarLineRateAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.StarLineMarketModel;
import com.talronix.Models.StarLineRateModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Star line markets and rates. Tapping a running market opens its games with the market time.
 */
public class StarLineMarketActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView starLineMarketRecycler, starLineRateRecycler;
    StarLineMarketAdapter adapter;
    StarLineRateAdapter rateAdapter;
    /**
     * Replaced on each LiveData value; onClick indexes into it, so the row tags must match this
     * list.
     */
    List<StarLineMarketModel> list = new ArrayList<>();
    List<StarLineRateModel> rateList = new ArrayList<>();
    TextView toolbarTitle, starLineChartBtn, starLineBidHistoryBtn, starLineWinningHistoryBtn;
    ProgressBar progressBar;
    DataViewModel mainViewModel;
    /**
     * Index of the last tapped market row.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_market);
        init();
        // The observer is set before the rate request starts; the two loads do not depend on each
        // other.
        mutablelivedata();
        getStarLineRate();
    }

    public void init() {
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line");
        starLineMarketRecycler = findViewById(R.id.starLineMarketRecycler);
        starLineRateRecycler = findViewById(R.id.starLineRateRecycler);
        starLineChartBtn = findViewById(R.id.starLineChartBtn);
        starLineBidHistoryBtn = findViewById(R.id.starLineBidHistoryBtn);
        starLineWinningHistoryBtn = findViewById(R.id.starLineWinningHistoryBtn);
        starLineChartBtn.setOnClickListener(this);
        starLineBidHistoryBtn.setOnClickListener(this);
        starLineWinningHistoryBtn.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mutablelivedata() {
        // ViewModelProviders.of(this) scopes the ViewModel to this activity, and observe(this,
        // ...) ties updates to its lifecycle, so callbacks stop once it is destroyed.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getstarlinemarketlist().observe(this, new Observer<List<StarLineMarketModel>>() {
            @Override
            public void onChanged(List<StarLineMarketModel> starLineMarketModels) {
                // A null value is ignored and the rows shown before stay.
                if (starLineMarketModels != null) {
                    list = starLineMarketModels;
                    starLineMarketRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    // Passing this activity as the listener routes row taps into onClick below.
                    adapter = new StarLineMarketAdapter(StarLineMarketActivity.this, list, StarLineMarketActivity.this);
                    starLineMarketRecycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void getStarLineRate() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineRate();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Hidden first so the dialog closes on every response.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        rateList = response.body().getStarLineRateModels();
                        starLineRateRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        rateAdapter = new StarLineRateAdapter(StarLineMarketActivity.this, rateList);
                        starLineRateRecycler.setAdapter(rateAdapter);
                        rateAdapter.notifyDataSetChanged();
                    } else {
                        // The rates stay empty; the market list is not affected.
                        Toast.makeText(StarLineMarketActivity.this, "No Star Line Rate", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(StarLineMarketActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startLineTopLayout:
                // The adapter tags each row with its index in list.
                position = (int) view.getTag();
                // Only a market whose status is "active", ignoring case, opens; a tap on any other
                // row does nothing.
                if (list.get(position).getActive_status().equalsIgnoreCase("active")) {
                    Intent intent = new Intent(this, StarLineCategoryActivity.class);
                    intent.putExtra("bettingTimeStarLine", list.get(position).getMarket_time());
                    startActivity(intent);
                }
                break;
            // The three buttons open their screens with no extras.
            case R.id.starLineChartBtn:
                startActivity(new Intent(this, StarLineChartActivity.class));
                break;
            case R.id.starLineBidHistoryBtn:
                startActivity(new Intent(this, StarLineTransectionHistoryAcitvity.class));
                break;
            case R.id.starLineWinningHistoryBtn:
                startActivity(new Intent(this, StarLineWinningHistoryActivity.class));
                break;
        }
    }
}
