/*
 * Fetches the history of roulette winning numbers into a list, and keeps the toolbar balance and
 * stored profile details current. onCreate calls init, which binds the views and the Room view
 * model and then sends the request. It then calls mutablelivedata, which subscribes to
 * DataViewModel live data. The Retrofit callback either fills the RecyclerView or reveals the
 * empty-list label. The observers copy profile details into Room and write the balance into the
 * toolbar, and both use fields that init assigns, so init must run first.
 */
package com.talronix.Activity;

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

import com.talronix.AdapterClasses.WinningNumberAdapterRoulette;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.WinningNumberModelRoulette;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouletteWinnigNumberHistory extends AppCompatActivity {

    /**
     * Room-backed view model that stores the profile details delivered to the profile observer; it
     * is assigned in init before mutablelivedata registers that observer.
     */
    private RoomViewModel noteViewModel;
    DataViewModel mainViewModel;
    /**
     * Starts empty and is replaced wholesale by the list from a successful response, never
     * appended to.
     */
    List<WinningNumberModelRoulette> list=new ArrayList<>();
    RecyclerView recyclerView;
    LinearLayoutManager llm;
    WinningNumberAdapterRoulette adapter;
    /**
     * This screen's balance label, assigned in init.
     */
    public TextView wallet_balanceToolbar;
    TextView noListTextRuWin;
    TextView toolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_winnig_number_history);
        init();
        mutablelivedata();



    }

    /**
     * The toolbar, empty label and recycler view are bound before the request is sent, so the
     * callback always finds them assigned.
     */
    private void init() {
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar=findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListTextRuWin=findViewById(R.id.noListTextRuWin);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.wheel));
        recyclerView=findViewById(R.id.winningNumberRouletteRecyclerView);
        getWinnginNumberRoulette();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Requests the winning numbers asynchronously; on Android, Retrofit delivers the callbacks on
     * the main thread, so they can touch views directly.
     */
    private void getWinnginNumberRoulette() {
        ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse>call=apiConfig.getWinningNumberRoulette();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A non-2xx HTTP code falls through with no toast, leaving the list and the label
                // as they were.
                if (response.isSuccessful()){
                    String status=response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        list=response.body().getRouletteWinningNumber();
                        // An empty list only shows the no-data label; a non-empty one gets a fresh
                        // layout manager and adapter on every response, so earlier results are
                        // discarded.
                        if (list.size()!=0){
                            llm=new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter=new WinningNumberAdapterRoulette(list,getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListTextRuWin.setVisibility(View.GONE);
                        }else {
                            noListTextRuWin.setVisibility(View.VISIBLE);
                        }

                    }else {
                        // Any status other than "success" (case ignored) only shows a toast; the
                        // empty label's visibility is not changed.
                        Toast.makeText(RouletteWinnigNumberHistory.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(RouletteWinnigNumberHistory.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Observing with this activity as lifecycle owner delivers updates only while it is active and
     * drops the observers when it is destroyed.
     */
    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty profile lists are skipped, so Room is written only when at least
                // one record arrives, and the whole list goes into one ProfileDetailListTable.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String wallet_balance) {
                // A null balance keeps the previous text; otherwise the rupee sign is prefixed, so
                // "1500" is shown as "₹1500".
                if (wallet_balance != null) {
                    wallet_balanceToolbar.setText("₹"+wallet_balance);
                }

            }
        });

    }
}
