/*
 * Lets a user pick numbers for the "Single Pana" game, set one point amount for all of them, and
 * submit the bid for a regular market or a starline market. The fragment gets its market ids from
 * its arguments and gets the wallet balance, betting status, the number list and the bid limits
 * from DataViewModel observers. Picks are made in a searchable dialog and kept in `list`, which
 * also feeds the on-screen list. The total is `points × selected count`. singlePanaValidation
 * checks the bid and then hands off to openGame or openGameStartLine, which post JSON through
 * Retrofit and show a success card that closes the activity.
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
 * Acts as its own click listener so that the toolbar views, both adapters and the dialog all send
 * taps to one onClick, which branches on view id.
 */
public class SinglePanaFragment extends Fragment implements View.OnClickListener {
    View  view;
    DataViewModel mainViewModel;
    public TextView wallet_balanceToolbar;
    LinearLayoutManager llm;
    TextView SinglePanaNumbertextView,submit,date;
    TextView toolbarTitle;
    ProgressBar progressBar;

    ImageView titleicon;
    TextView submitSingleDigite,okSingleDigit,totalAmountSinglePana;
    NumberListAdapter numberListAdapter;
    RadioGroup radioGroup;
    RadioButton open,close;
    CardView successSinglePanaBat;
    String bettype="";
    EditText points;
    TextView txt_choosechession;
    LinearLayout layout;
    /**
     * Full list of numbers from the view model, shown in the search dialog; a null update keeps
     * the previous list.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    String marketId,gameId,gameChoiceId, marketName,marketStatus,status,bettingTimeStarLine;
    OpenGameListAdapter adapter;


    /**
     * Numbers picked so far; its size multiplies the point amount into the total, and it is the
     * list shown in game_list_recycler.
     */
    List<GameNumberModel> list=new ArrayList<>();
    /**
     * Raw text of the points field, or "-" when the field is empty, passed to the list adapter as
     * the amount to show per row.
     */
    String amount="0";
    /**
     * Request body kept across submits; each submit sets the same keys again, so values from an
     * earlier attempt are overwritten.
     */
    JsonObject jsonObject = new JsonObject();
    JsonArray jsonArray=new JsonArray();
    String totalAmountGame,singlePanaPoints;
    String memberId;
    String number="";

    String gameName="Single Pana";
    RecyclerView game_list_recycler,game_list_recycler_singlePana;

    Button succesBtnSinglePana;
    private RoomViewModel noteViewModel;
    /**
     * Stays 0 until the admin details arrive; the maximum below also stays 0, so until then any
     * positive amount fails the maximum check.
     */
    private int minimumbettingamount = 0;
    /**
     * Last text typed in the dialog's search box, put back into the box when the dialog is built
     * again.
     */
    String lastsearchtext="";
    int maximumbettingamount=0;
    RelativeLayout scrollview;
    /**
     * Filled from the first profile entry; validation allows a bid only when it equals "Active",
     * ignoring case.
     */
    String bettingstatus="";

