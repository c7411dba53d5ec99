/*
 * Lets a user bet one amount on several two-digit numbers in one market and submit them together.
 * onCreateView reads the member id, wires the views in init and subscribes to view-model data in
 * mutablelivedata, which supplies the number catalogue, the betting limits, the wallet balance and
 * the account's betting status. Tapping the number field opens a searchable dialog whose
 * NumberListAdapter toggles selections into the shared list, which OpenGameListAdapter shows with
 * the per-number amount and the running total. Submitting runs jAnkValidation, which calls
 * openGame only when every check passes; openGame then posts the bids and shows the success card.
 */
package com.talronix.BettingFramgnet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Acts as its own click listener, so taps from the submit view, the dialog's OK view and the rows
 * of both adapters all arrive in onClick and are told apart by view id.
 */
public class DoubleDigitFragment extends Fragment implements View.OnClickListener {
    View view;
    View.OnClickListener onClickListener;
    RelativeLayout scrollview;
    RecyclerView game_list_recycler;
    TextView date, textView, submit,okSingleDigit;
    String bettype = "";
    String number = "";
    String gameName = "Double digite";
    /**
     * Full catalogue of numbers for the search dialog; it is replaced by each non-null list the
     * view model emits.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    DataViewModel mainViewModel;
    RadioGroup radio_group_jodi_ank_type;
    String jodiPoints;
    EditText points;
    RadioButton open, close;
    ProgressBar progressBar;
    /**
     * Selected numbers; this list is passed to both adapters and is reassigned to the dialog
     * adapter's selection after each toggle.
     */
    List<Integer> numberarrray = new ArrayList<>();
    JsonArray jsonArray = new JsonArray();
    /**
     * amount holds the typed points, or "-" while the points field is empty or nothing is
     * selected, and that placeholder is what the list adapter shows.
     */
    String marketId, memberId, amount = "0", gameChoiceId, gameId, marketName, marketStatus;
    /**
     * Request body reused across submits; adding a key that already exists replaces its value, so
     * a retry overwrites the previous fields instead of duplicating them.
     */
    JsonObject jsonObject = new JsonObject();
    OpenGameListAdapter adapter;

    List<GameNumberModel> list = new ArrayList<>();
    private RoomViewModel noteViewModel;
    CardView success;
    Button succesBtn;
    MediaPlayer mediaPlayer;
    LinearLayout layout;
    /**
     * Both limits stay 0 until admin details load; with a maximum of 0 every positive amount fails
     * the maximum check in jAnkValidation.
     */
    private int minimumbettingamount = 0;
    /**
     * Search text is kept so the filter box shows the previous query when the dialog is built.
     */
    String lastsearchtext = "";
    Dialog dialog;
    public TextView wallet_balanceToolbar;
    TextView openGameTotalAmount, toolbarTitle;
    ImageView titleicon;
    TextView submitSingleDigite;
    /**
     * Points times the number of selections, kept as a string; for example 10 points on 3 numbers
     * gives "30".
     */
    String totalAmountGame;
    NumberListAdapter numberListAdapter;
    int maximumbettingamount = 0;
    String bettingstatus = "";
    /**
     * True until showDialog has built the dialog once; later taps reuse that dialog.
     */
    boolean isfirst = true;

