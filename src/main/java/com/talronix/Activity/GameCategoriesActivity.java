/*
 * Builds the game tabs of one market. onCreate reads marketId, marketName and marketStatus from
 * the intent, sets up the toolbar and views, refills the shared countingList and then requests the
 * tab list with marketId and marketName. When the server answers "success", each tab name becomes
 * a TabLayout tab in server order, and one MyAdapter over those tabs feeds the ViewPager. The
 * pager and the tab strip each listen to the other, so swiping moves the selected tab and tapping
 * a tab moves the pager.
 */
package com.talronix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talronix.AdapterClasses.MyAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.TabGameList;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Game tabs of one market. The tabs come from the server, and MyAdapter builds one fragment per
 * tab. The fragments read "marketId" from this activity's intent.
 */
public class GameCategoriesActivity extends AppCompatActivity {
    /**
     * The jodi numbers "00" to "99", laid out by JantariFragment.
     */
    public static List<String> countingList = new ArrayList<>();
    /**
     * Replaced by the server's list; index i is both tab i and page i.
     */
    List<TabGameList> list = new ArrayList<>();
    TabLayout tabLayout;
    ViewPager viewPager;
    MyAdapter adapter;
    ProgressBar progressBar;
    TextView toolbarTitle;
    String marketId, marketName, marketStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_categories);
        Intent intent = getIntent();
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        marketStatus = intent.getStringExtra("marketStatus");
        // init must run before getTabGameList, since the response callback uses tabLayout and
        // viewPager.
        init();
        // countingList is refilled before any tab fragment is built.
        setlist();
        getTabGameList();
    }

    public void init() {
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(marketName);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Numbers below 10 get a leading zero, e.g. 7 becomes "07".
     */
    public void setlist() {
        // The list is static and outlives this activity, so without clear a second visit would
        // hold 200 entries.
        countingList.clear();
        // The list always ends with exactly 100 strings, where index i holds the two-digit form of
        // i; for example, index 42 holds "42".
        for (int i = 0; i < 100; i++) {
            if (i < 10)
                countingList.add("0" + String.valueOf(i));
            else {
                countingList.add(String.valueOf(i));
            }
        }
    }

    public void getTabGameList() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getTabGameList(marketId, marketName);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getTabGameLists();
                        for (int i = 0; i < list.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getTab_game_name()));
                        }
                        // The tab count is read after the loop, so it equals list.size().
                        adapter = new MyAdapter(GameCategoriesActivity.this, getSupportFragmentManager(), tabLayout.getTabCount(), list, marketId, marketName, marketStatus);
                        viewPager.setAdapter(adapter);
                        // Swipes update the selected tab; the listener below does the reverse for
                        // taps.
                        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    } else {
                        // No tabs are added and the pager gets no adapter, so the screen stays
                        // empty.
                        Toast.makeText(GameCategoriesActivity.this, "Game Not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(GameCategoriesActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                // Failure also hides the dialog.
                progressBar.hideDiaolg();
            }
        });
    }
}
