/*
 * Runs the single-digit betting screen for a regular market or a star-line slot. The user picks
 * numbers in a searchable dialog backed by NumberListAdapter and types one amount that applies to
 * every picked number. OpenGameListAdapter shows the picks with that amount, and the total shown
 * is the amount times the number of picks. LiveData observers on DataViewModel fill in the wallet
 * balance, betting status, bet limits and the choosable numbers, and singleValidation later reads
 * all of these. On submit, singleValidation runs its checks and then calls openGame or
 * openGameStartLine, which posts a JSON body through Retrofit and shows a success card when the
 * server reports success.
 */
package com.talronix.BettingFramgnet;

import android.annotation.SuppressLint;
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
import android.widget.AutoCompleteTextView;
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

public class SingleDigitFragment extends Fragment implements View.OnClickListener {

    TextView SingleDigitetextView, todayDateSingleDigite;
    Dialog dialog;
    EditText edtSinglePoints;
    RecyclerView game_list_recycler;
    RadioGroup radioGroup;
View view;
    Button done;
    RadioButton open,close;
ImageView titleicon;
    ImageView successIconWithdraw;
    TextView submitSingleDigite,okSingleDigit;
    AutoCompleteTextView edt_SingleDigits;
    DataViewModel mainViewModel;
    NumberListAdapter numberListAdapter;
    CardView successdialog,successSingleDigiteBat;
    public TextView wallet_balanceToolbar;
    LinearLayout parentSingleDigiteLayout;
    /**
     * Set only by the open/close radio listener; while it is still empty, a regular-market submit
     * is refused with a prompt to choose a type.
     */
    String bettype="";

    /**
     * Read in onCreateView from the "CustomerDetails" preferences under "CustomerId"; it stays an
     * empty string if that key is absent.
     */
    String memberId;
    String marketId;
    String gameId;
    String gameChoiceId;
    String marketName;
    String marketStatus;
    /**
     * Picks the submit path: "market" goes to openGame and "starLineMarket" goes to
     * openGameStartLine, both compared case-insensitively. With any other value a bet that passes
     * every check sends nothing.
     */
    String status;
    String bettingTimeStarLine;
    TextView toolbarTitle,txt_choosechession;
    TextView openGameTotalAmount;
    private RoomViewModel noteViewModel;
    String number="";
    String gameName ="SingleDigit";
    /**
     * Every number the user can choose, replaced whenever the single-digit observer delivers a
     * non-null list; it starts empty, so a dialog opened before data arrives lists nothing.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    List<String> listNumberSingleDigite;

    RelativeLayout scrollview,ralativeLayoutGroupViewSingleDigite;
    MediaPlayer mediaPlayer;
    List<Integer> numberarrray = new ArrayList<>();
    JsonArray jsonArray = new JsonArray();
    /**
     * Text of the per-number amount times the selection count; it is null until the amount field
     * or the selection first changes.
     */
    String totalAmountGame;
    /**
     * Per-number amount sent with each bid. It holds "-" as a display placeholder for the
     * selected-list adapter when the field is empty or nothing is selected.
     */
    String amount="0";
    /**
     * The request body, shared by every submit. Gson's add and addProperty replace a member with
     * the same key, so a resubmit overwrites the earlier values instead of duplicating them.
     */
    JsonObject jsonObject = new JsonObject();
        View.OnClickListener onClickListener;
        OpenGameListAdapter adapter;
        LinearLayoutManager llm;
        ProgressBar progressBar;
    /**
     * The current selection shown in the list below the form. Each toggle replaces it with the
     * number adapter's selected items, and the delete button removes entries from it by position.
     */
    List<GameNumberModel> list = new ArrayList<>();
    /**
     * The minimum and maximum stay 0 until admin details load or when parsing them fails. With a
     * maximum of 0, every positive amount is rejected by the maximum check.
     */
    int minimumbettingamount = 0;
    /**
     * Saved on each search keystroke and written back into the search box when the dialog is
     * built.
     */
    String lastsearchtext="";
    int maximumbettingamount=0;
    String betNumberString, betPointString;
    /**
     * Stays empty until the profile observer fills it, and validation rejects the bet unless it
     * equals "Active" in any letter case.
     */
    String bettingstatus="";

