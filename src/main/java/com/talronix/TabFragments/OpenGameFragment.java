/*
 * Lets the user place an open-game bet: typed digits are split into two-digit numbers shown in a
 * list, each staked with the same amount, and the total is sent to the server. onCreateView wires
 * the views and registers LiveData observers that fill the betting limits, the member's betting
 * status and the shared wallet balance, then attaches the continue button's checks. Text watchers
 * on the number and amount fields keep the shared list, the amount string and totalAmountGame in
 * step, and row delete taps come back through onClick. A continue click that passes every check
 * builds a JSON body from the list and posts it with Retrofit, then shows a success card or a
 * toast from the reply.
 */
package com.talronix.TabFragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talronix.Activity.HomePageActivity;
import com.talronix.AdapterClasses.OpenGameListAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameNumberModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.talronix.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the adapter's rows, so delete taps in the list reach onClick
 * here.
 */
public class OpenGameFragment extends Fragment implements View.OnClickListener {

    View view;
    TextView openGameContinue;
    EditText number_betting,number_amount;
    RecyclerView game_list_recycler;
    /**
     * The adapter receives this same instance; the watchers and onClick change it and then call
     * setData.
     */
    List<GameNumberModel> list=new ArrayList<>();
    LinearLayoutManager llm;
    OpenGameListAdapter adapter;
    /**
     * Per-number stake as typed; it becomes "-" when there is nothing to stake, or "0" in the
     * number watcher when the amount field is empty.
     */
    String amount="";
    String memberId="";
    /**
     * Stake times the count of numbers, e.g. amount 10 with 3 numbers gives 30; it is checked
     * against the wallet and sent as totalAmountGame.
     */
    int totalAmountGame=0;
    /**
     * Reused across submissions; add and addProperty replace keys of the same name, so a resend
     * overwrites the earlier values.
     */
    JsonObject jsonObject=new JsonObject();
    JsonArray jsonArray=new JsonArray();
    String market_status="";
    String gameName="Open Game";
    String marketId="";
    String gameId="";
    String marketName="";
    String marketStatus="";
    /**
     * Filled from the first admin details record; stays 0 until that record arrives or if its text
     * fails to parse.
     */
    int minimumbettingamount=0;
    int maximumbettingamount=0;
    View.OnClickListener onClickListener;
    ProgressBar progressBar;
    TextView openGameTotalAmount;
    CardView crad_view;
    Button success_btn;
    RelativeLayout layoyParent;
    /**
     * Empty until profile details arrive, and any value other than Active makes the continue
     * button refuse the bet.
     */
    String bettingstatus="";
    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;