    /**
     * True until showDialog has built the dialog once; after that, onClick reshows the same
     * dialog.
     */
    boolean isfirst= true;
    MediaPlayer mediaPlayer;
    Button succesBtn;
    RelativeLayout ralativeLayoutGroupViewSinglepana;
    /**
     * Holds `this` so that adapters built in init and showDialog share the fragment's click
     * handling.
     */
    View.OnClickListener onClickListener;
     Dialog dialog;
    public SinglePanaFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * Keeps the seven values in fields and also packs them into the arguments Bundle, so a
     * fragment the system recreates can read them back in onCreate.
     */
    public SinglePanaFragment(String marketId, String gameId, String gameChoiceId, String marketName,String marketStatus,String status,String bettingTimeStarLine) {
        this.marketId = marketId;
        this.gameId=gameId;
        this.gameChoiceId=gameChoiceId;
        this.marketName=marketName;
        this.marketStatus=marketStatus;
        this.status=status;
        this.bettingTimeStarLine=bettingTimeStarLine;
        Bundle arguments = new Bundle();
        // The array order is the contract with onCreate, which reads index 0 as marketId through
        // index 6 as bettingTimeStarLine.
        arguments.putStringArray("ids", new String[]{marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by the seven-value constructor; the no-argument constructor alone
        // leaves none to read.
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
        view=inflater.inflate(R.layout.fragment_single_pana, container, false);
            // The member id comes from the "CustomerDetails" preferences and is "" when no id is
            // stored; it goes into each bid payload.
            memberId=getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId","");
             // Must be set before init, because init builds OpenGameListAdapter with this
             // listener.
             onClickListener=this;
            init();

            // For starline markets the open/close group view is hidden; the starline path in
            // validation never checks bettype.
            if (status.equalsIgnoreCase("starLineMarket"))
            {
                ralativeLayoutGroupViewSinglepana.setVisibility(View.GONE);

            }
            mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        // Formats today's date in the device locale's FULL style, e.g. a weekday, day, month and
        // year.
        String currentDate = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        date.setText(currentDate);
        return view;
    }

    /**
     * Binds the views, sets up the picked-number list and registers the listeners for the points
     * field, the radio group and the clickable views.
     */
    private void init() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow delegates to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
        scrollview=view.findViewById(R.id.scrollview);

        //database
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        //progressbar
        progressBar=new ProgressBar(getActivity());
        //textview
        date=view.findViewById(R.id.todayDateSinglePana);
        SinglePanaNumbertextView=view.findViewById(R.id.SinglePanaNumbertextView);
        //edittext
        points=view.findViewById(R.id.edtSinglePanaPoints);
        //button
        submit=view.findViewById(R.id.submitSinglePana);
        succesBtnSinglePana=view.findViewById(R.id.succesBtnSinglePana);
        //recycler view
        game_list_recycler=view.findViewById(R.id.game_list_recycler_singlePana);
        //radio
        radioGroup=view.findViewById(R.id.radioGroupSinglePana);
        //radio button
        open=view.findViewById(R.id.radioBtnOpenSinglePana);
        close=view.findViewById(R.id.radioBtnCloseSinglePana);
        successSinglePanaBat=view.findViewById(R.id.successSinglePanaBat);
        //textview
        totalAmountSinglePana=view.findViewById(R.id.totalAmountSinglePana);
        adapter=new OpenGameListAdapter(list, getContext(), onClickListener);
        submitSingleDigite=view.findViewById(R.id.submitSingleDigite);
        succesBtn=view.findViewById(R.id.succesBtnSinglePana);
        layout=view.findViewById(R.id.parentSinglePana);
        ralativeLayoutGroupViewSinglepana=view.findViewById(R.id.ralativeLayoutGroupViewSinglepana);
        llm = new LinearLayoutManager(getContext());
        // Auto-measure together with nested scrolling turned off lets the list size to its content
        // inside the outer scrolling layout.
        llm.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(llm);
        adapter=new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

        // When the market's status is "Close", only the close session can be chosen.
        if (marketStatus.equalsIgnoreCase("Close"))
        {
            open.setEnabled(false);
        }

        points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the total on every edit. For example, "25" with 4 numbers picked
                // gives totalAmountGame "100".
                if (!editable.toString().isEmpty())
                {
                    amount=editable.toString();
                    totalAmountGame =String.valueOf(Integer.parseInt(amount)*list.size());
                    totalAmountSinglePana.setText(String.valueOf(totalAmountGame));
                    // Pushes the new amount to the list rows only when numbers are picked and the
                    // text is not the literal "amount".
                    if (!editable.toString().equalsIgnoreCase("amount") && list.size()>0)
                    {
                        adapter.setData(list,editable.toString());
                    }
                }else {
                    // An empty field shows "-" on the rows and 0 as the total, but leaves
                    // totalAmountGame at its last value.
                    amount="-";
                    adapter.setData(list,amount);
                    totalAmountSinglePana.setText("0");

                }


            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any checked button other than the open one counts as "Close"; with nothing
                // checked, bettype stays "" and a regular-market bid is refused.
                if (radioGroup.getCheckedRadioButtonId()==R.id.radioBtnOpenSinglePana)
                {
                    bettype="Open";
                }else {
                    bettype="Close";
                }
            }
        });
        submit.setOnClickListener(this);
        SinglePanaNumbertextView.setOnClickListener(this);
        succesBtnSinglePana.setOnClickListener(this);
    }
    /**
     * Registers four observers on the view lifecycle owner. They cover the profile (wallet and
     * betting status), the number list, the min/max limits and the wallet text. It is called again
     * after a successful bid so the balance refreshes.
     */
    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @SuppressLint("FragmentLiveDataObserve")
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only the first profile entry is read; an empty or null list changes nothing.
                if (profileDetailsModals!=null  && profileDetailsModals.size()>0)
                {

                    ProfileDetailListTable profileDetailListTable=new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);

                    // The static wallet_amt is the balance that singlePanaValidation parses, so
                    // this observer must have fired before a bid can pass the wallet check.
                    HomePageActivity.wallet_amt=profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus=profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    // This sets the raw balance, while the wallet observer below shows it with a
                    // "₹" prefix.
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);

                }
            }
        });


        mainViewModel.getsinglepana().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                if (gameNumberModels1 != null) {
                    gameNumberModels = gameNumberModels1;
                }
            }
        });

        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(),adminDetaisModels -> {
            if (adminDetaisModels!=null && adminDetaisModels.size()>0){
                // A non-numeric limit throws inside the try, and the previous limits, 0 at first,
                // are kept.
                try {
                    minimumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                    maximumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                }catch (Exception e){

                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s!=null)
                {
                    wallet_balanceToolbar.setText("₹"+s);
                }
            }
        });

    }
    /**
     * Reads the stored profile table and copies the first profile's balance into the static
     * wallet_amt.
     */
    public void roomdatabase(){
        noteViewModel.getprofiledetailslist().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailListTable>>() {
            @SuppressLint({"FragmentLiveDataDereference", "FragmentLiveDataObserve"})
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables!=null  && profileDetailListTables.size()>0)
                {
                    HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                }
            }
        });
    }
    /**
     * Runs the checks in order, and the first failure shows its message and stops. For example,
     * with points "50", min 10, max 1000 and 3 numbers picked, the total "150" must not exceed the
     * wallet. It then goes to openGame for status "market" (needs a bet type) or openGameStartLine
     * for "starLineMarket". Any other status does nothing.
     */
    public void singlePanaValidation() {
        // The wallet string is parsed before any check runs, so it must hold an integer.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        singlePanaPoints=points.getText().toString().trim();
        if (list.size() <= 0){
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        }else if (singlePanaPoints.isEmpty()) {
            points.setError("Please enter amount");
        }
        else if (!bettingstatus.equalsIgnoreCase("Active")){
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        }
        else if  (Integer.parseInt(singlePanaPoints)<=0) {
            Toast.makeText(getContext(),"Please Enter Valid Amount",Toast.LENGTH_SHORT).show();
        }
        else if ( Integer.parseInt(singlePanaPoints) < minimumbettingamount){
            Toast.makeText(getContext(),
                    "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        }
        else if ( Integer.parseInt(singlePanaPoints) > maximumbettingamount){
            Toast.makeText(getContext(),
                    "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        }else if (Integer.parseInt(totalAmountGame) <= currentAmount){

            if (status.equalsIgnoreCase("market"))
            {
                if (!bettype.isEmpty())
                {
                    openGame();
                }else {
                    Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                }
            }else if (status.equalsIgnoreCase("starLineMarket"))
            {
                openGameStartLine();
            }


        }else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Sends one entry per selected number, each carrying the same amount string, along with the
     * member, market, bet type and total. GameId and GamechoiceId are fixed strings, not the
     * fields from the arguments.
     */
    public void openGame(){
        List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
        try{
            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i=0;i<selectedbid.size();i++){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number",selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId",memberId);
            jsonObject.addProperty("MarketId", marketId);
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("GamechoiceId", "3");
            jsonObject.addProperty("status","Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("totalAmountGame",totalAmountGame);
            jsonObject.addProperty("BetType",bettype);
            // The body is sent as one serialized JSON string through setOpenGameDetails.
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            //progress bar
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse>call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // A response that arrives after the fragment is detached is dropped before
                    // touching any views.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful())
                    {
                        String status=response.body().getStatus();
                        // On "success" the form is hidden, the success card is shown with a sound,
                        // and its button closes the host activity.
                        if (status.equalsIgnoreCase("success")){
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            mutablelivedata();
                            successSinglePanaBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer= MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    successSinglePanaBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });
                        }else if (status.equalsIgnoreCase("closed") |status.equalsIgnoreCase("closed")){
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


        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the same per-number entries as openGame but without market name, market id or bet
     * type. It adds the starline bet time and posts through setStarLineBid, where any status other
     * than "success" shows "No Bet".
     */
    public void openGameStartLine() {
        try {
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();
            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i=0;i<selectedbid.size();i++){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number",selectedbid.get(i).getNumber());
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }

            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId",memberId);
            jsonObject.addProperty("status","Active");
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("GamechoiceId", "3");
            jsonObject.addProperty("GameId", '3');
            jsonObject.addProperty("totalAmountGame",totalAmountGame);
            jsonObject.addProperty("star_line_bat_time",bettingTimeStarLine);
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);
            //progress bar
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse>call = apiConfig.setStarLineBid(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // Same detached-fragment guard as in openGame.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful())
                    {
                        String status=response.body().getStatus();
                        if (status.equalsIgnoreCase("success")){
                            mutablelivedata();
                            successSinglePanaBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer= MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    successSinglePanaBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });
                        }else {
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }






    /**
     * Builds the search dialog once. Its adapter gets the full number list, the current picks and
     * this fragment as click listener, so row taps reach onClick with the row position in the tag.
     */
    public void showDialog(){
         dialog= new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        EditText editText=dialog.findViewById(R.id.editSearch);
        TextView btn_ok=dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okSingleDigit=dialog.findViewById(R.id.okSingleDigit);
        okSingleDigit.setOnClickListener(this);
        // Restores the last search text; the watcher is attached after this line, so the restore
        // itself does not filter.
        editText.setText(lastsearchtext);
        RecyclerView listView=dialog.findViewById(R.id.searchList);
       numberListAdapter=new NumberListAdapter(getActivity(),gameNumberModels,list,onClickListener);

        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(numberListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                lastsearchtext=charSequence.toString();
                // Filters the dialog's rows on each keystroke.
                numberListAdapter.getFilter().filter(charSequence);
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Later taps on the number field reshow this dialog instead of building a new one.
        isfirst=false;
    }

    /**
     * Handles every registered view by id: the number picker, the dialog OK, submit, the success
     * button, row selection and row delete.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.SinglePanaNumbertextView)
        {
            if (isfirst)
            {
                showDialog();

            }else {
                // Reshows the existing dialog and gives its adapter the latest number list and
                // picks.
                dialog.show();
                numberListAdapter.setData(gameNumberModels,list);
            }

        }
        else if (view.getId() == R.id.okSingleDigit)
        {
            dialog.dismiss();
        }
        else if (view.getId() == R.id.submitSinglePana)
        {
            singlePanaValidation();

        }
        else if (view.getId() == R.id.succesBtnSingleDigite)
        {
            successSinglePanaBat.setVisibility(View.GONE);
            getActivity().finish();

        }

        else if (view.getId()==R.id.layout_Selection){
            // The row's tag holds its adapter position; after the adapter updates its selection,
            // `list` is replaced with the adapter's selected items.
            int pos=(int)view.getTag();
            numberListAdapter.setselected(pos);
          list=numberListAdapter.getallSelectedItem();
            amount=points.getText().toString();
            // With no amount typed, the rows get "-" and the total label keeps its previous value.
            if (amount.isEmpty()){
                amount="-";
            }
            else if (list.size()>0){
                // For example, amount "10" with 3 picks gives a total of "30".
                totalAmountGame =String.valueOf(Integer.parseInt(amount)*list.size());
                totalAmountSinglePana.setText(String.valueOf(totalAmountGame));

            }else {
                amount="-";
                totalAmountSinglePana.setText("0");


            }
            adapter.setData(list,amount);

        }
        else if (view.getId() == R.id.deleteMultiList)
        {
            try {
                // The tag is the row's position in `list`; a bad tag or index throws and is
                // ignored by the empty catch.
                int pos = (int) view.getTag();
                GameNumberModel model = list.get(pos);
                list.remove(pos);


                amount = points.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";

                }
                else if (list.size() > 0) {
                    // Same total rule as selection: amount times remaining picks, or 0 when none
                    // are left.
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    totalAmountSinglePana.setText(String.valueOf(totalAmountGame));

                } else {
                    amount = "-";
                    totalAmountSinglePana.setText("0");


                }
                adapter.setData(list, amount);
            }catch (Exception e){

            }
        }


    }
}
