/*
 * Collects a bet amount for each number in a grid, keeps a running total as amounts are typed, and
 * sends all filled rows as one JSON bet request. The grid's adapter gets this fragment as its
 * TextWatcher, so every edit to an amount field passes through beforeTextChanged and onTextChanged
 * into totalamount and jan_total_amt. Profile LiveData sets the betting status, admin LiveData
 * sets the min/max limits, and a Room observer copies the wallet balance into
 * HomePageActivity.wallet_amt. Continue checks market status, betting status, a nonzero total and
 * the wallet balance in that order, then getLotties checks each row against the limits before
 * enqueuing the Retrofit call.
 */
package com.talronix.TabFragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talronix.Activity.GameCategoriesActivity;
import com.talronix.Activity.HomePageActivity;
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
import com.talronix.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JantariFragment extends Fragment implements View.OnClickListener, TextWatcher {
  View
      view;
  DataViewModel
      mainViewModel;
  EditText
      txtlottryamount;
  JantariAdapter
      adapter;
  List<String>
      countingList
      =new ArrayList<>();
  RecyclerView
      countingRecycler;
  GridLayoutManager
      gridLayoutManager;
  /**
   * Sum of all amount fields, kept up to date one edit at a time rather than recomputed; no code
   * here resets it.
   */
  int
      totalamount
      =0;
  /**
   * Request body reused on every submit; adding a property under an existing key replaces the
   * earlier value.
   */
  JsonObject
      jsonObject
      =new JsonObject();
  JsonArray
      jsonArray;
  String
      memberId;
  TextWatcher
      textWatcher;
  /**
   * Numeric value of the field just before the current edit, captured in beforeTextChanged so
   * onTextChanged can take it back out of the total.
   */
  int
      previousvalue;
  private
  RoomViewModel
      noteViewModel;
  String
      game_name
      ="Jodi Bat";
  /**
   * Static, so one list is shared by every instance of this fragment; getLotties reads the number
   * and amount views of each entry.
   */
  public static
  List<JantariViewmodel>
      jantariViewmodels
      = new ArrayList<>();
  TextView
      btn_continitue,
      jan_total_amt;
  ProgressBar
      progressBar;
  /**
   * Both stay 0 until admin details arrive; with a maximum of 0, an amount of 10 counts as above
   * the maximum and blocks the submit.
   */
  int
      minimumbettingamount
      =0,maximumbettingamount = 0;
  String marketId="",gameId="",marketName="",marketStatus="";
  String bettingstatus="";
  RelativeLayout layoytParent;
  CardView crad_view;
  AppCompatButton success_btn;
  public JantariFragment() {
    // the system recreates a restored fragment through this; onCreate takes its ids back
  }

  public JantariFragment(String marketId,String gameId,String marketName,String marketStatus) {
    this.marketId=marketId;
    this.gameId=gameId;
    this.marketName=marketName;
    this.marketStatus=marketStatus;
    Bundle arguments = new Bundle();
    // Stored in this index order; onCreate reads indices 0 to 3 back in the same order.
    arguments.putStringArray("ids", new String[]{marketId, gameId, marketName, marketStatus});
    setArguments(arguments);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments survive recreation, so the four values are restored even when the no-argument
    // constructor was used.
    String[] ids = getArguments().getStringArray("ids");
    marketId = ids[0];
    gameId = ids[1];
    marketName = ids[2];
    marketStatus = ids[3];
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view =   inflater.inflate(R.layout.fragment_jantari, container, false);
    memberId=getActivity().getSharedPreferences("CustomerDetails",Context.MODE_PRIVATE).getString("CustomerId","");
  // Replaces the market id from the arguments with the activity intent's "marketId" extra, which
  // is null if the extra is absent.
  marketId=  getActivity().getIntent().getStringExtra("marketId");
    // Handed to the adapter so each row's amount field reports its edits to this fragment.
    textWatcher=this;
    init();
    btn_continitue.setOnClickListener(this);
    mutablelivedata();
    roomdatabase();

    gridLayoutManager=new GridLayoutManager(getContext(),5);
    countingRecycler.setLayoutManager(gridLayoutManager);
    // The adapter is built from GameCategoriesActivity.countingList, not from this fragment's own
    // countingList field.
    adapter=new JantariAdapter(getContext(), GameCategoriesActivity.countingList,textWatcher);

        countingRecycler.setAdapter(adapter) ;


    return view;
  }

  public void init()
  {
    // Scoped to the activity, so this RoomViewModel instance is shared with anything else in the
    // same activity.
    noteViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
    progressBar=new ProgressBar(getActivity());
      countingRecycler=view.findViewById(R.id.countingRecycler);
    btn_continitue=view.findViewById(R.id.btn_continitue);
    jan_total_amt=view.findViewById(R.id.jan_total_amt);
    layoytParent=view.findViewById(R.id.layoytParent);
    crad_view=view.findViewById(R.id.jantari_card_view_success);
    success_btn=view.findViewById(R.id.sucess_jantari_game_btn);
  }

  public void mutablelivedata(){

    mainViewModel= ViewModelProviders.of(getActivity()).get(DataViewModel.class);


     // The activity is the lifecycle owner, so this observer stays active as long as the activity
     // does, even after this fragment's view is gone.
     mainViewModel.profileDetails().observe(getActivity(), new Observer<List<ProfileDetailsModal>>() {
       @Override
       public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
         if (profileDetailsModals != null&&profileDetailsModals.size()>0) {

           ProfileDetailListTable profileDetailListTable=new ProfileDetailListTable(profileDetailsModals);
           // Taken from the first profile record; until it arrives bettingstatus is empty, so
           // Continue shows the deactivated message.
           bettingstatus=profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
           noteViewModel.InsertProfileDetailList(profileDetailListTable);
         }}});



     mainViewModel.fetchadmindetailmodel().observe(getActivity(), new Observer<List<AdminDetaisModel>>() {
       @Override
       public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
         if (adminDetaisModels != null&&adminDetaisModels.size()>0) {
           try {
             // If the minimum parses but the maximum does not, the new minimum is kept and the
             // maximum keeps its previous value.
             minimumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
             maximumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());}
           catch (Exception e){

           }
}}});
  }

  public void roomdatabase(){
    noteViewModel.getprofiledetailslist().observe(getActivity(), new Observer<List<ProfileDetailListTable>>() {
      @Override
      public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
        if (profileDetailListTables != null&&profileDetailListTables.size()>0) {
          // Stored as a string; jantaribet parses it when Continue is pressed.
          HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
        }}});
  }



  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // An empty field counts as 0, so clearing a field or typing its first digit still keeps the
    // total consistent.
    if (!s.toString().isEmpty()){
      previousvalue= Integer.parseInt(s.toString());}else {
      previousvalue=0;
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Keep the running total in step with the edited amount field
    String value =s.toString();
    if (value.isEmpty()){value="0";}
    // Example: the total is 100 and a field goes from "5" to "50"; previousvalue is 5, so the
    // total becomes 100 - 5 + 50 = 145.
    totalamount=totalamount-previousvalue+ Integer.parseInt(value);
    jan_total_amt.setText(String.valueOf(totalamount));

  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_continitue:
        // A closed market is rejected before the betting status or amounts are looked at.
        if (marketStatus.equalsIgnoreCase("Close")){
          Toast.makeText(getContext(),"Betting has been close on today",Toast.LENGTH_SHORT).show();
        }
        else {
        if (bettingstatus.equalsIgnoreCase("Active")){
          jantaribet();
          }
          else { Toast.makeText(getActivity(),"You Betting has been deactivated.Please Contact Admin to reactivate your Betting",Toast.LENGTH_LONG).show();}}
        break;
    }
  }
  public void getLotties() {
    jsonArray = new JsonArray();
    boolean isminbetting = false, ismaxbetting = false;
    int number = 0;
    // Rows with an empty amount field are left out of the request entirely.
    for (int i = 0; i <jantariViewmodels.size(); i++) {
      JsonObject jsonObject1=new JsonObject();
      TextView txtlottries=jantariViewmodels.get(i).getViewtext().findViewById(R.id.listCounting);
      txtlottryamount=jantariViewmodels.get(i).getViewetxt().findViewById(R.id.jan_enumber);
      if (!txtlottryamount.getText().toString().isEmpty()){
        jsonObject1.addProperty("LottryNumber",txtlottries.getText().toString());
        jsonObject1.addProperty("Lottryamount",txtlottryamount.getText().toString());

        try{
          int amount =Integer.parseInt(txtlottryamount.getText().toString());
        // The minimum is checked first, so the maximum is only tested for amounts at or above the
        // minimum; number keeps the last row found below the minimum.
        if (amount<minimumbettingamount){
          isminbetting=true;
          number =Integer.parseInt(txtlottries.getText().toString());
        }
        else
        {
          if (amount>maximumbettingamount){
            ismaxbetting=true;
          }
        }}
        catch (Exception e){

        }
        // Each filled row is added to the array even when it fails a limit; a failed limit only
        // stops the request from being sent.
        jsonArray.add(jsonObject1);}}
    // Any row below the minimum blocks the whole submit, and the message names only the last such
    // number.
    if (isminbetting) {
      Toast.makeText(getActivity(), "Enter Minimum Betting " + minimumbettingamount + " For Number " + number, Toast.LENGTH_LONG).show();
    }
    else {
      if (ismaxbetting) {
        Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
      }
      else {
        // Sent only when no row breaks either limit; the array holds every filled row.
        jsonObject.add("Lottries", jsonArray);
        jsonObject.addProperty("Memberid", memberId);
        jsonObject.addProperty("MarketId", marketId);
        jsonObject.addProperty("GameId", gameId);
        jsonObject.addProperty("status", "Active");
        jsonObject.addProperty("MarketName", marketName);
        jsonObject.addProperty("GameName", game_name);
        // Uses the running total from the text watcher, not a sum rebuilt from the rows gathered
        // above.
        jsonObject.addProperty("totalLotteriesAmount", totalamount);
        String mainJsonString = JsonDeserializer.serializeJson(jsonObject);

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.setJantariBettingDetails(mainJsonString);
        call.enqueue(new Callback<DataResponse>() {
          @Override
          public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
            // Returns early when the fragment is no longer attached, so no Toast or view is
            // touched without a context.
            if (getContext() == null) return;
            progressBar.hideDiaolg();
            if (response.isSuccessful()) {
              String status = response.body().getStatus();
              if (status.equalsIgnoreCase("success")) {
                // Runs mutablelivedata again before the success message is shown.
                mutablelivedata();
                Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                // Hides the form and shows the success card; its button hides the card and
                // finishes the host activity.
                crad_view.setVisibility(View.VISIBLE);
                layoytParent.setVisibility(View.GONE);
                success_btn.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    crad_view.setVisibility(View.GONE);
                    getActivity().finish();
                  }
                });
              } else {
                if (status.equalsIgnoreCase("closed") | status.equalsIgnoreCase("closed")) {

                  Toast.makeText(getActivity(), "Market is closed on today", Toast.LENGTH_SHORT).show();
                }

              }
            }

          }

          @Override
          public void onFailure(Call<DataResponse> call, Throwable t) {
            // Same detached-fragment guard as in onResponse, applied before the failure Toast.
            if (getContext() == null) return;
            Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT).show();
            progressBar.hideDiaolg();
          }
        });
      }
    }
  }

   public void jantaribet(){
     // The wallet balance is the string copied from Room by roomdatabase.
     int current_amount=Integer.parseInt(HomePageActivity.wallet_amt);
     if (totalamount!=0 ){

       // A total equal to the wallet balance is allowed; for example, a total of 500 passes with a
       // balance of 500 but fails with 499.
       if (totalamount<=current_amount){
         getLotties();
       }
       else {

         Toast.makeText(getContext(),"Insufficient Fund on Wallet",Toast.LENGTH_SHORT).show();}
     }
     else {
       // Reached when the total is 0, including when every field is empty.
       Toast.makeText(getContext(),"please Enter Amount",Toast.LENGTH_SHORT).show();
     }
  }

}