    public OpenGameFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * The values also go into the arguments bundle, so onCreate can read them back after the
     * system recreates the fragment with the no-argument constructor.
     */
    public OpenGameFragment(String marketId, String gameId, String marketName, String marketStatus) {
        this.marketId=marketId;
        this.gameId=gameId;
        this.marketName=marketName;
        this.marketStatus=marketStatus;
        Bundle arguments = new Bundle();
        arguments.putStringArray("ids", new String[]{marketId, gameId, marketName, marketStatus});
        setArguments(arguments);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array order must match the constructor: market id, game id, market name, market
        // status.
        String[] ids = getArguments().getStringArray("ids");
        marketId = ids[0];
        gameId = ids[1];
        marketName = ids[2];
        marketStatus = ids[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view= inflater.inflate(R.layout.fragment_open_game, container, false);

         // Must be set before init, which hands it to the adapter.
         onClickListener=this;

         // init creates noteViewModel and finds the views, so it has to run before the observers
         // and the button wiring that use them.
         init();
         mutablelivedata();
         roomdatabase();
         openGameBetting();
        // The member id sent with a bet comes from the CustomerDetails preferences and is empty
        // when nothing is stored.
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("CustomerDetails",Context.MODE_PRIVATE);
        memberId=sharedPreferences.getString("CustomerId","");


        // Replaces the market id from the arguments with the activity intent's marketId extra;
        // this is the value openGame sends.
        marketId=getActivity().getIntent().getStringExtra("marketId");
        return view;
    }
    /**
     * Builds one entry per listed number, each with the same amount string, then adds the member,
     * market, game and total fields and sends the serialized body.
     */
    public void openGame(){
        try {
            // A fresh array on each call keeps numbers from an earlier attempt out of the body.
            jsonArray=new JsonArray();
            for (int i=0;i<list.size();i++){

                JsonObject jsonObject=new JsonObject();
                jsonObject.addProperty("number",list.get(i).getNumber());
                jsonObject.addProperty("amount",amount);
                jsonArray.add(jsonObject);
            }
            this.jsonObject.add("openGame",jsonArray);
            this.jsonObject.addProperty("MemberId",memberId);
            this.jsonObject.addProperty("MarketId",marketId);
            this.jsonObject.addProperty("GameId",gameId);
            this.jsonObject.addProperty("status","Active");
            this.jsonObject.addProperty("MarketName",marketName);
            this.jsonObject.addProperty("GameName",gameName);
            this.jsonObject.addProperty("totalAmountGame",totalAmountGame);

            String GameMainJson= JsonDeserializer.serializeJson(this.jsonObject);

            // The dialog is hidden in both callbacks, after the null-context check.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(GameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The reply can arrive after the fragment is detached; with no context, the
                    // toast and view updates are skipped.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()){
                        String status=response.body().getStatus();

                        // On success the form is hidden and the success card shown; its button
                        // closes the host activity.
                        if(status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // Registers the profile and admin observers again on the
                            // activity-scoped view model.
                            mutablelivedata();
                            crad_view.setVisibility(View.VISIBLE);
                            layoyParent.setVisibility(View.GONE);
                            success_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    crad_view.setVisibility(View.GONE);
                                    getActivity().finish();
                                }
                            });
                        }

