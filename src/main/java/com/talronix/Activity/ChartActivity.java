/*
 * Shows the result chart of one market. The market id and name are read from the intent, and a
 * vertical RecyclerView backed by a WeekChartListAdapter is built over a list of per-day lists.
 * The chart is then fetched from the server and handed to the adapter. The btn_default view is
 * shown when the call fails, the status is not "success" or the list is empty, and hidden when
 * there is data.
 */
package com.talronix.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.ChartDayListModel;
import com.talronix.Models.DataResponse;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartActivity extends AppCompatActivity implements View.OnClickListener {
     String marketname,marketid;
     WeekChartListAdapter weekChartListAdapter;
     TextView btn_default,txt;
     RecyclerView list_chart;
     ProgressBar progressBar;
     /**
      * Starts empty so the adapter can be built before any data arrives; it is replaced by the
      * server's list on success.
      */
     List<List<ChartDayListModel>> chartdaylistmodel=new ArrayList<>();
     TextView toolbarTitle;
     /**
      * Static field pointing at this screen's toolbar wallet view; it is reassigned each time
      * finds runs.
      */
     public static TextView wallet_balanceToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        init();
    }
    /**
     * finds must run first because it assigns list_chart, txt and progressBar, which are used
     * here; the fetch starts last, once the adapter is attached.
     */
    public  void init()
    {
        finds();
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        list_chart.setLayoutManager(linearLayoutManager);
        // The activity's own onClick is passed to the adapter as its click callback.
        weekChartListAdapter=new WeekChartListAdapter(this,chartdaylistmodel,this::onClick);
        list_chart.setAdapter(weekChartListAdapter);
        marketid=getIntent().getStringExtra("MarketId");
        marketname=getIntent().getStringExtra("marketName");
        // E.g. a market name of "Day" gives the heading "Day Result Chart".
        txt.setText(marketname+" Result Chart");
        marketListModel();
    }


    public void finds()
    {
        progressBar=new ProgressBar(this);
        list_chart=findViewById(R.id.list_chart);
        btn_default=findViewById(R.id.btn_default);
        txt=findViewById(R.id.txt);
        Toolbar toolbar=findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        // The toolbar becomes the action bar so the home-as-up arrow appears, and
        // onSupportNavigateUp turns it into a back press.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("Chart");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void marketListModel() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getMarketChartList(marketid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden before the status check, so it closes for every response
                // that arrives.
                progressBar.hideDiaolg();
                if (response.isSuccessful()){
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        // The field is replaced by the server list and then passed to the adapter
                        // through setData.
                        chartdaylistmodel = response.body().getChartdaylistmodel();
                        if (chartdaylistmodel.size() > 0) {
                            weekChartListAdapter.setData(chartdaylistmodel);
                            btn_default.setVisibility(View.GONE);
                        }
                        else {
                            btn_default.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // A non-success status is treated like an empty chart; a non-2xx reply
                        // leaves btn_default unchanged.
                        btn_default.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                btn_default.setVisibility(View.VISIBLE);
                // The failure is logged under the tag "Error" after the placeholder is shown.
                Log.i("Error",t.toString());
            }
        });
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }
}
