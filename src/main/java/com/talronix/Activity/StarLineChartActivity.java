/*
 * Fetches the star-line chart once on creation and lists it in a RecyclerView, showing a no-data
 * label for any non-success status. init binds the toolbar and hides its wallet label, since this
 * screen registers no balance observer. It then starts getChartStarLine, whose progress dialog
 * closes on both response and failure.
 */
package com.talronix.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.AdapterClasses.StarLineChartAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.StarLineChartModel;
import com.talronix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineChartActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView txt_nodata;
    LinearLayoutManager llm;
    List<StarLineChartModel>list;
    ProgressBar  progressBar;
    StarLineChartAdapter adapter;
    /**
     * Holds the status of the latest response; it is written only in onResponse.
     */
    String status;
    TextView toolbarTitle;
    /**
     * Static, so it points at the label from the most recently initialised instance of this
     * screen; init hides it.
     */
    public static TextView wallet_balanceToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_chart);
        init();

    }

    private void init() {
         progressBar=new ProgressBar(this);
         recyclerView=findViewById(R.id.listTimeCartStarLine);
         txt_nodata=findViewById(R.id.txt_nodata);
        Toolbar toolbar=findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        wallet_balanceToolbar.setVisibility(View.GONE);
        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("Star Line Chart");
        getChartStarLine();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The dialog is hidden before any check, so a non-2xx code also closes it but leaves the list
     * and label as they were.
     */
    private void getChartStarLine() {
        progressBar.showDialog();
        ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse>call=apiConfig.getStarLineChart();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()){
                    status=response.body().getStatus();
                    // On success a new layout manager and adapter wrap the returned list, and the
                    // label is hidden even when the list has no entries; any other status shows
                    // the label instead.
                    if (status.equalsIgnoreCase("success")){
                        list=response.body().getStarLineChartModels();
                        llm=new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter=new StarLineChartAdapter(list,getApplicationContext());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        txt_nodata.setVisibility(View.GONE);
                    }else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }

                }
            }

            // A failure shows a toast and closes the dialog; the no-data label keeps whatever
            // visibility the layout gave it.
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();

            }
        });
    }
}
