/*
 * Runs a betting screen for one game that lets the user pick numbers, enter one amount per number
 * and submit all of them as a single bid. Picked numbers live in the shared list field: the search
 * dialog's NumberListAdapter fills it, the on-screen OpenGameListAdapter shows it, and the total
 * is the amount times the number of picks. LiveData observers from DataViewModel supply the number
 * catalogue, the wallet balance, the member's betting status and the admin minimum and maximum
 * bid, which TriplePanaValidation checks in order. If every check passes, the status argument
 * decides which of the two Retrofit submit methods builds and sends the JSON.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * Acts as the click listener for its own views, the search dialog and both adapters' rows, so
 * onClick tells each source apart by view id.
 */
public class TriplePanaFragment extends Fragment implements View.OnClickListener {
    TextView txt_choosechession,openGameTotalAmount;
    View view;
    LinearLayout layout;
    EditText points;
    RadioGroup radioGroup;
    RadioButton open,close;
    CardView success;
    TextView date,submitTriplePana,okSingleDigit;
    Dialog dialog;
    Button succesBtn;
    TextView textView;
    LinearLayoutManager llm;
    RecyclerView listView,game_list_recycler_triple_pana;
    RelativeLayout scrollview;
    NumberListAdapter numberListAdapter;
    OpenGameListAdapter adapter;
    DataViewModel mainViewModel;
    public TextView wallet_balanceToolbar;
    private RoomViewModel noteViewModel;
    ProgressBar progressBar;
    /**
     * Empty until a radio button is picked, and a market submit is refused while it stays empty.
     */
    String bettype="";
    MediaPlayer mediaPlayer;
    String number="";
    /**
     * gameName is fixed and is used both as the toolbar title and as the GameName field of each
     * request.
     */
    String marketId,gameId,gameName="Triple Pana",gameChoiceId,memberId,marketName,marketStatus;
    /**
     * Full number catalogue offered in the search dialog, swapped in whole by the triple pana
     * observer.
     */
    List<GameNumberModel> gameNumberModels =new ArrayList<>();
    List<Integer> numberarrray = new ArrayList<>();
    JsonArray jsonArray = new JsonArray();
    /**
     * Per-number amount taken from the points box, or "-" when the box is empty; it is written
     * into each bid and passed to the list adapter.
     */
    String amount  = "0";
    /**
     * Reused request object: Gson's add and addProperty replace a key that is already present, so
     * a resubmit overwrites the earlier values.
     */
    JsonObject jsonObject = new JsonObject();
    View.OnClickListener onClickListener;
    /**
     * Numbers currently picked, replaced from NumberListAdapter.getallSelectedItem after each row
     * tap and shrunk by the delete buttons.
     */
    List<GameNumberModel> list = new ArrayList<>();
    /**
     * Stays 0 until the admin details observer parses a value.
     */
    private int minimumbettingamount=0;
    TextView toolbarTitle;
    String lastsearchtext ="";
    String status;
    String bettingTimeStarLine;
    /**
     * While this is still 0, any positive amount fails the maximum check: for example, 10 is
     * greater than 0, so the user sees "maximum betting amount is 0".
     */
    int maximumbettingamount=0;
    /**
     * Taken from the first profile record and compared with "Active", ignoring case, before a
     * submit; it stays empty until a profile arrives.
     */
    String bettingstatus="";
    /**
     * True until showDialog has built the dialog once; after that a tap on the number field reuses
     * the same dialog.
     */
    boolean isfirst = true;
    String TiplePanaPoints;
    RelativeLayout choseBatRelativeLayout;
    ImageView titleicon;
    /**
     * Total as a string: the amount times the number of picks, recomputed when the points text
     * changes and when a pick is added or deleted.
     */
    String totalAmountGame;

