/*
 * Lets a user pick Double Pana numbers from a searchable dialog, set one stake for every picked
 * number, and submit them as a single bid to either the regular market endpoint or the star-line
 * endpoint. The constructor stores the market and game values in an argument bundle, and onCreate
 * reads them back. onCreateView wires the views in init and then registers the LiveData observers
 * in mutablelivedata. Picks made in the dialog's NumberListAdapter are copied into the field list,
 * which drives OpenGameListAdapter and the running total (stake times count). Submit runs
 * doublePanaValidation against the wallet balance, the betting status and the admin minimum and
 * maximum before openGame or openGameStartLine sends the JSON.
 */
package com.talronix.BettingFramgnet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talronix.Activity.HomePageActivity;
import com.talronix.AdapterClasses.NumberListAdapter;
import com.talronix.AdapterClasses.OpenGameListAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameNumberModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.talronix.Utility.JsonDeserializer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, and the same instance is passed to both adapters and the
 * dialog, so one onClick dispatches by view id for the form buttons, dialog buttons and list item
 * views.
 */
public class DoublePanaFragment extends Fragment implements View.OnClickListener {
    TextView textView, date,submitDoublePana;
    View view;
    EditText points;
    RadioGroup radioGroup;
    RadioButton open, close;
    AppCompatButton submit;
    /**
     * bettype stays empty until a radio button is checked, and a regular market submission is
     * refused while it is empty.
     */
    String bettype = "", number = "", memberId;
    String gameName ="Double Pana";
    public TextView toolbarTitle, wallet_balanceToolbar;
    TextView txt_choosechession,okSingleDigit;
    /**
     * Full number catalogue from DataViewModel, replaced wholesale on each non-null emission and
     * handed to the dialog adapter.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    List<Integer> numberarrray = new ArrayList<>();
    JsonArray jsonArray = new JsonArray();
    /**
     * Stake text copied from the points field, or "-" when the field is empty or nothing is
     * selected; it is shown per row by the adapter and sent with each bid entry.
     */
    String amount = "0";
    /**
     * Payload object kept as a field, so it is reused across submits, and addProperty or add under
     * the same key replaces the earlier value.
     */
    JsonObject jsonObject = new JsonObject();
    Dialog dialog;
    LinearLayoutManager llm;
    OpenGameListAdapter adapter;
    /**
     * Numbers currently picked; replaced by the dialog adapter's selection on each pick and shrunk
     * by row deletes.
     */
    List<GameNumberModel> list = new ArrayList<>();
    TextView openGameTotalAmount;
    RecyclerView game_list_recycler;
    private RoomViewModel noteViewModel;
    /**
     * Stays 0 until admin details arrive, and while the maximum at 90 is also 0 every positive
     * stake fails the maximum check.
     */
    private int minimumbettingamount = 0;
    String lastsearchtext = "";
    int maximumbettingamount = 0;
    /**
     * Empty until profile details arrive, and validation requires "Active".
     */
    String bettingstatus = "";
    CardView success;
    Button succesBtn;
    NumberListAdapter numberListAdapter;
    RecyclerView listView;
    /**
     * True until showDialog has built the dialog once; later taps reuse that dialog.
     */
    boolean isfirst = true;
    ProgressBar progressBar;
    LinearLayout layout;
    String marketId, gameId, gameChoiceId, marketName, marketStatus, status,bettingTimeStarLine;
    DataViewModel mainViewModel;
    RelativeLayout scrollview,ralativeLayoutGroupView;
    MediaPlayer mediaPlayer;
    View.OnClickListener onClickListener;
    String DoublePanaPoints;
    /**
     * Stake times number count as a string, for example "10" with 3 numbers gives "30"; null until
     * first computed.
     */
    String totalAmountGame;
    ImageView titleicon;




    public DoublePanaFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * Also saves the seven values under "ids" in a fixed order, because onCreate restores them by
     * index and the system recreates fragments without these arguments.
     */
    @SuppressLint("ValidFragment")
    public DoublePanaFragment(String marketId, String gameId, String gameChoiceId, String marketName,
                              String marketStatus, String status,String bettingTimeStarLine) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.status = status;
        this.bettingTimeStarLine=bettingTimeStarLine;
        Bundle arguments = new Bundle();
        arguments.putStringArray("ids", new String[]{marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the bundle from the seven-argument constructor, and the indices must match the
        // order it was written in.
        String[] ids = getArguments().getStringArray("ids");
        marketId = ids[0];
        gameId = ids[1];
        gameChoiceId = ids[2];
        marketName = ids[3];
        marketStatus = ids[4];
        status = ids[5];
        bettingTimeStarLine = ids[6];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_double_pana, container, false);
        // memberId is "" when no customer id has been stored.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // Must be assigned before init, which passes onClickListener to OpenGameListAdapter.
        onClickListener =this;
        init();
        // Star-line bids carry no open or close type, so the radio group is hidden and
        // openGameStartLine sends no BetType.
        if (status.equalsIgnoreCase("starLineMarket")) {
            ralativeLayoutGroupView.setVisibility(View.GONE);
        }
        // Runs after init because the observers write to wallet_balanceToolbar and noteViewModel,
        // which init creates.
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        String currentDate = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        date.setText(currentDate);
        return view;
    }

