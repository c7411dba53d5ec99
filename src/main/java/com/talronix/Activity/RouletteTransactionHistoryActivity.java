/*
 * Lists the member's roulette transactions, fetched once through Retrofit using the customer id
 * from shared preferences, and shows a placeholder text when there are none. Alongside this it
 * observes DataViewModel LiveData. Profile details are written into Room through RoomViewModel,
 * and the wallet balance is shown in the toolbar. init() must run before mutablelivedata() because
 * the observers use noteViewModel and wallet_balanceToolbar, which init() sets.
 */
package com.talronix.Activity;

import android.content.Context;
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

import com.talronix.AdapterClasses.RouletteTransactionHistoryAdapter;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.RouletteTransactionHistoryModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouletteTransactionHistoryActivity extends AppCompatActivity {
    LinearLayoutManager llm;
    /**
     * This screen's toolbar balance view.
     */
    public TextView wallet_balanceToolbar;
    TextView toolbarTitle, noListTextRulette;
    RecyclerView recyclerView;
    RouletteTransactionHistoryAdapter adapter;
    /**
     * Starts empty and is replaced by the list from a successful response.
     */
    List<RouletteTransactionHistoryModel> list = new ArrayList<>();
    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;
    String memberId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_transaction_history);
        // Defaults to "" when no customer id is stored. The value is sent to the history request
        // unchanged.
        memberId = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");

        init();
        mutablelivedata();

    }

    private void init() {
        // Scoped to this activity. The profile observer below uses it to insert rows.
        noteViewModel = ViewModelProviders.of(RouletteTransactionHistoryActivity.this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListTextRulette = findViewById(R.id.noListTextRulette);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_tittle = toolbar.findViewById(R.id.toolbarTitle);
        toolbar_tittle.setText(getString(R.string.wheel_his));

        recyclerView = findViewById(R.id.roulette_transection_history_recyclerView);
        // The request starts only after the views are bound, so its callback can safely reach
        // recyclerView and noListTextRulette.
        getHistoryRouletteGame();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getHistoryRouletteGame() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> dataResponseCall = apiConfig.getRouletteHistory(memberId);
        dataResponseCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A non-2xx response shows nothing, and the placeholder keeps its layout
                // visibility.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getRouletteTransactionHistoryModels();
                        // A non-empty list builds a new adapter and hides the placeholder. An
                        // empty list shows the placeholder instead.
                        if (list.size() != 0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new RouletteTransactionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListTextRulette.setVisibility(View.GONE);
                        } else {
                            noListTextRulette.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any status other than "success" (case-insensitive) only shows a toast.
                        Toast.makeText(RouletteTransactionHistoryActivity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for exceptions while building
                // the request or reading the response.
                Toast.makeText(RouletteTransactionHistoryActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void mutablelivedata() {

        mainViewModel = ViewModelProviders.of(RouletteTransactionHistoryActivity.this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(RouletteTransactionHistoryActivity.this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        // The whole list is wrapped into one ProfileDetailListTable and inserted.
                        // Null or empty lists are skipped.
                        ProfileDetailListTable detailListTable = new ProfileDetailListTable(profileDetailsModals);
                        noteViewModel.InsertProfileDetailList(detailListTable);
                    }
                }

            }
        });
        mainViewModel.getwalletbalance().observe(RouletteTransactionHistoryActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Prefixes the rupee sign, so a balance of "250" shows as "₹250". A null value
                    // leaves the previous text.
                    wallet_balanceToolbar.setText("\u20B9" + s);
                }
            }
        });
    }

}
