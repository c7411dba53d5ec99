/*
 * Shows four star-line bet types as image buttons and opens ReplaceActivity with the extras for
 * the one tapped. onCreate reads the betting time and status from the launching intent. It then
 * runs init to bind views and click listeners, mutablelivedata to mirror profile and wallet data,
 * and singleDigite to fetch the game number list into GameNumberList. Each click forwards the
 * stored betting time and the fixed status string together with per-type ids. loadImage can also
 * replace the button images with icons from the server's game list, read at fixed positions.
 */
package com.talronix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameListModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.talronix.Utility.GameNumberList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Custom dialog wrapper from com.talronix.Classes, not the Android widget; it is created in
     * init and shown only around loadImage's request.
     */
    ProgressBar progressBar;
    TextView starlinemarket;
    /**
     * Sent as the "status" extra on every click; the local status variables in the callbacks
     * shadow this field and never change it.
     */
    String status="starLineMarket";
    ImageView imgSingleDigit,imgSinglePanna,imgDoublePanna,imgTriplePanna;
    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;
    List<GameListModel> list;
    public TextView wallet_balanceToolbar;
    /**
     * Both are read once from the launching intent in onCreate, and getStringExtra yields null
     * when an extra is absent; bettingTimeStarLine is forwarded on each click even when null.
     */
    String bettingTimeStarLine,bettingStatusStartLine;
    TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_category);
        Intent intent=getIntent();
        bettingTimeStarLine=intent.getStringExtra("bettingTimeStarLine");
        bettingStatusStartLine=intent.getStringExtra("statusStarLine");
        init();
        mutablelivedata();
        // Runs after the observers are registered; its result goes to a static holder rather than
        // to this screen's views.
        singleDigite();

    }

    /**
     * Binds the toolbar and noteViewModel before mutablelivedata registers observers that use
     * them. find() runs last because it needs all four image views looked up, and
     * setOnClickListener on a missing view would throw.
     */
    public void init(){
        Toolbar toolbar=findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Game");
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         progressBar=new ProgressBar(this);
        imgSingleDigit=findViewById(R.id.imgstarLineSingelDigite);
        imgSinglePanna=findViewById(R.id.imgstarLineSinglePana);
        imgDoublePanna=findViewById(R.id.imgstarLineDoublePana);
        imgTriplePanna=findViewById(R.id.imgstarLineTriplePana);
        find();
    }
    /**
     * Routes all four images to this activity's onClick, which tells them apart by view id.
     */
    public void find(){
        imgSingleDigit.setOnClickListener(this);
        imgSinglePanna.setOnClickListener(this);
        imgDoublePanna.setOnClickListener(this);
        imgTriplePanna.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // Each case builds the same set of extras and differs only in typeId, gameId and
        // gameChoiceId, with gameId always equal to gameChoiceId. For example, tapping the
        // single-digit image sends typeId "3" with gameId and gameChoiceId "1", and tapping double
        // panna sends "6" and "4".
        switch (view.getId()){
            case R.id.imgstarLineTriplePana:
                Intent i5=new Intent(this,ReplaceActivity.class);
                i5.putExtra("typeId","7");
                i5.putExtra("status",status);
                i5.putExtra("bettingTimeStarLine",bettingTimeStarLine);

                // The market extras carry the literal text "Null", not a null reference, so a
                // receiver's null check sees a value.
                i5.putExtra("marketId","Null");
                i5.putExtra("gameId","5");
                i5.putExtra("gameChoiceId","5");
                i5.putExtra("marketName","Null");
                i5.putExtra("marketStatus","Null");

                startActivity(i5);
                break;
            case R.id.imgstarLineSingelDigite:
                Intent i2=new Intent(this,ReplaceActivity.class);
                i2.putExtra("typeId","3");

                i2.putExtra("status",status);
                i2.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                i2.putExtra("marketId","Null");
                i2.putExtra("gameId","1");
                i2.putExtra("gameChoiceId","1");
                i2.putExtra("marketName","Null");
                i2.putExtra("marketStatus","Null");

                startActivity(i2);

                break;
            case R.id.imgstarLineSinglePana:
                Intent i3=new Intent(this,ReplaceActivity.class);
                i3.putExtra("typeId","5");
                i3.putExtra("status",status);
                i3.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                i3.putExtra("marketId","Null");
                i3.putExtra("gameId","3");
                i3.putExtra("gameChoiceId","3");
                i3.putExtra("marketName","Null");
                i3.putExtra("marketStatus","Null");

                startActivity(i3);

                break;
            case R.id.imgstarLineDoublePana:
                Intent i6=new Intent(this,ReplaceActivity.class);
                i6.putExtra("typeId","6");
                i6.putExtra("status",status);
                i6.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                i6.putExtra("marketId","Null");
                i6.putExtra("gameId","4");
                i6.putExtra("gameChoiceId","4");
                i6.putExtra("marketName","Null");
                i6.putExtra("marketStatus","Null");

                startActivity(i6);


                break;

        }
    }

    /**
     * Shows the dialog, fetches the game list and loads four icons with Glide, each URL being
     * BASE_URL followed by that entry's icon path. The dialog is hidden at the start of onResponse
     * and in onFailure, so it closes on every outcome.
     */
    public void loadImage() {
        progressBar.showDialog();
        ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse>call=apiConfig.getGameDetails();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()){
                    String status=response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        list=response.body().getGameList();
                        // Positions 0, 2, 3 and 4 feed the single-digit, single-panna,
                        // double-panna and triple-panna images, and position 1 goes to no image.
                        // The list needs at least five entries, or get throws
                        // IndexOutOfBoundsException inside the callback.
                        Glide.with(getApplicationContext()).load(AppConfig.BASE_URL +list.get(0).getGameIcon()).into(imgSingleDigit);
                        Glide.with(getApplicationContext()).load(AppConfig.BASE_URL +list.get(2).getGameIcon()).into(imgSinglePanna);
                        Glide.with(getApplicationContext()).load(AppConfig.BASE_URL +list.get(3).getGameIcon()).into(imgDoublePanna);
                        Glide.with(getApplicationContext()).load(AppConfig.BASE_URL +list.get(4).getGameIcon()).into(imgTriplePanna);
                    }else {
                        Toast.makeText(getApplicationContext(), "Game Not Avialable", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Netwrok Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Fetches the game number list, and on success hands the response's number list to
     * GameNumberList's static setter instead of to any view here.
     */
    public void singleDigite(){
        ApiConfig apiConfig=AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse>call=apiConfig.getGameNumber();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A non-2xx code does nothing; a status other than "success" (case ignored) shows
                // a toast and leaves GameNumberList untouched.
                if (response.isSuccessful()){
                    String status=response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        GameNumberList.setGameNumberList(response.body().getNumberList());
                    }else {
                        Toast.makeText(getApplicationContext(), "List Can Not Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Conneciton Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The up arrow acts like back; returning true marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * These are the same two observers as in RouletteWinnigNumberHistory. Profile lists with at
     * least one record go to Room via noteViewModel, and a non-null balance such as "320" is shown
     * as "₹320".
     */
    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String wallet_balance) {
                if (wallet_balance != null) {
                    wallet_balanceToolbar.setText("₹"+wallet_balance);
                }

            }
        });

    }
}