    private void init() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar  = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        scrollview = view.findViewById(R.id.scrollview);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = view.findViewById(R.id.todayDateDoublePana);
        textView = view.findViewById(R.id.DoublePanaNumbertextView);
        points = view.findViewById(R.id.edtDoublePanaPoints);
        submitDoublePana = view.findViewById(R.id.submitDoublePana);
        radioGroup = view.findViewById(R.id.radioGroupDoublePana);
        open = view.findViewById(R.id.radioBtnOpenDoublePana);
        close = view.findViewById(R.id.radioBtnCloseDoublePana);
        success = view.findViewById(R.id.successDoublePanaBat);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        success.setVisibility(View.GONE);
        succesBtn = view.findViewById(R.id.succesBtnDoublePana);
        layout = view.findViewById(R.id.parentDoublePana);
        ralativeLayoutGroupView = view.findViewById(R.id.ralativeLayoutGroupView);
        game_list_recycler = view.findViewById(R.id.game_list_recycler_double_pana);
        llm = new LinearLayoutManager(getContext());
        llm.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(llm);
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
        // With market status Close, only the Close option can be chosen.
        if (marketStatus.equalsIgnoreCase("Close")) {
            open.setEnabled(false);
        }
        // Any checked id other than the Open button maps to "Close".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radioBtnOpenDoublePana == checkedId) {
                    bettype = "Open";
                } else {
                    bettype = "Close";
                }
            }
        });

        points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the total on each edit, for example "10" with 3 picked numbers shows
                // 30; the field must hold digits only, since parseInt throws otherwise.
                if (!s.toString().isEmpty()) {
                    amount = s.toString();
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    if (!s.toString().equalsIgnoreCase("amount")) {
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }
                    }

                } else {
                    // Clearing the field resets the display to "-" and 0 but leaves
                    // totalAmountGame unchanged; validation stops on the empty points field first.
                    amount = "-";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText("0");
                }
            }
        });
        textView.setOnClickListener(this);
        submitDoublePana.setOnClickListener(this);
        succesBtn.setOnClickListener(this);
    }

    /**
     * Registers four observers tied to the view lifecycle; it is called from onCreateView and
     * again after each successful bid.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        // Caches the profile list in Room and copies the first entry's wallet
                        // balance into the static HomePageActivity.wallet_amt, which validation
                        // parses, and its betting status into bettingstatus.
                        ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                        noteViewModel.InsertProfileDetailList(profileDetailListTable);
                        HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                        bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                        FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                    }
                }
            }
        });

        mainViewModel.getdoublepanamodel().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModelList) {
                if (gameNumberModelList != null) {
                    // A null emission keeps the previous catalogue.
                    gameNumberModels = gameNumberModelList;
                }
            }
        });
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null) {
                    if (adminDetaisModels.size() > 0) {
                        // A parse failure is swallowed, leaving the previous limits in place (0 at
                        // first).
                        try {
                            minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                            maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                        } catch (Exception e) {

                        }

                    }

                }

            }
        });

        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Prefixes the balance with the rupee sign.
                    wallet_balanceToolbar.setText("\u20B9" + s);
                }
            }
        });


    }



    /**
     * Checks run in order and the first failure shows its message and stops, so for example an
     * empty selection is reported before a missing stake. The wallet string is parsed before any
     * check and must be numeric.
     */
    public void doublePanaValidation() {
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        DoublePanaPoints = points.getText().toString().trim();
        if (list.size() <= 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();

        } else if (DoublePanaPoints.isEmpty()) {

            points.setError("Please enter amount");

        } else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else if (Integer.parseInt(DoublePanaPoints) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(DoublePanaPoints) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(DoublePanaPoints) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        } else {
            // Compares the whole total with the wallet, not the single stake: stake 10 on 3
            // numbers is 30, which a balance of 25 rejects. A status other than "market" or
            // "starLineMarket" passes every check and then does nothing.
            if (Integer.parseInt(totalAmountGame) <= currentAmount) {
                if (status.equalsIgnoreCase("market")) {
                    if (!bettype.isEmpty()) {
                        openGame();
                    } else {
                        Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(status.equalsIgnoreCase("starLineMarket")){
                    openGameStartLine();
                }

            }  else {
                Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Builds the number picker once. It is not cancelable, so only btn_ok or okSingleDigit closes
     * it. The adapter gets the full catalogue, the current picks so they show as marked, and this
     * listener so item taps reach the layout_Selection branch of onClick.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.editSearch);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        okSingleDigit = dialog.findViewById(R.id.okSingleDigit);
        okSingleDigit.setOnClickListener(this);

        // Restores the last search text; edits are saved to lastsearchtext and used to filter the
        // adapter.
        editText.setText(lastsearchtext);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels, list,onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastsearchtext = s.toString();
                numberListAdapter.getFilter().filter(s);


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Later taps on the number field reshow this dialog instead of building a new one.
        isfirst = false;
    }




    /**
     * Sends one entry per picked number, each with the same stake. GameId "1" and GamechoiceId "4"
     * are literals, not the gameId and gameChoiceId fields.
     */
    public void openGame() {
        String gameMainJson;
        try {
            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", list.get(i).getNumber());
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("MarketId", marketId);
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("GamechoiceId", "4");
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            jsonObject.addProperty("BetType", bettype);
            // The JSON string, not the object, is passed to setOpenGameDetails.
            gameMainJson = JsonDeserializer.serializeJson(jsonObject);

            // The progress dialog shown here is hidden in both callbacks once the fragment is
            // still attached.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // Skips all UI work when the fragment has been detached before the reply.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        // A successful HTTP response is expected to carry a body with a status.
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            mutablelivedata();
                            // Replaces the form with the success card and plays a sound. succesBtn
                            // gets a new listener that also stops the sound and finishes the
                            // activity.
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    success.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });

                        } else if (status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed")) {
                            Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the star-line payload from the dialog adapter's current selection instead of list.
     * That adapter exists here because validation needs a non-empty list, and list only fills from
     * dialog taps. The payload has no market fields or BetType, sets GameId "4", and adds the
     * star-line bet time.
     */
    public void openGameStartLine() {
        String gameMainJson;
        try {
           List<GameNumberModel> selectedbid= numberListAdapter.getallSelectedItem();

            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i = 0; i < selectedbid.size(); i++) {
                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("number", selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("GameName",gameName );
            jsonObject.addProperty("GamechoiceId", "4");
            jsonObject.addProperty("GameId", "4");
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            jsonObject.addProperty("star_line_bat_time", bettingTimeStarLine);
            gameMainJson = JsonDeserializer.serializeJson(jsonObject);

            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setStarLineBid(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            mutablelivedata();
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    success.setVisibility(View.GONE);
                                    scrollview.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });

                        } else
                        {
                            // Every non-success status is reported as "No Bet".
                            Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.DoublePanaNumbertextView) {
            // The first tap builds the dialog; later taps reshow it and refresh the adapter with
            // the current catalogue and picks.
            if (isfirst) {
                showDialog();

            } else {
                dialog.show();
                numberListAdapter.setData(gameNumberModels, list);
            }
        }
        else if (v.getId() == R.id.submitDoublePana) {
            doublePanaValidation();
        }
        else if (v.getId() == R.id.okSingleDigit) {
       dialog.dismiss();
        }
        else if (v.getId() == R.id.succesBtnDoublePana) {
            success.setVisibility(View.GONE);
            getActivity().finish();
        }
        else if (v.getId() == R.id.layout_Selection) {
            // The tag holds the tapped row's adapter position. The pick is toggled and the whole
            // selection is copied back. With stake "5" and 4 picks the total shows 20, and an
            // empty stake or empty selection gives "-".
            int pos = (int) (v.getTag());
            numberListAdapter.setselected(pos);
            list = numberListAdapter.getallSelectedItem();
            amount = points.getText().toString();
            if (amount.isEmpty()) {
                amount = "-";

            } else {
                if (list.size() > 0) {
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                } else {
                    amount = "-";
                    openGameTotalAmount.setText("0");

                }
            }
            adapter.setData(list, amount);
        }
        else if (v.getId() == R.id.deleteMultiList) {
            try {
                // The tag holds the row's position in list, and the total is recomputed the same
                // way after removal. Any exception here is caught and ignored.
                int pos = (int) (v.getTag());
                GameNumberModel item = list.get(pos);
                list.remove(pos);
                amount = points.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";
                } else {
                    if (list.size() > 0) {
                        totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));

                    } else {
                        amount = "-";
                        openGameTotalAmount.setText("0");

                    }
                }
                adapter.setData(list, amount);
            }
            catch (Exception e)
            {

            }
        }
    }
}