    public SingleDigitFragment()
    {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * Copies the values into fields and also into an "ids" string array in a fixed order (market,
     * game, choice, market name, market status, status, time). onCreate reads them back from that
     * array.
     */
    public SingleDigitFragment(String marketId,String gameId,String gameChoiceId,String marketName,String marketStatus,String status,String bettingTimeStarLine )
    {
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
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Indexes 0 to 6 must match the order the constructor writes. This is the path that
        // refills the fields after the system recreates the fragment with the no-argument
        // constructor.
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

        view =inflater.inflate(R.layout.fragment_single_digit, container, false);
        // The member id sent as MemberId in both bet payloads comes from here.
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        // Handed to both adapters so that row taps (layout_Selection) and delete taps
        // (deleteMultiList) come back to this fragment's onClick.
        onClickListener = this;

        // Must run before mutablelivedata, because the wallet observer writes into
        // wallet_balanceToolbar, which init looks up.
        init();

        // Star-line bets carry no open/close type, so the radio group is hidden and bettype is
        // never checked on that path.
        if(status.equalsIgnoreCase("starLineMarket")){
            ralativeLayoutGroupViewSingleDigite.setVisibility(View.GONE);
        }
        mutablelivedata();

        Calendar calendar = Calendar.getInstance();
        // FULL style gives the long localized date including the weekday name.
        @SuppressLint("SimpleDateFormat") String currnetDate = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        todayDateSingleDigite.setText(currnetDate);
        return view;
    }

    public void init()
    {
        successIconWithdraw=view.findViewById(R.id.successIconWithdraw);
        progressBar =new ProgressBar(getActivity());
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Scoped to this fragment; the profile observer uses it to store the latest profile list
        // in the Room database.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        scrollview = view.findViewById(R.id.scrollview);

        game_list_recycler = view.findViewById(R.id.game_list_recycler);
        SingleDigitetextView=view.findViewById(R.id.SingleDigitetextView);
        SingleDigitetextView.setOnClickListener(this:: onClick );
        edtSinglePoints = view.findViewById( R.id.edtSinglePoints );
        openGameTotalAmount = view.findViewById( R.id.openGameTotalAmount );
        todayDateSingleDigite=view.findViewById( R.id.todayDateSingleDigite);
        radioGroup = view.findViewById( R.id.radioGroupSingleDigite );
        open = view.findViewById( R.id.radioBtnOpenSingleDigite );
        close = view.findViewById( R.id.radioBtnCloseSingleDigite );
        submitSingleDigite = view.findViewById( R.id.submitSingleDigite );
        parentSingleDigiteLayout = view.findViewById( R.id.parentSingleDigite );
        successSingleDigiteBat = view.findViewById(R.id.successSingleDigiteBat);
        done =  view.findViewById(R.id.succesBtnSingleDigite );
        ralativeLayoutGroupViewSingleDigite=view.findViewById( R.id.ralativeLayoutGroupViewSingleDigite );
        betPointString = edtSinglePoints.getText().toString().trim();
        submitSingleDigite.setOnClickListener(this);
        done.setOnClickListener(this);
        openGameTotalAmount = view.findViewById( R.id.openGameTotalAmount );
        game_list_recycler =view.findViewById( R.id.game_list_recycler );
        llm = new LinearLayoutManager(getContext());
        game_list_recycler.setLayoutManager(llm);
        // The adapter starts with the same list instance. Later changes replace list and push it
        // again through setData together with the amount text.
        adapter = new OpenGameListAdapter(list,getContext(),onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

        // On a market whose status is "Close", Open is disabled, so only a Close bet type can be
        // chosen.
        if(marketStatus .equalsIgnoreCase( "Close"))
            open.setEnabled(false);
        edtSinglePoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the total on each edit. For example, "50" with 3 numbers selected
                // gives 150. An empty field resets the display to "-" and the total label to "0",
                // but leaves totalAmountGame at its last value.
                if(!editable.toString().isEmpty())
                {
                    amount =editable.toString();
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    // The rows are refreshed only when something is selected; the text is compared
                    // against the literal word "amount".
                    if(!editable.toString().equalsIgnoreCase( "amount" )) {
                       if(list.size()>0)
                        adapter.setData(list,editable.toString());}
                }
                else
                {
                    amount ="-";
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText("0");
                }

            }
        });

