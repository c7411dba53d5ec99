/*
 * Shows the list of markets in a RecyclerView and routes taps on its rows to the next screens. The
 * list is filled in two ways: from DataViewModel LiveData when the screen starts, and from a
 * direct Retrofit call on pull-to-refresh. Both paths rebuild the adapter and store the list and
 * the first market id in static fields. Rows hand their list position back through view tags.
 * onClick uses that position to index the same static marketList and opens game categories or a
 * chart, or shakes the row while betting is running. Two text views open bid history and winning
 * history.
 */
package com.talronix.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talronix.AdapterClasses.MarketListAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.MarketListModel;
import com.talronix.Models.TabGameList;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayGaliDeshawarActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each load replaces this list as a whole and builds a new adapter over it. The tag positions
     * that rows pass to onClick therefore always index the list that is currently on screen.
     */
    public static List<MarketListModel> marketList = new ArrayList<>();
    public static List<TabGameList> list = new ArrayList<>();
    public static LinearLayoutManager llm;
    /**
     * marketId is first set to the first market's id on every non-empty load, then overwritten by
     * the row that is tapped.
     */
    public static String marketId, marketName;
    public static String marketStatus;
    public static String status;
    /**
     * Created in finds(). marketListModel shows it and hides it again on every callback path.
     */
    public static ProgressBar progressBar;
    RecyclerView recycleViewGaliDwshawar;
    MarketListAdapter adapter;
    TextView historyGaliDeshawar, txt_delhirate;
    RelativeLayout wallet;
    Intent intent;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A method reference to this activity's onClick. It is given to every adapter, so clicks on
     * row views arrive in the switch below.
     */
    View.OnClickListener onClickListener;
    DataViewModel mainViewModel;
    int position;
    TextView galiDeshawarWinningHistory;
    /**
     * Both values come from the "CustomerDetails" preferences and default to "" when missing.
     * memberStatus is handed to each adapter.
     */
    private String memberStatus, memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_gali_deshawar);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#000000"));
        init();
    }

    /**
     * finds() has to run before mutablelivedata() and swaipRefreshMethod(), because the observers
     * and the refresh listener use the views it binds. onClickListener is assigned first so that
     * adapters never receive null.
     */
    public void init() {
        onClickListener = this::onClick;
        finds();
        SharedPreferences preferences = getSharedPreferences("CustomerDetails",
                Context.MODE_PRIVATE);

        memberId = preferences.getString("CustomerId", "");
        memberStatus = preferences.getString("CustomerStatus", "");
        mutablelivedata();
        swaipRefreshMethod();

    }

    public void finds() {
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_tittle = toolbar.findViewById(R.id.toolbarTitle);
        toolbar_tittle.setText(getString(R.string.gali));
        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
        recycleViewGaliDwshawar = findViewById(R.id.recycleViewGaliDwshawar);
        historyGaliDeshawar = findViewById(R.id.historyGaliDeshawar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txt_delhirate = findViewById(R.id.txt_delhirate);
        historyGaliDeshawar.setOnClickListener(this);
        galiDeshawarWinningHistory = findViewById(R.id.galiDeshawarWinningHistory);
        galiDeshawarWinningHistory.setOnClickListener(this);
    }

    public void mutablelivedata() {

        // The observers use this activity as lifecycle owner. They fire only while it is started,
        // and on becoming active they get the latest value that has already been posted.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getdelhimarket().observe(this, new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(List<MarketListModel> marketListModels) {
                if (marketListModels != null) {
                    // A null or empty list changes nothing, so any rows already shown stay in
                    // place.
                    if (marketListModels.size() > 0) {
                        marketList = marketListModels;
                        marketId = marketList.get(0).getMarketId();
                        if (marketList.size() > 0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recycleViewGaliDwshawar.setLayoutManager(llm);
                            // The adapter is rebuilt rather than updated, and gets the list, the
                            // click listener and the member status.
                            adapter = new MarketListAdapter(getApplicationContext(), marketList, onClickListener, memberStatus);
                            recycleViewGaliDwshawar.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
        // The rate text arrives separately from the market list on this path. On refresh it comes
        // from the same response instead.
        mainViewModel.getdelhirate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                txt_delhirate.setText(s.toString());
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rows are recycled, which stops their countdown timers.
        recycleViewGaliDwshawar.setAdapter(null);
    }


    /**
     * Refresh path. It shows the dialog and enqueues the request asynchronously. Retrofit delivers
     * Android callbacks on the main thread, so views are updated directly.
     */
    public void marketListModel() {
        progressBar.showDialog();
        ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> listCall = apiInterface.getDelhiMarket();
        listCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // A status other than "success" (case-insensitive) shows a toast. A "success"
                    // with an empty market list leaves the current rows untouched.
                    if (status.equalsIgnoreCase("success")) {
                        if (response.body().getMarketList().size() > 0) {
                            marketList = response.body().getMarketList();
                            marketId = marketList.get(0).getMarketId();
                            llm = new LinearLayoutManager(getApplicationContext());
                            txt_delhirate.setText(response.body().getDelhiRate());
                            recycleViewGaliDwshawar.setLayoutManager(llm);
                            adapter = new MarketListAdapter(getApplicationContext(), marketList, onClickListener, memberStatus);
                            recycleViewGaliDwshawar.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Any Market", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs whether or not the HTTP response was successful, so the dialog never stays
                // open after a reply.
                progressBar.hideDiaolg();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
            }
        });
    }

    private void swaipRefreshMethod() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once. The progress dialog from marketListModel
                // shows loading instead.
                swipeRefreshLayout.setRefreshing(false);
                marketListModel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.game_list_linear_layout:
                // Rows store their adapter position as an Integer tag. A tag of 2, for example,
                // selects marketList.get(2).
                position = (Integer) view.getTag();
                marketId = String.valueOf(marketList.get(position).getMarketId());
                marketName = String.valueOf(marketList.get(position).getMarketName());
                marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());
                // Matching is case-insensitive. "active" and "Close" both open
                // GameCategoriesActivity with the same extras, and the receiver tells them apart
                // by marketStatus. Any status other than these three or "Betting" does nothing.
                if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")) {
                    Intent intent = new Intent(getApplicationContext(), GameCategoriesActivity.class);
                    intent.putExtra("marketStatus", marketStatus);
                    intent.putExtra("marketId", marketId);
                    intent.putExtra("marketName", marketName);
                    startActivity(intent);

                } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")) {
                    Intent intent = new Intent(getApplicationContext(), GameCategoriesActivity.class);
                    intent.putExtra("marketStatus", marketStatus);
                    intent.putExtra("marketId", marketId);
                    intent.putExtra("marketName", marketName);
                    startActivity(intent);
                } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")) {
                    // The row view is stored under a second tag key. It is shaken and the device
                    // vibrates for 500 ms instead of navigating.
                    View view1 = (View) view.getTag(R.integer.game_list_recycler_position);
                    view1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                }
                break;
            case R.id.img_graph:
                position = (Integer) view.getTag();
                marketId = String.valueOf(marketList.get(position).getMarketId());
                marketName = String.valueOf(marketList.get(position).getMarketName());
                Intent intent1 = new Intent(getApplicationContext(), ChartActivity.class);
                // Note the key "MarketId" with a capital M, unlike "marketId" used for
                // GameCategoriesActivity. ChartActivity must read this exact key.
                intent1.putExtra("MarketId", marketId);
                intent1.putExtra("marketName", marketName);
                startActivity(intent1);
                break;
            case R.id.historyGaliDeshawar:
                // These two history buttons are wired to this listener in finds().
                Intent intent = new Intent(getApplicationContext(), GaliDeshawarBidHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.galiDeshawarWinningHistory:
                startActivity(new Intent(getApplicationContext(), GaliDeshawarWinningHistoryActivity.class));
                break;

        }
    }
}