                       else if(status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed")) {
                           // Only a closed status gets a message; any other status leaves the form
                           // as it is.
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
     * Creates the activity-scoped room view model, binds the views, hides the success card, and
     * attaches the list adapter and the text watchers.
     */
    public void init(){
        noteViewModel= ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        progressBar=new ProgressBar(getActivity());
        openGameContinue=view.findViewById(R.id.openGameContinue);
        number_betting=view.findViewById(R.id.number_betting);
        number_amount=view.findViewById(R.id.number_amount);
        game_list_recycler=view.findViewById(R.id.game_list_recycler);
        openGameTotalAmount=view.findViewById(R.id.openGameTotalAmount);
        crad_view=view.findViewById(R.id.open_game_success_layout);
        success_btn=view.findViewById(R.id.sucess_opne_game_btn);
        layoyParent=view.findViewById(R.id.layoyParent);

        crad_view.setVisibility(View.GONE);

        llm = new LinearLayoutManager(getContext());
        game_list_recycler.setLayoutManager(llm);
        adapter = new OpenGameListAdapter(list, getContext(),onClickListener);
        game_list_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        number_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!s.toString().isEmpty()) {
                    amount=s.toString();
                    // Example: amount 10 with the numbers 12 and 34 gives a total of 20.
                    totalAmountGame=Integer.parseInt(amount)*list.size();
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    if(!s.toString().equalsIgnoreCase("amount") && list.size()>0){
                        adapter.setData(list,s.toString());
                    }
                }else {
                    amount="-";
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText("0");
                }

            }
        });
        number_betting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!s.toString().isEmpty()) {
                    // An empty amount field counts as 0 here, so numbers can be listed before a
                    // stake is typed.
                    amount=number_amount.getText().toString();
                    if(amount.isEmpty()){
                        amount="0";
                    }
                    // Only even lengths rebuild the list; typing 123 after 12 keeps the single
                    // number 12 until a fourth digit gives 12 and 34.
                    if (check(s.length())) {

                        // Example: 123456 splits into 12, 34 and 56, and each becomes a new model
                        // with the flag false.
                        List<String> temp = splitEqually(s.toString(),2);
                        list.clear();
                        for (int i = 0; i < temp.size(); i++) {

                            list.add(new GameNumberModel(temp.get(i), false));


                        }
                        totalAmountGame=Integer.parseInt(amount)*list.size();
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));

                        adapter.setData(list, amount);

                    }

                }else {
                    // Clearing the numbers field empties the list and zeroes the total.
                    list.clear();
                    amount="0";
                    totalAmountGame=0;
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText(amount);

                }

            }
        });

        openGameTotalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * The first profile record supplies the betting status, and the list is also stored through
     * the room view model; the first admin record supplies the minimum and maximum bet.
     */
    public void mutablelivedata(){
        mainViewModel= ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getActivity(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals!=null && profileDetailsModals.size()>0){

                    ProfileDetailListTable profileDetailListTable=new ProfileDetailListTable(profileDetailsModals);
                     bettingstatus=profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }

            }
        });
        mainViewModel.fetchadmindetailmodel().observe(getActivity(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels!=null && adminDetaisModels.size()>0){

                    // A non-numeric limit leaves the earlier values in place, which are 0 before
                    // any load.
                    try {
                        minimumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    }catch (Exception ex){

                    }
                }

            }
        });
    }
    /**
     * Copies the first stored profile's wallet balance into the static
     * HomePageActivity.wallet_amt, which the continue button parses.
     */
    public void roomdatabase(){
        noteViewModel.getprofiledetailslist().observe(getActivity(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables!=null && profileDetailListTables.size()>0){


                    HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();


                }

            }
        });
    }
    /**
     * Cuts text into pieces of length size from the start, and the last piece is shorter when the
     * length is not a multiple, e.g. 12345 gives 12, 34 and 5. The capacity (length+size-1)/size
     * is that piece count rounded up.
     */
    public List<String> splitEqually(String text, int size) {
        List<String> ret = new ArrayList<>((text.length() + size - 1) / size);

        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    /**
     * True for even lengths, so every number has both of its two digits.
     */
    private boolean check(int l) {

        return l % 2 == 0;
    }
    /**
     * Checks run in order, and the first failure shows its toast: closed market, empty fields,
     * zero total, total over the wallet, stake below the minimum, stake above the maximum, betting
     * status not Active. Only when all pass does openGame run.
     */
    private void openGameBetting(){
        openGameContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(marketStatus.equalsIgnoreCase("Close")) {
                    Toast.makeText(getContext(), "Betting has been close on today", Toast.LENGTH_SHORT).show();
                }else if(number_betting.getText().toString().trim().isEmpty() |
                        number_amount.getText().toString().trim().isEmpty()){
                    Toast.makeText(getContext(), "Please enter valid details ", Toast.LENGTH_SHORT).show();
                }
                else if(number_betting.length()!=0 |
                        !number_amount.getText().toString().isEmpty()){

                    // Example: a wallet of 100 with a stake of 20 on 6 numbers gives 120, which
                    // fails the fund check.
                    int current_amount=Integer.parseInt(HomePageActivity.wallet_amt);

                    if (totalAmountGame==0){
                        Toast.makeText(getContext(), "please Enter Amount", Toast.LENGTH_SHORT).show();
                    }else if(totalAmountGame>current_amount){

                        Toast.makeText(getContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();

                    }else if (Double.parseDouble(amount)<minimumbettingamount){
                        Toast.makeText(getActivity(), "Minimum betting amount is "+String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();

                    }else if(Integer.parseInt(amount)>maximumbettingamount){
                        Toast.makeText(getContext(), "maximum betting amount is "+String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();

                    } else if(!bettingstatus.equalsIgnoreCase("Active")){
                        Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();

                    } else {
                        openGame();

                    }


                }else {
                    Toast.makeText(getContext(), "Please Enter Fields", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the row delete view is handled; its tag holds the row's position in list.
        int id=view.getId();
        if(id==R.id.deleteMultiList){
            try {
                int index=(int) view.getTag();
                GameNumberModel model=list.get(index);
                list.remove(index);
                amount=number_amount.getText().toString();
                if(amount.isEmpty()){
                    amount="-";
                }else {
                    // Example: with a stake of 10 on 3 numbers, deleting one leaves a total of 20;
                    // deleting the last one resets amount to "-" and the total to 0.
                    if (list.size() > 0) {
                        totalAmountGame = Integer.parseInt(amount) * list.size();
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));

                    }else {
                        amount="-";
                        totalAmountGame=0;
                        openGameTotalAmount.setText("0");
                    }
                }

                // The adapter redraws from the shortened list with the current amount.
                adapter.setData(list, amount);


            }catch (Exception e){

            }
        }
    }
}
