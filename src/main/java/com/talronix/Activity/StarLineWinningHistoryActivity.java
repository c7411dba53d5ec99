/*
 * Lists the star line markets fetched from the server and shows the wallet balance in the toolbar.
 * onCreate sets a black status bar, then init builds the toolbar and list and calls getGameList.
 * mutablelivedata then observes profile details and wallet balance from the activity-scoped
 * DataViewModel. Profile updates are cached through the Room view model, while balance updates
 * write straight to the toolbar text view.
 */
package com.talronix.Activity;

import android.graphics.Color;
import android.os.Bundle;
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

import com.talronix.AdapterClasses.StarLineWinningHistoryAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.StarLineMarketModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineWinningHistoryActivity extends AppCompatActivity {
    StarLineWinningHistoryAdapter adapter;
    TextView toolbarTitle;

    /**
     * Being static, this one field is shared by every instance of the activity and is overwritten
     * by each init, so it points at the toolbar view of the most recently created instance.
     */
    public static TextView wallet_balanceToolbar;

    RecyclerView recyclerView;
    LinearLayoutManager llm;
    /**
     * Starts empty and is replaced by the server list on a success reply.
     */
    List<StarLineMarketModel> list = new ArrayList<>();
    /**
     * Holds the status string of the last successful HTTP reply.
     */
    String status;

    ProgressBar progressBar;
    DataViewModel mainViewModel;

    private RoomViewModel noteViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_winning_history);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#000000"));
        // init must run before mutablelivedata because the profile observer uses noteViewModel and
        // the balance observer writes to wallet_balanceToolbar, and both are set in init.
        init();
        mutablelivedata();

    }

    private void init() {

        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);


        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star));

        recyclerView = findViewById(R.id.starLineWinningHistory);
        // Must be created before getGameList, which shows the dialog immediately.
        progressBar = new ProgressBar(StarLineWinningHistoryActivity.this);
        getGameList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows the progress dialog and enqueues the market request, and the callback hides the dialog
     * in every outcome. On a success status the returned list is bound to a new adapter without
     * any check for emptiness. Any other status shows a toast, and an HTTP error code does nothing
     * further.
     */
    private void getGameList() {

        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = api.getStarLineMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {

                    status = response.body().getStatus();

                    // Matched ignoring case, so "SUCCESS" also binds the list.
                    if (status.equalsIgnoreCase("success")) {

                        list = response.body().getStarLineMarketList();

                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);

                        adapter = new StarLineWinningHistoryAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }


                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });


    }


    public void mutablelivedata() {

        //  calling mainViewmodel class
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only a non-null, non-empty list is wrapped in a ProfileDetailListTable and
                // inserted through the Room view model.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });


        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null values are skipped, and a balance of "1200" is shown as "₹1200".
                if (s != null) {
                    wallet_balanceToolbar.setText("₹" + s);
                }
            }
        });

    }
}
