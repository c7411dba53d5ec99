/*
 * Shows a five-column grid of the numbers 00 to 99, each with an amount field, keeps a running
 * total of the entered amounts and posts the filled-in numbers to the server as one bet. init
 * wires the views, reads the member id from shared preferences and the market details from the
 * launching intent, and registers LiveData observers that fill in the wallet balance, the betting
 * status and the minimum amount. The activity is itself the TextWatcher handed to JantariAdapter,
 * so every amount edit passes through beforeTextChanged and onTextChanged into totalamount. The
 * continue button runs the checks in onClick and jantaribet, and only then does getLotties build
 * and send the request.
 */
package com.talronix.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talronix.AdapterClasses.JantariAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Models.JantariViewmodel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.talronix.TabFragments.JantariFragment;
import com.talronix.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelhiMarketDetailActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    RecyclerView countingRecycler;
    TextView btn_continitue;
    View view;
    GridLayoutManager gridLayoutManager;
    JantariAdapter adapter;
    /**
     * Static, so it belongs to the class rather than this screen. It is the list JantariAdapter
     * registers its rows in; getLotties reads the number label and the entered amount from the
     * views stored here.
     */
    public static List<JantariViewmodel> jantariViewmodels = JantariFragment.jantariViewmodels;
    RelativeLayout layoutDeliList;
    ProgressBar progressBar;
    DataViewModel mainViewModel;
    String memberId;
    /**
     * Running sum of all amount fields. It is kept only by subtracting and adding the deltas of
     * each edit in onTextChanged and is never recomputed from the fields.
     */
    int totalamount = 0;
    /**
     * A field reused by every getLotties call, so a second send writes its properties into the
     * same object and replaces the earlier values under each key.
     */
    JsonObject jsonObject = new JsonObject();
    JsonArray jsonArray;
    String game_name = "Jodi Bet";
    RelativeLayout wallet;
    public TextView wallet_balanceToolbar;
    List<String> countingList = new ArrayList<>();
    EditText txtlottryamount;
    TextView jan_total_amt;
    CardView crad_view;
    Button success_btn;
    String marketId = "", gameId = "", marketName = "", marketStatus = "";
    /**
     * Stays 0 until the admin-detail observer parses a value, so before then every entered amount
     * passes the minimum check.
     */
    int minimumbettingamount = 0;
    /**
     * Starts empty, so until the profile observer delivers a value, onClick treats the member as
     * not active and shows the deactivated message.
     */
    String bettingstatus = "";
    private RoomViewModel noteViewModel;
    /**
     * The field's numeric value just before an edit, captured in beforeTextChanged and used in
     * onTextChanged.
     */
    int previousvalue;
    TextView toolbarTitle;
    TextWatcher textWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init's findViewById calls search this
        // layout.
        this.setContentView(R.layout.activity_delhi_market_detail);
        init();
    }

    public void init() {
        // Created before mutablelivedata registers the profile observer, which inserts into it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(this);

        countingRecycler = findViewById(R.id.countingRecycler);
        btn_continitue = findViewById(R.id.btn_continitue);
        jan_total_amt = findViewById(R.id.jan_total_amt);
        layoutDeliList = findViewById(R.id.layoutDeliList);
        crad_view = findViewById(R.id.jantari_card_view_success);
        success_btn = findViewById(R.id.sucess_jantari_game_btn);
        Toolbar tool = findViewById(R.id.toolbar);
        setSupportActionBar(tool);
        tool.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        wallet_balanceToolbar = tool.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = tool.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Game");
        SharedPreferences sh = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // An empty string is used when no customer id has been stored.
        memberId = sh.getString("CustomerId", "");

        Intent intent = getIntent();
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        gameId = intent.getStringExtra("gameId");
        marketStatus = intent.getStringExtra("marketStatus");

        textWatcher = this;
        btn_continitue.setOnClickListener(this);
        mutablelivedata();
        setlist();
        // Five columns over the 100 labels from setlist give 20 rows.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 5);
        countingRecycler.setLayoutManager(gridLayoutManager);
        adapter = new JantariAdapter(getApplicationContext(), countingList, textWatcher);
        countingRecycler.setAdapter(adapter);

    }

    public void setlist() {
        // Clearing first means a repeated call rebuilds the 100 labels instead of appending
        // another 100.
        countingList.clear();
        for (int i = 0; i < 100; i++) {
            // Pads single digits: i = 7 gives "07" and i = 42 gives "42", so every label has two
            // characters.
            if (i < 10)
                countingList.add("0" + String.valueOf(i));
            else {
                countingList.add(String.valueOf(i));
            }
        }
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Stores the profile through Room, then copies the first entry's wallet balance
                // into HomePageActivity.wallet_amt and its betting status into bettingstatus,
                // which onClick checks.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);

                    // Kept as a String; jantaribet later parses it with Integer.parseInt, so it
                    // has to be a whole number.
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();

                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();

                    // Any exception from updating the home screen's toolbar is swallowed, so the
                    // values above are still kept.
                    try {
                        HomePageActivity.wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                    } catch (Exception ex) {

                    }

                }

            }
        });
        mainViewModel.fetchadmindetailmodel().observe(this, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    try {
                        // The rate arrives as a String. A value that is not an integer is ignored
                        // and the previous minimum is kept.
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                    } catch (Exception ex) {
                    }

                }
            }
        });
        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    wallet_balanceToolbar.setText("₹" + s);
                }

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // An empty field counts as 0, so typing into a blank field subtracts nothing from the
        // total.
        if (!(s.toString().isEmpty()))
            previousvalue = Integer.parseInt(s.toString());
        else
            previousvalue = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String current_amount = s.toString();
        if (current_amount.isEmpty()) {
            current_amount = "0";
        }

        // Worked example: the field goes from "50" to "5" and the total was 120, so previousvalue
        // is 50, the total drops to 70 and then rises to 75.
        totalamount = totalamount - previousvalue;
        totalamount = totalamount + Integer.parseInt(current_amount);
        jan_total_amt.setText(String.valueOf(totalamount));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is handled here; clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.btn_continitue:
                // Only a status of "Close" (compared case-insensitively) blocks the bet. Any other
                // status goes on to the betting-status check.
                if (!marketStatus.equalsIgnoreCase("Close")) {
                    if (bettingstatus.equalsIgnoreCase("Active")) {
                        jantaribet();
                    } else {
                        Toast.makeText(getApplicationContext(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Betting has been close on today", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void getLotties() {
        // A fresh array on each call means only the current entries are sent, not those from an
        // earlier attempt.
        jsonArray = new JsonArray();
        for (int i = 0; i < jantariViewmodels.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            // The number and amount are read from the views stored in each entry, so what is sent
            // is whatever those views show at this moment.
            TextView txtlottries = jantariViewmodels.get(i).getViewtext().findViewById(R.id.listCounting);
            txtlottryamount = jantariViewmodels.get(i).getViewetxt().findViewById(R.id.jan_enumber);
            // Entries with an empty amount are skipped, so Lottries holds only the numbers the
            // member filled in.
            if (!(txtlottryamount.getText().toString().isEmpty())) {
                jsonObject.addProperty("LottryNumber", txtlottries.getText().toString());
                jsonObject.addProperty("Lottryamount", txtlottryamount.getText().toString());
                jsonArray.add(jsonObject);
            }
        }
        this.jsonObject.add("Lottries", jsonArray);
        this.jsonObject.addProperty("Memberid", memberId);
        this.jsonObject.addProperty("MarketId", marketId);
        this.jsonObject.addProperty("GameId", gameId);
        this.jsonObject.addProperty("status", "Active");
        this.jsonObject.addProperty("MarketName", marketName);
        this.jsonObject.addProperty("GameName", game_name);
        // The total comes from the running sum kept by the TextWatcher, not from adding up the
        // array built above.
        this.jsonObject.addProperty("totalLotteriesAmount", totalamount);
        // The whole request is serialized and passed to the API as a single string argument.
        String mainJsonString = JsonDeserializer.serializeJson(jsonObject);
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.setJantariBettingDetails(mainJsonString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-2xx response only hides the dialog and shows no message.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // Runs mutablelivedata again, which registers the observers once more on
                        // the same ViewModel.
                        mutablelivedata();
                        Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                        // The success card replaces the grid, and its button closes the activity.
                        crad_view.setVisibility(View.VISIBLE);
                        layoutDeliList.setVisibility(View.GONE);
                        success_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                crad_view.setVisibility(View.GONE);
                                finish();
                            }
                        });
                    } else {
                        // A status other than "success" or "closed" produces no message.
                        if (status.equalsIgnoreCase("closed")) {
                            Toast.makeText(getApplicationContext(), "Market is closed on today", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    public void jantaribet() {
        // Checks run in this order: a non-zero total, then whether the wallet covers it, then the
        // minimum amount, which every entered amount must reach, so the smallest one is held
        // against it. The bet is sent only when all three pass.
        Double amount = Double.MAX_VALUE;
        // amount starts at Double.MAX_VALUE, so the first non-empty field sets it and the loop
        // ends with the smallest entry. For example, entries of 10, 25 and 5 give 5, which fails a
        // minimum of 10. If no field is filled, it stays at MAX_VALUE.
        for (int i = 0; i < jantariViewmodels.size(); i++) {
            txtlottryamount = jantariViewmodels.get(i).getViewetxt().findViewById(R.id.jan_enumber);
            if (!(txtlottryamount.getText().toString().isEmpty()))
                amount = Math.min(amount, Double.parseDouble(txtlottryamount.getText().toString()));
        }
        // The wallet balance must be an integer string, because it is compared against the integer
        // running total.
        int current_amount = Integer.parseInt(HomePageActivity.wallet_amt);
        if (!(totalamount == 0)) {
            if (totalamount <= current_amount) {
                if (amount < minimumbettingamount) {
                    Toast.makeText(getApplicationContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
                } else {
                    getLotties();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "please Enter Amount", Toast.LENGTH_SHORT).show();
        }

    }
}