        // Any checked id other than the Open button, including the Close button, sets the type to
        // "Close".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioBtnOpenSingleDigite){
                    bettype = "Open";
                } else {
                    bettype = "Close";
                }
            }
        });

    }



    /**
     * Attaches observers for profile, numbers, admin limits and wallet balance to the view
     * lifecycle. It is called from onCreateView and again after each successful bet.
     */
    public void  mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {

                // Only the first profile entry is used. It is stored in Room, its wallet balance
                // goes into the static HomePageActivity.wallet_amt and into the repository's
                // walletbalance value, and its betting status goes into bettingstatus.
                if (profileDetailsModals!=null&&profileDetailsModals.size()>0)
                {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                }

            }
        });

        mainViewModel.getsingledigit().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                // A null delivery is ignored, so the previous number list stays in use.
                if( gameNumberModels1!=null) {
                    gameNumberModels = gameNumberModels1;
                }
            }
        });

        // These observers are tied to the fragment view's lifecycle, not the activity's.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {

                if(adminDetaisModels!=null&&adminDetaisModels.size()>0)
                {
                    // Both limits are parsed as integers; if either parse throws, the exception is
                    // swallowed and the earlier values, 0 at first, remain.
                    try {
                        minimumbettingamount=Integer.parseInt( adminDetaisModels.get(0).getMin_betting_rate() );
                        maximumbettingamount=Integer.parseInt( adminDetaisModels.get(0).getMaximum_bid_amount());
                    }
                    catch (Exception ignored)
                    {

                    }


                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Shown with a rupee sign prefix, for example "₹250".
                if(s!=null)
                    wallet_balanceToolbar.setText("₹"+s);
            }
        });


    }


    /**
     * Checks run in a fixed order and only the first failure is reported: a selection exists, the
     * betting status is Active, the amount is filled in, it is positive, it is at least the
     * minimum, it is at most the maximum, and the total fits the wallet. For example, with min 10,
     * max 500 and a wallet of 1000, an amount of 100 on 3 numbers gives a total of 300, which
     * passes.
     */
    public void singleValidation()
    {
        // The wallet value is parsed before any check, so HomePageActivity.wallet_amt must already
        // hold an integer string when submit is pressed.
        int currentAmount = Integer.parseInt( HomePageActivity.wallet_amt );
        betPointString = edtSinglePoints.getText().toString().trim();
        betNumberString = SingleDigitetextView.getText().toString().trim();

        if (list.size()<=0) {
            Toast.makeText( getContext(), "Please select number for betting", Toast.LENGTH_SHORT ).show();
        }
        else
        if(!bettingstatus.equalsIgnoreCase( "Active" ))
        {
            Toast.makeText( getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting" ,Toast.LENGTH_LONG).show();
        }
     else
            if(betPointString.isEmpty()) {
                edtSinglePoints.setError( "Please enter amount" );
            }
            else
                if(Integer.parseInt( betPointString )<=0)
                {
                    Toast.makeText( getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT ).show();
                }
                else if(Integer.parseInt( betPointString )<minimumbettingamount) {
                Toast.makeText( getContext(), "Minimum betting amount is "+ String.valueOf( minimumbettingamount ), Toast.LENGTH_SHORT ).show();
                }

            else if(Integer.parseInt( betPointString )>maximumbettingamount) {

                Toast.makeText( getContext(), "maximum betting amount is "+ String.valueOf( maximumbettingamount ), Toast.LENGTH_SHORT ).show();
            }
            else if(Integer.parseInt( totalAmountGame )<=currentAmount)
            {
                if(status.equalsIgnoreCase( "market")) {
                    if (bettype.isEmpty()) {
                        Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                    } else {
                        openGame();
                    }
                }
                else if(status.equalsIgnoreCase( "starLineMarket")) {

                    openGameStartLine();
                }
            }
            else {
                    Toast.makeText( getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT ).show();
                }
        }



    /**
     * Builds the number picker dialog once. Later taps on the digit field re-show this same
     * dialog, because isfirst is set false at the end of this method.
     */
    public void  showDialog()
    {
        dialog = new Dialog( getActivity() );
        dialog.setContentView(R.layout.searchble_spinnerview_dialog  );
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.editSearch);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
       // The OK button routes through onClick, whose okSingleDigit branch dismisses the dialog.
       okSingleDigit= dialog.findViewById(R.id.okSingleDigit);
       okSingleDigit.setOnClickListener( this);

        editText.setText( lastsearchtext );
        RecyclerView listView =  dialog.findViewById(R.id.searchList);
         // Receives all the numbers, the current selection and this fragment as click listener, so
         // row taps reach the layout_Selection branch of onClick.
         numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels,list,onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(),androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastsearchtext = charSequence.toString();
                // Each keystroke records the query and re-runs the adapter filter on the whole
                // query text.
                numberListAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        isfirst=false;
    }

    /**
     * True until showDialog has run once, and it decides whether a tap builds the dialog or reuses
     * it.
     */
    boolean isfirst = true;

    /**
     * Posts a regular-market bet: one entry per selected number, each carrying the same amount
     * text, plus member, market, names, bet type and total. The selection is read from the number
     * adapter, not from the list field.
     */
    public void openGame() {

        try {
            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            // This requires the picker dialog to have been built, because numberListAdapter is
            // created only in showDialog.
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();

            for (int i = 0; i < selectedbid.size(); i++) {

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", selectedbid.get( i ).getNumber() );
                jsonObject.addProperty( "amount", amount );
                jsonArray.add(jsonObject);
            }

            jsonObject.add( "openGame", jsonArray );
            jsonObject.addProperty( "MemberId", memberId );
            jsonObject.addProperty( "MarketId", marketId );
            jsonObject.addProperty( "GameId", "1" );
            jsonObject.addProperty( "GamechoiceId", "1" );
            jsonObject.addProperty( "status", "Active" );
            jsonObject.addProperty( "MarketName",marketName  );
            jsonObject.addProperty( "GameName", gameName );
            jsonObject.addProperty( "BetType", bettype );
            jsonObject.addProperty( "totalAmountGame", totalAmountGame );

            // The serialized JSON string is what setOpenGameDetails receives; the progress dialog
            // stays up until a callback hides it.
            String gameMainJson = JsonDeserializer.serializeJson( jsonObject );
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The answer can arrive after the fragment is detached; returning early keeps
                    // the toasts and view updates below from running without a context.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();

                        // On success the form is hidden, a sound plays and the done button gets a
                        // new listener that also stops the sound before finishing the activity. A
                        // "closed" status shows a toast, and any other status or an unsuccessful
                        // HTTP response only hides the progress dialog.
                        if ( (status.equalsIgnoreCase("success")) ) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // Re-observes the view model so the wallet balance and profile reload
                            // after the stake is taken.
                            mutablelivedata();
                            successSingleDigiteBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    successSingleDigiteBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });

                        }
                        else {
                            if ((status.equalsIgnoreCase("closed")) ) {
                                Toast.makeText( getContext(), "Market Betting closed", Toast.LENGTH_SHORT ).show();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText( getContext(), "Network Connection Failure", Toast.LENGTH_SHORT ).show();
                    progressBar.hideDiaolg();
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Handles all clicks by view id: submit, success done, opening the picker, toggling a number
     * (layout_Selection), OK in the dialog and deleting a picked row (deleteMultiList).
     */
    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.submitSingleDigite){

            singleValidation();
        }
        else if(view.getId() == R.id.succesBtnSingleDigite){
            successSingleDigiteBat.setVisibility(View.GONE);
            getActivity().finish();
        }
        else if(view.getId() == R.id.SingleDigitetextView)
        {
            // After the first build, the dialog is shown again and the adapter is handed the full
            // number list and the current selection, so its checks match rows deleted in the
            // meantime.
            if(isfirst)
            showDialog();
            else
            {
                dialog.show();
                numberListAdapter.setData(gameNumberModels,list);
            }
        }
        else if(view.getId() == R.id.layout_Selection)
        {
            // The row's tag holds its adapter position; the toggle is applied in the number
            // adapter, and its selected items become the new list.
            int pos = (int) view.getTag();
            numberListAdapter.setselected(pos);
            list= numberListAdapter.getallSelectedItem();

            amount = edtSinglePoints.getText().toString();
            // The total is recomputed the same way as in the amount watcher. For example, amount
            // 20 with 4 picks gives 80, while no picks shows "0" and the placeholder "-".
            if(amount.isEmpty()) {
                amount = "-";
            }
            else
            {
                if(list.size()>0) {
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                }
                else
                {
                    amount = "-";
                    openGameTotalAmount.setText("0");
                }

            }

            adapter.setData(list,amount);
        }
        else if(view.getId() == R.id.okSingleDigit)
        {
            dialog.dismiss();
        }
        else if(view.getId() == R.id.deleteMultiList)
        {
            try {
                // The tag holds the position in list. Any failure here, such as a bad tag or
                // index, is swallowed and leaves the screen unchanged.
                int pos = (int) view.getTag();
                GameNumberModel gameNumberModel = list.get(pos);
                list.remove( pos );
                amount = edtSinglePoints.getText().toString();

                if (amount.isEmpty() ) {
                    amount = "-";
                }
                else {
                    if (list.size() > 0) {
                        totalAmountGame = String.valueOf( Integer.parseInt( amount ) * list.size() );
                        openGameTotalAmount.setText( String.valueOf( totalAmountGame ) );
                    }
                    else
                    {
                        amount = "-";
                        openGameTotalAmount.setText( "0" );
                    }
                }

                adapter.setData( list,amount );
            }
            catch (Exception ignored)
            {

            }

        }
    }


    /**
     * Posts a star-line bet. It builds the same per-number entries as openGame but sends the
     * star-line bet time instead of market and bet-type fields, using the setStarLineBid endpoint.
     */
    public void openGameStartLine() {

        // Read before the try block, so this call also relies on the picker dialog having been
        // built.
        List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();

        try {

            // start from an empty bid list so a retried submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i = 0; i < selectedbid.size(); i++) {

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", selectedbid.get( i ).getNumber() );
                jsonObject.addProperty( "amount", amount );
                jsonArray.add(jsonObject);
            }

            jsonObject.add( "openGame", jsonArray );
            jsonObject.addProperty( "MemberId", memberId );
            jsonObject.addProperty( "status", "Active" );
            jsonObject.addProperty( "GameName", gameName );
            jsonObject.addProperty( "GameId", "1" );
            jsonObject.addProperty( "totalAmountGame", totalAmountGame );
            jsonObject.addProperty( "star_line_bat_time", bettingTimeStarLine );


            String gameMainJson = JsonDeserializer.serializeJson( jsonObject );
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

                        // Unlike openGame, every non-success status here shows "No Bet", and
                        // success shows no toast before the success card.
                        if (status.equalsIgnoreCase( "success")) {
                            mutablelivedata();
                            successSingleDigiteBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    successSingleDigiteBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });
                        } else {
                            Toast.makeText( getContext(), "No Bet", Toast.LENGTH_SHORT ).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // Skips the toast and the dialog handling if the fragment is no longer
                    // attached when the network error arrives.
                    if (getContext() == null) return;
                    Toast.makeText( getContext(), "Network Connection Failure", Toast.LENGTH_SHORT ).show();
                    progressBar.hideDiaolg();
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
