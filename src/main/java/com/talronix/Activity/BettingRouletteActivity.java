/*
 * Lets a member place one roulette bet inside a timed window. It takes the window times, a
 * duration in minutes and the game id from the launching intent, and the member id from the
 * "CustomerDetails" preferences. On create it starts a countdown, subscribes to profile and
 * wallet-balance LiveData, and fetches the selectable numbers, which then fill a searchable picker
 * dialog. The bet button checks the amount and the chosen number against
 * HomePageActivity.wallet_amt before posting the bet. A successful reply swaps the form for a
 * success card, whose button closes the screen.
 */
package com.talronix.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.talronix.Utility.GameNumberList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BettingRouletteActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout parentRouletteLayout;
    ProgressBar progressBar;
    /**
     * gameName is only the toolbar title; gameid comes from the intent extra "gamdid" and is sent
     * unchanged with the bet.
     */
    String gameid,gameName="Roulette Game";
    /**
     * numberString and pointString are read from the views again in both validation and
     * submission; number is the last item picked in the dialog; status keeps the status of the
     * latest bet reply.
     */
    String numberString,pointString,status,number;
    TextView timerRoulette,roulletNumberTextView,rouletteBatBtn;
    EditText roulettePointEdt;
    CountDownTimer countDownTimer;
    public TextView wallet_balanceToolbar;
    TextView toolbarTitle;
    CardView successRouletteBat;
    Button done;
    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;
    Context context;
    /**
     * memberId falls back to an empty string when no "CustomerId" is stored; the two window times
     * are passed through to the bet call as received.
     */
    String memberId, bat_open_time, bat_close_time;
    /**
     * Countdown length in minutes, taken from the "duration" extra.
     */
    long duration=0;
    /**
     * Kept as fields so the item-click listener can reach them; a fresh dialog and adapter are
     * built on every tap of the number field.
     */
    Dialog dialog;
    ArrayAdapter<String> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_roulette);
        Intent intent = getIntent();
        bat_open_time = intent.getStringExtra("batOpenTime");
        bat_close_time = intent.getStringExtra("batCloseTime");
        // The extra must be a whole number of minutes as text, e.g. "15" gives a 15-minute
        // countdown.
        duration = Long.parseLong(intent.getStringExtra("duration"));
        gameid=intent.getStringExtra("gamdid");
        SharedPreferences pref = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = pref.getString("CustomerId", "");
        // init runs first because the observers write to wallet_balanceToolbar and store profiles
        // through noteViewModel, and the number fetch's callback wires roulletNumberTextView, all
        // of which init sets up.
        init();
        mutablelivedata();
        singleDigite();
    }

    private void init() {
        progressBar=new ProgressBar(this);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        timerRoulette=findViewById(R.id.timerRoulette);
        roulletNumberTextView=findViewById(R.id.roulletNumber);
        rouletteBatBtn=findViewById(R.id.rouletteBatBtn);
        roulettePointEdt=findViewById(R.id.roulettePointEdt);
        parentRouletteLayout=findViewById(R.id.parentRouletteLayout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        successRouletteBat=findViewById(R.id.successRouletteBat);
        done=findViewById(R.id.succesBtnRoulette);

        rouletteBatBtn.setOnClickListener(this);
        done.setOnClickListener(this);

        // Stored so the click listener below can build a Dialog on the activity, since inside the
        // listener this is the listener.
        context = this;
        // Keeps one timer per activity instance, ticking every second until the window ends or the
        // screen is destroyed.
        if (countDownTimer == null) {
            // Minutes become milliseconds, e.g. 90 gives 5,400,000 ms, with one tick per second.
            countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(duration), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds are total seconds minus whole minutes in seconds, and minutes are
                    // taken modulo 60; e.g. 3,725,000 ms gives hours 1, minutes 62 % 60 = 2,
                    // seconds 3725 − 3720 = 5, shown as "01 : 02 : 05".
                    String sDuration = String.format(Locale.ENGLISH, "%02d : %02d : %02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    timerRoulette.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    // Blanks the timer text when the countdown reaches zero.
                    timerRoulette.setText("");
                }
            }.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer write into the views of a destroyed screen.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        // The activity is the listener for both the bet button and the success button, so the view
        // id decides the action.
        if (view.getId()==R.id.rouletteBatBtn){
            rauletteValidation();
        }
        else if (view.getId()==R.id.succesBtnRoulette){
            // The success card is hidden before the activity finishes.
            successRouletteBat.setVisibility(View.GONE);
            finish();

        }

    }



    /**
     * Called from onCreate and again after every successful bet; each call adds observers tied to
     * this activity's lifecycle.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only a non-null, non-empty profile list is wrapped in a ProfileDetailListTable
                // and saved through the Room view model.
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                        noteViewModel.InsertProfileDetailList(profileDetailListTable);
                    }
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The balance is shown with a rupee sign, e.g. "250" becomes "₹250".
                    wallet_balanceToolbar.setText("₹" + s);
                }
            }
        });
    }

    /**
     * Copies the fetched numbers into a local list and only then makes the number field open the
     * picker, so taps do nothing until the fetch succeeds.
     */
    private void setValueToSpinner() {
        List<String> tempList = new ArrayList<>();

        // Indices 0 to 9 are read in turn, so the list must hold ten entries unless an empty
        // number comes first; e.g. "1", "2", "" yields ["1", "2"].
        for (int i = 0; i < 10; i++) {
            if (!GameNumberList.getGameNumberList().get(i).getNumber().isEmpty()) {
                tempList.add(GameNumberList.getGameNumberList().get(i).getNumber());
            } else {
                break;
            }

        }

        roulletNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.searcable_spinner_row);
                // The dialog window is given a fixed size of 1000 by 1300 pixels.
                dialog.getWindow().setLayout(1000, 1300);
                dialog.show();
                EditText editText = dialog.findViewById(R.id.editSearch);
                ListView listView = dialog.findViewById(R.id.searchList);

                // A new adapter over the same list on each opening means filter text from an
                // earlier opening does not carry over.
                adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, tempList);

                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke refilters the list, leaving only the entries that match
                        // the typed text.
                        adapter.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // getItem reads from the filtered list, so position i matches the row the
                        // user tapped, not the index in tempList.
                        number = adapter.getItem(i);
                        roulletNumberTextView.setText(number);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fetches the selectable numbers. A "success" status stores them in GameNumberList and builds
     * the picker, and any other status shows a toast. A non-2xx reply is ignored, and a network
     * failure shows its own toast.
     */
    public void singleDigite() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getGameNumber();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    // The status is compared without regard to case.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        GameNumberList.setGameNumberList(response.body().getNumberList());
                        setValueToSpinner();
                    } else {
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
     * Re-reads the number and amount from the views and posts them with the member id, window
     * times and game id.
     */
    private void setBatRoulette () {
        numberString = roulletNumberTextView.getText().toString().trim();
        pointString = roulettePointEdt.getText().toString().trim();
        // The progress dialog opened here is closed at the start of both callbacks.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.setBatRoulette(memberId, numberString,pointString,bat_open_time,bat_close_time,gameid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // On success the form is hidden, the success card is shown, and the wallet and
                    // profile observers are set up again.
                    if (status.equalsIgnoreCase("success")) {
                        successRouletteBat.setVisibility(View.VISIBLE);
                        parentRouletteLayout.setVisibility(View.GONE);
                        mutablelivedata();
                        Toast.makeText(BettingRouletteActivity.this, "Bet successfully ", Toast.LENGTH_SHORT).show();
                    } else if (status.equalsIgnoreCase("LowWalletBalence")) {
                        Toast.makeText(BettingRouletteActivity.this, "Insufficient Fund In Wallet", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(BettingRouletteActivity.this, "Network error", Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(BettingRouletteActivity.this, "Network Connectino Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Checks run in order: an empty amount, an amount that is not positive, no number chosen, then
     * the amount against the wallet. E.g. with a wallet of "500", an amount of "200" and a number
     * chosen, the bet is sent; an amount of "600" gets the insufficient-amount toast.
     */
    public void rauletteValidation(){
        // The wallet amount comes from the static HomePageActivity.wallet_amt, parsed as an int.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        pointString = roulettePointEdt.getText().toString().trim();
        numberString = roulletNumberTextView.getText().toString().trim();

        if (pointString.isEmpty()){
            roulettePointEdt.setError("Please enter amount");
        }else if (!(Integer.parseInt(pointString)>0)){
            Toast.makeText(this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        }else if (numberString.isEmpty()){
            Toast.makeText(this, "Please select number for betting", Toast.LENGTH_SHORT).show();
        }else if (Integer.parseInt(pointString)<=currentAmount){
            setBatRoulette();
        }else {
            Toast.makeText(this, "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }

    }
}