    public DoubleDigitFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * The ids are also packed into the arguments bundle in a fixed order, because the system
     * restores a recreated fragment only through its arguments.
     */
    public DoubleDigitFragment(String marketid, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId = marketid;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        Bundle arguments = new Bundle();
        arguments.putStringArray("ids", new String[]{marketid, gameId, gameChoiceId, marketName, marketStatus});
        setArguments(arguments);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the ids back by position, so the order must match the array built in the
        // constructor: market, game, game choice, market name, status.
        String[] ids = getArguments().getStringArray("ids");
        marketId = ids[0];
        gameId = ids[1];
        gameChoiceId = ids[2];
        marketName = ids[3];
        marketStatus = ids[4];
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run before mutablelivedata, because the wallet observer writes to the toolbar
        // text view that init looks up.
        view = inflater.inflate(R.layout.fragment_double_digit, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // The member id comes from the "CustomerDetails" preferences and is empty if no customer
        // id was stored.
        memberId = sharedPreferences.getString("CustomerId", "");
        onClickListener = this;
        init();
        mutablelivedata();
        Calendar c = Calendar.getInstance();
        // Shows today's date in the device locale's full style, for example a weekday, day, month
        // and year.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
        String formattedDate = df.format(c.getTime());
        date.setText(formattedDate);
        return view;

    }

    private void init() {

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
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
        date = view.findViewById(R.id.todayDateDoubleDigite);
        textView = view.findViewById(R.id.DoubleDigiteNumbertextView);
        points = view.findViewById(R.id.doubledigitPoints);
        radio_group_jodi_ank_type = view.findViewById(R.id.radioGroupDoubleDigite);
        open = view.findViewById(R.id.radioBtnOpenDoubleDigite);
        close = view.findViewById(R.id.radioBtnCloseDoubleDigite);
        success = view.findViewById(R.id.successDoubleDigiteBat);
        success.setVisibility(View.GONE);
        succesBtn = view.findViewById(R.id.succesBtnDoubleDigite);
        layout = view.findViewById(R.id.parentDoubleDigite);
        submitSingleDigite = view.findViewById(R.id.submitSingleDigite);
        submitSingleDigite.setOnClickListener(this::onClick);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        game_list_recycler = view.findViewById(R.id.game_list_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(llm);
        // The adapter receives the fragment as its click listener, so its delete buttons arrive in
        // onClick under deleteMultiList.
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        textView.setOnClickListener(this::onClick);
        adapter.notifyDataSetChanged();
        // In a market whose status is "Close" the Open choice cannot be picked; jAnkValidation
        // also refuses to submit in that state.
        if (marketStatus.equalsIgnoreCase("Close")) {
            open.setEnabled(false);
        }

        // Any checked id other than the Open button counts as Close.
        radio_group_jodi_ank_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radioBtnOpenDoubleDigite == checkedId) {
                    bettype = "Open";
                } else {
                    bettype = "Close";
                }
            }

        });
        points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!s.toString().isEmpty()) {
                    amount = s.toString();
                    // Integer.parseInt throws on text that is not a whole number, so this expects
                    // the points field to accept digits only.
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    // The list adapter is refreshed with the new amount only when at least one
                    // number is selected.
                    if (!s.toString().equalsIgnoreCase("amount") && list.size() > 0) {
                        adapter.setData(list, s.toString());
                    }
                } else {
                    // Clearing the field resets the shown total to 0 and marks the rows with the
                    // "-" placeholder.
                    amount = "-";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText("0");
                }

            }
        });
    }

    /**
     * Subscribes to four view-model streams tied to the view lifecycle, so the observers stop when
     * the view is destroyed. It runs again after a successful bet to pick up the new wallet
     * balance.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {

                // The first profile entry is treated as the current member: it is cached through
                // Room, its balance goes into the shared static field that jAnkValidation reads,
                // and its betting status is kept for the submit check.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    // Posting to the repository's wallet LiveData triggers the wallet observer
                    // below, which refreshes the toolbar.
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                }

            }
        });
        mainViewModel.getdoubledigit().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                if (gameNumberModels1 != null) {
                    gameNumberModels = gameNumberModels1;
                }
            }
        });
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    // If either limit cannot be parsed, any limit already set stays; for example a
                    // non-numeric maximum leaves maximumbettingamount at its earlier value.
                    try {
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    } catch (Exception e) {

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
     * Builds the search dialog: a centred, full-width window with a transparent background. Its
     * list adapter shares the catalogue and the selected list, so toggles inside the dialog change
     * the numbers the fragment submits.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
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
        // The OK view goes through onClick, which dismisses the dialog, while btn_ok dismisses it
        // directly.
        okSingleDigit.setOnClickListener(this);
        editText.setText(lastsearchtext);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels, list, onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastsearchtext = s.toString();
                // Filters on each keystroke and stores the query so it can be restored.
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks the dialog as built so onClick later calls show and resets the adapter data
        // instead of inflating a new dialog.
        isfirst = false;
    }

    public void openGame() {
        try {
            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            // Bids are taken from the dialog adapter's selection, so openGame needs showDialog to
            // have run; jAnkValidation only gets here once something is selected.
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
            for (int i = 0; i < selectedbid.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", selectedbid.get(i).getNumber());
                // Every selected number is sent with the same amount; for example selecting 12 and
                // 45 at 10 points yields two bids of 10 each.
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            this.jsonObject.add("openGame", jsonArray);
            this.jsonObject.addProperty("MemberId", memberId);
            this.jsonObject.addProperty("MarketId", marketId);
            this.jsonObject.addProperty("GamechoiceId", "2");
            this.jsonObject.addProperty("GameId", "1");
            this.jsonObject.addProperty("status", "Active");
            this.jsonObject.addProperty("MarketName", marketName);
            this.jsonObject.addProperty("GameName", gameName);
            this.jsonObject.addProperty("totalAmountGame", totalAmountGame);
            // The whole request body is sent as one serialized JSON string rather than as separate
            // fields.
            String gameMainJson = JsonDeserializer.serializeJson(this.jsonObject);
            // The progress dialog stays up until one of the two callbacks hides it.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // Retrofit callbacks can arrive after the fragment has left its activity;
                    // returning when there is no context avoids touching detached views.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        // On success the form is hidden and the success card shown, with a sound.
                        // Its button closes the whole activity, not just this fragment.
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            mutablelivedata();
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
     * Runs the checks in a fixed order and shows the first failing reason, placing the bet only if
     * all of them pass. For example 10 points on 3 numbers gives a total of 30: with a balance of
     * 50 it submits, and with 25 it reports an insufficient balance.
     */
    public void jAnkValidation() {
        // The shared wallet value must hold a whole-number string before any check runs, or
        // parseInt throws.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        jodiPoints = points.getText().toString().trim();
        if (list.size() <= 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        } else if (marketStatus.equalsIgnoreCase("Close")) {
            Toast.makeText(getActivity(), "This Market Betting has been closed", Toast.LENGTH_LONG).show();
        } else if (jodiPoints.isEmpty()) {
            points.setError("Please enter amount");
        } else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated."
                    + "Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else if (Integer.parseInt(jodiPoints) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(jodiPoints) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(jodiPoints) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        }
        else if (list.size() <= 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(totalAmountGame) <= currentAmount) {
            openGame();
        } else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitSingleDigite) {
            jAnkValidation();
        } else if (v.getId() == R.id.succesBtnSingleDigite) {
            success.setVisibility(View.GONE);
            getActivity().finish();
        } else if (v.getId() == R.id.okSingleDigit) {
            dialog.dismiss();
        } else if (v.getId() == R.id.DoubleDigiteNumbertextView) {
            // The first tap builds the dialog; later taps show the same dialog again and reload
            // the catalogue and current selection into its adapter.
            if (isfirst) {
                showDialog();
            } else {
                dialog.show();
                numberListAdapter.setData(gameNumberModels, list);

            }
        } else if (v.getId() == R.id.layout_Selection) {
            int pos = (int) v.getTag();
            numberListAdapter.setselected(pos);
            list = numberListAdapter.getallSelectedItem();
            amount = points.getText().toString();
            // With no points typed, the rows show "-" and the total label is not updated.
            if (amount.isEmpty()) {
                amount = "-";
            } else if (list.size() > 0) {
                totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                openGameTotalAmount.setText(String.valueOf(totalAmountGame));
            } else {
                amount = "-";
                openGameTotalAmount.setText("0");
            }
            adapter.setData(list, amount);
        } else if (v.getId() == R.id.deleteMultiList) {
            try {
                int pos = (int) v.getTag();
                GameNumberModel model = list.get(pos);
                list.remove(pos);

                amount = points.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";
                } else if (list.size() > 0) {
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                } else {
                    amount = "-";
                    openGameTotalAmount.setText("0");
                }
                adapter.setData(list, amount);
            } catch (Exception e) {

            }
        }
    }


}