    public TriplePanaFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * Packs all seven values under "ids" in a fixed order so onCreate can read them back after the
     * system recreates the fragment; this order has to match the indexes used in onCreate.
     */
    public TriplePanaFragment(String marketId,String gameId,String gameChoiceId,
                              String marketName,String marketStatus,String status,String bettingTimeStarLine) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.status = status;
        this.bettingTimeStarLine = bettingTimeStarLine;
        Bundle arguments = new Bundle();
        arguments.putStringArray("ids", new String[]{marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indexes 0 to 6 follow the order of the array built in the constructor.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_triple_pana, container, false);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // The member id falls back to an empty string when no customer id has been saved.
        memberId = sharedPreferences.getString("CustomerId","");
        // Has to be set before init, because init hands this listener to OpenGameListAdapter.
        onClickListener = this;
        init();
        // Star-line bids carry no BetType, so the open/close chooser is hidden for that status.
        if (status.equalsIgnoreCase("starLineMarket"))
        {
            choseBatRelativeLayout.setVisibility(View.GONE);
        }
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        // Today's date in the device locale's default date style.
        String currentDate = DateFormat.getDateInstance(DateFormat.DEFAULT).format(calendar.getTime());
        date.setText(currentDate);
        return view;
    }
    /**
     * Looks up the views, wires the adapters and listeners, and keeps the running total in step
     * with the points box.
     */
    private void init()
    {

        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = mToolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        scrollview = view.findViewById(R.id.scrollview);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = view.findViewById(R.id.todayDateTriplePana);
        textView = view.findViewById(R.id.TriplePanaNumbertextView);
        points =  view.findViewById(R.id.edtTriplePanaPoints);
        radioGroup = view.findViewById(R.id.radioGroupTriplePana);
        open = view.findViewById(R.id.radioBtnOpenTriplePana);
        close = view.findViewById(R.id.radioBtnCloseTriplePana);
        success = view.findViewById(R.id.successTriplePanaBat);
        success.setVisibility(View.GONE);
        succesBtn = view.findViewById(R.id.succesBtnTriplePana);
        layout = view.findViewById(R.id.parentTriplePana);
        game_list_recycler_triple_pana = view.findViewById(R.id.game_list_recycler_triple_pana);
        submitTriplePana = view.findViewById(R.id.submitTriplePana);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        choseBatRelativeLayout = view.findViewById(R.id.choseBatRelativeLayout);
        llm = new LinearLayoutManager(getContext());
        // Auto-measure plus disabled nested scrolling lets the picked list size itself and scroll
        // with the surrounding layout.
        llm.setAutoMeasureEnabled(true);
        game_list_recycler_triple_pana.setLayoutManager(llm);
        adapter = new OpenGameListAdapter(list,getContext(),onClickListener);
        game_list_recycler_triple_pana.setAdapter(adapter);
        game_list_recycler_triple_pana.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
        textView.setOnClickListener(this);
        submitTriplePana.setOnClickListener(this);
        succesBtn.setOnClickListener(this);
        // In a market whose status is "Close" the open option is disabled, so only Close can be
        // picked.
        if (marketStatus.equalsIgnoreCase("Close"))
        {
            open.setEnabled(false);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than the open one counts as "Close".
                if (group.getCheckedRadioButtonId()==R.id.radioBtnOpenTriplePana)
                {
                    bettype="Open";
                }
                else
                {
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
                // For example, typing 10 with three numbers picked sets the total to "30"; the
                // adapter is refreshed only while at least one number is picked.
                if (!s.toString().isEmpty()) {
                    amount = s.toString();
                    totalAmountGame = String.valueOf(Integer.parseInt(amount)*list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    if (!s.toString().equalsIgnoreCase("amount")) {
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }
                    }
                }
                else {
                    // An empty box shows a total of 0 and sends "-" to the adapter, but leaves
                    // totalAmountGame at its last value; validation rejects an empty box before it
                    // reads the total.
                    amount = "-";
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText("0");
                }
            }
        });
    }
    /**
     * Registers the four observers against the view lifecycle; it is also called again after a
     * successful bid so fresh profile data is picked up.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        // Stores the profile list through Room, copies the first record's wallet
                        // balance and betting status, and publishes the balance through
                        // FetchDataRepository.walletbalance.
                        ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                        noteViewModel.InsertProfileDetailList(profileDetailListTable);
                        HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                        bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                        FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                    }
                }
            }
        });
        mainViewModel.gettriplepanamodel().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels) {
                // The incoming number list replaces the field only when it is non-null.
                // The field starts as an empty list.
                if (gameNumberModels != null) {
                    TriplePanaFragment.this.gameNumberModels = gameNumberModels;
                }
            }
        });
        // These observers use this fragment's view as lifecycle owner, so they end with the view,
        // not with the activity.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null) {
                    if (adminDetaisModels.size() > 0) {
                        try {
                            // If one of the two strings is not an integer, the exception is
                            // swallowed: when min parses but max fails, min takes the new value
                            // and max keeps its previous one.
                            minimumbettingamount  = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                            maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                        }catch (Exception ex)
                        {

                        }
                    }
                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Shows the balance with a rupee sign in front.
                    wallet_balanceToolbar.setText("₹"+s);
                }
            }
        });
    }
    /**
     * Reads the profile cached in Room and shows the first record's wallet balance, without the
     * currency sign.
     */
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null) {
                    if (profileDetailListTables.size() > 0) {
                        HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                        wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                    }
                }
            }
        });
    }

    public void TriplePanaValidation() {
        // The cached wallet string must parse as an integer before any of the checks run.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        TiplePanaPoints = points.getText().toString().trim();
        // Checks run in a fixed order and the first one that fails shows its message and stops:
        // picks, empty amount, betting status, positive amount, minimum, maximum, then wallet.
        if (list.size() <= 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        }
        else if (TiplePanaPoints.isEmpty()) {
            points.setError("Please enter amount");
        }
        else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(),"You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        }
        else if ((Integer.parseInt(TiplePanaPoints)<=0)) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        }
        else if ((Integer.parseInt(TiplePanaPoints)) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        }
        else if ((Integer.parseInt(TiplePanaPoints)) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is "+String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        }
        else if ((Integer.parseInt(totalAmountGame))<= currentAmount) {
            // Only "market" and "starLineMarket" lead to a request; any other status passes
            // validation silently and sends nothing.
            if (status.equalsIgnoreCase("market")) {
                if (!bettype.isEmpty()) {
                    openGame();
                }
                else {
                    Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                }
            }
            else if (status.equalsIgnoreCase("starLineMarket")){
                openGameStartLine();
            }
        }
        else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one bid per picked number, all with the same amount. numberListAdapter exists here
     * because the pick list can only be non-empty after rows were tapped in the dialog.
     */
    public void openGame()
    {
        try {
            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            List<GameNumberModel>selectedbid = numberListAdapter.getallSelectedItem();
            for (int i=0;i<selectedbid.size();i++){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number",selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount",amount);
                jsonArray.add(jsonObject);
            }
            // Market payload: holds MarketId, MarketName and BetType, which the star-line payload
            // does not.
            this.jsonObject.add("openGame", jsonArray);
            this.jsonObject.addProperty("MemberId",memberId);
            this.jsonObject.addProperty("MarketId",marketId);
            this.jsonObject.addProperty("GameId","1");
            this.jsonObject.addProperty("GamechoiceId","5");
            this.jsonObject.addProperty("status","Active");
            this.jsonObject.addProperty("MarketName",marketName);
            this.jsonObject.addProperty("GameName",gameName);
            this.jsonObject.addProperty("totalAmountGame",totalAmountGame);
            this.jsonObject.addProperty("BetType",bettype);
            // The whole object goes out as one serialized string argument to the endpoint.
            String gameMainJson = JsonDeserializer.serializeJson(this.jsonObject);
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // If the fragment is no longer attached, the response is ignored and no UI is
                    // touched.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    // A response that is not successful produces no message and leaves the form as
                    // it was.
                    if (response.isSuccessful()){
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")){
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // Observers are registered again so the updated profile and wallet
                            // balance reach the screen.
                            mutablelivedata();
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            // Replaces the success button's listener so it closes the host
                            // activity and stops the sound.
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    success.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });
                        }
                        else     if (status.equalsIgnoreCase("closed")| status.equalsIgnoreCase("closed")){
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
        }catch (Exception ex){
            // Any exception thrown while the request is being built is only logged; when it
            // happens before showDialog, no progress dialog appears.
            ex.printStackTrace();
        }
    }

    /**
     * Same bid building as openGame, but the payload has no market or bet type fields and carries
     * the star-line bet time, and it goes to the star-line endpoint.
     */
    public void openGameStartLine()
    {
        try {
            List<GameNumberModel>selectedbid = numberListAdapter.getallSelectedItem();
            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i=0;i<selectedbid.size();i++){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number",selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount",amount);
                jsonArray.add(jsonObject);
            }
            this.jsonObject.add("openGame", jsonArray);
            this.jsonObject.addProperty("MemberId",memberId);
            this.jsonObject.addProperty("status","Active");
            this.jsonObject.addProperty("GameName",gameName);
            this.jsonObject.addProperty("GamechoiceId","5");
            this.jsonObject.addProperty("GameId","5");
            this.jsonObject.addProperty("totalAmountGame",totalAmountGame);
            this.jsonObject.addProperty("star_line_bat_time",bettingTimeStarLine);
            String gameMainJson = JsonDeserializer.serializeJson(this.jsonObject);
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setStarLineBid(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()){
                        String status = response.body().getStatus();
                        // Unlike the market path, every status other than success shows "No Bet".
                        if (status.equalsIgnoreCase("success")){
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
                        }
                        else {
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
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the number search dialog once. Its adapter receives the full catalogue and the
     * current picks, and typing filters the rows and remembers the text so it is put back next
     * time.
     */
    public void showDialog()
    {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.editSearch);
        TextView btn_ok   = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okSingleDigit  = dialog.findViewById(R.id.okSingleDigit);
        // The dialog's confirm view sends its clicks to onClick, which dismisses the dialog.
        okSingleDigit.setOnClickListener(this);
        editText.setText(lastsearchtext);
        RecyclerView listView   = dialog.findViewById(R.id.searchList);
        // The adapter is created with the catalogue as it is now; later changes reach it through
        // setData when the dialog is reopened.
        numberListAdapter = new NumberListAdapter(getActivity(),gameNumberModels,list,onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false));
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
        isfirst = false;
    }

    /**
     * The checks are separate ifs rather than else-ifs, so every id is tested for each click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.TriplePanaNumbertextView){
            if (isfirst){
                showDialog();
            }else {
                // Reuses the dialog and pushes the latest catalogue and picks into its adapter, so
                // deletions made on the main list show up there.
                dialog.show();
                numberListAdapter.setData(gameNumberModels,list);
            }

        }  if (v.getId()==R.id.okSingleDigit) {
           dialog.dismiss();
        } if (v.getId() == R.id.submitTriplePana){
            TriplePanaValidation();
        }
        if (v.getId()==R.id.succesBtnDoublePana){
            success.setVisibility(View.GONE);
            getActivity().finish();
        }
        // A dialog row tag holds the row position. The tap toggles that pick and rebuilds the pick
        // list, then the total is recomputed: an amount of 20 with two picks shows 40.
        if (v.getId()==R.id.layout_Selection){
            int pos = (int)v.getTag();
            numberListAdapter.setselected(pos);
            list = numberListAdapter.getallSelectedItem();
            amount = points.getText().toString();
            if (amount.isEmpty()){
                amount = "-";
            }
            else if (list.size()>0) {
                totalAmountGame = String.valueOf(Integer.parseInt(amount)*list.size());
                openGameTotalAmount.setText(String.valueOf(totalAmountGame));
            }
            else {
                amount = "-";
                openGameTotalAmount.setText("0");
            }
            adapter.setData(list,amount);
        }

        // A delete tag holds the position in the pick list. The item is removed and the total is
        // recomputed the same way as for a selection, and any exception, for example from a stale
        // position, is swallowed.
        if (v.getId()==R.id.deleteMultiList){
            try {
                int pos = (int)v.getTag();
                GameNumberModel gameNumberModel = list.get(pos);
                list.remove(pos);
                amount = points.getText().toString();
                if (amount.isEmpty()){
                    amount = "-";
                }
                else if (list.size()>0) {
                    totalAmountGame = String.valueOf(Integer.parseInt(amount)*list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                }
                else {
                    amount = "-";
                    openGameTotalAmount.setText("0");
                }
                adapter.setData(list,amount);
            }catch (Exception ex){}
        }


    }
}
