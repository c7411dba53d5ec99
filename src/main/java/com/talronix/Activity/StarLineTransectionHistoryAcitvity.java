/*
 * Shows the logged-in member's star line transaction history in a list and keeps the toolbar
 * wallet balance current. onCreate reads the member id from shared preferences. init then builds
 * the toolbar and list and immediately requests the history over Retrofit, and mutablelivedata
 * attaches observers to the activity-scoped DataViewModel. The network callback either puts the
 * returned rows into a new adapter or reveals the empty-list text. The profile observer caches
 * profile rows through the Room view model, while the balance observer writes to the toolbar.
 */
package com.talronix.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.AdapterClasses.StarLineTransectionHistoryAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.StarLineTrasactionHistoryModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineTransectionHistoryAcitvity extends AppCompatActivity {

    StarLineTransectionHistoryAdapter adapter;
    /**
     * noListText is shown only when the server reports success with an empty history, and hidden
     * once rows are bound.
     */
    TextView toolbarTitle, noListText;
    /**
     * This screen's toolbar balance view.
     */
    public TextView wallet_balanceToolbar;

    RecyclerView recyclerView;
    LinearLayoutManager llm;
    /**
     * Starts empty and is replaced, not appended to, by the list the server returns.
     */
    List<StarLineTrasactionHistoryModel> list = new ArrayList<>();

    /**
     * Holds an empty string when no CustomerId was saved, and it is sent to the history request as
     * is.
     */
    String memberId;
    ProgressBar progressBar;

    private RoomViewModel noteViewModel;

    DataViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_transection_history_acitvity);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#000000"));

        // memberId has to be read here, before init, because init fires the history request that
        // sends it.
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");

        // init runs first so that noteViewModel and wallet_balanceToolbar exist before the
        // observers registered in mutablelivedata use them.
        init();
        mutablelivedata();

    }

    private void init() {

        // Created before getHistoryStarLine is called at the end of init, which shows this dialog
        // straight away.
        progressBar = new ProgressBar(StarLineTransectionHistoryAcitvity.this);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListText = findViewById(R.id.noListText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate_history));

        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        getHistoryStarLine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Shows the progress dialog and enqueues an asynchronous history request for memberId, and the
     * callback hides the dialog in every outcome. A success status with rows binds a fresh
     * adapter, and a success status with no rows shows noListText. Any other status shows a toast,
     * and an HTTP error code leaves the screen as it was.
     */
    private void getHistoryStarLine() {
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = api.getStarLineHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {

                    // The status is compared ignoring case, so "Success" or "SUCCESS" also count.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getStarLineTransactionHistoryModels();

                        // The layout manager and adapter are set only when rows exist, so an empty
                        // reply leaves the RecyclerView without an adapter.
                        if (list.size() != 0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);

                            adapter = new StarLineTransectionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            noListText.setVisibility(View.GONE);
                        } else {
                            noListText.setVisibility(View.VISIBLE);

                        }
                    } else {
                        Toast.makeText(StarLineTransectionHistoryAcitvity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }


                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(StarLineTransectionHistoryAcitvity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }


    /**
     * Registers two observers bound to this activity's lifecycle on the activity-scoped
     * DataViewModel, so they stop delivering once the activity is destroyed.
     */
    public void mutablelivedata() {

        //  calling mainViewmodel class
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // A null or empty list is ignored, so no empty row is written to the Room table.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });


        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // A balance of "250" is shown as "₹250", and a null value leaves the previous
                    // text in place.
                    wallet_balanceToolbar.setText("₹" + s);
                }
            }
        });

    }
}
