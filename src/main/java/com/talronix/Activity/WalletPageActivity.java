/*
 * Shows the member's wallet screen: it loads the transaction history from the server into a list,
 * shows the stored wallet balance, opens WalletReplaceActivity for the add-funds, withdraw,
 * transfer, history and bank screens, and lets the user save a PhonePe, Paytm or Google Pay number
 * through a dialog. onCreate reads the member id from shared preferences. init then builds the
 * progress dialog, starts the history request, binds the views and registers the view-model
 * observers. One onClick handles every tile and the dialog's save button. The Type field carries
 * the chosen payment kind from the tile tap through showDialog to updateno. Saved numbers pass
 * through static fields on HomeFragment, which an observer fills and the dialog reads.
 */
package com.talronix.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.AdapterClasses.TransectionHistoryAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.PaymentDetailsModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.TransectionHistoryModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.NavigationPackage.HomeFragment;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPageActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout layout_addFunds,layout_withdraw,layout_transfer,layout_wallethistory,layout_bank,layout_paytm,layout_phonepe,layout_googlepay;
    Toolbar toolbar;
    TextView wallet_balanceToolbar,txt;
    RelativeLayout wallet;
    TextView txtWalletBlnc;

  RecyclerView recyclerView;
  ProgressBar progressBar;
  String status;
  String status1;
  /**
   * Replaced by the server's list on a successful history response; the adapter is then rebuilt
   * around the new list rather than refilled.
   */
  List<TransectionHistoryModel> list=new ArrayList<>();
  TransectionHistoryAdapter adapter;
  LinearLayoutManager llm;

    LinearLayout btnViewTransHistory;
  View view;
  /**
   * Holds the dialog from the latest showDialog call; updateno dismisses whichever dialog this
   * field points at when the response arrives.
   */
  Dialog dialogPhonePe;
 DataViewModel mainViewModel;
    TextView btnCancel;
    EditText phonePeEdit;
    TextView phonePeSaveBtn;
    /**
     * Payment kind chosen by the last tile tap: 1 PhonePe, 2 Paytm, 3 Google Pay, as read by
     * showDialog and the save branch in onClick. It stays 0 until a payment tile is tapped, and no
     * save branch matches 0.
     */
    int Type = 0;
    /**
     * memberId is sent with every server call in this class, so it must be set before init starts
     * the first request.
     */
    String memberId,phonePayNumString,paytm = "",phonepe= "",googlepay= "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_page);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#000000"));

        // A missing CustomerId key yields the empty default rather than null; this runs before
        // init because the history request reads memberId.
        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");

        init();
    }

    /**
     * The order matters: progressBar must exist before getListTransactionHistory shows it, and
     * txtWalletBlnc and wallet_balanceToolbar (found in finds) must be bound before
     * mutablelivedata's observers write the balance into them.
     */
    public void init(){
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.transectionHistoryRecycler);
        txtWalletBlnc=findViewById(R.id.txtWalletBlnc);

        getListTransactionHistory();
        finds();

        mutablelivedata();
    }

    /**
     * Fetches the history asynchronously. Rows are shown only when the HTTP call succeeds and the
     * body's status equals "success" ignoring case; otherwise the recycler keeps what it had. The
     * progress dialog is hidden on every response and on failure.
     */
    private void getListTransactionHistory() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse>call=apiConfig.GetTransactionHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()){
                    status=response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        list=response.body().getTransectionHistoryList();
                        // Each successful response builds a new layout manager and adapter, so a
                        // repeated call replaces the rows instead of appending to them.
                        llm = new LinearLayoutManager(WalletPageActivity.this);
                        recyclerView.setLayoutManager(llm);
                        adapter=new TransectionHistoryAdapter(getApplicationContext(),list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                progressBar.hideDiaolg();
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(WalletPageActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Routes the eight tiles and the history button to this activity's onClick, then sets up the
     * toolbar with a back arrow and the wallet title. The toolbar's wallet area is hidden, while
     * the balance appears in txtWalletBlnc on this screen.
     */
    public void finds(){
        layout_addFunds=findViewById(R.id.layout_addFunds);
        layout_withdraw=findViewById(R.id.layout_withdraw);
        layout_transfer=findViewById(R.id.layout_transfer);
        layout_wallethistory=findViewById(R.id.layout_wallethistory);
        layout_bank=findViewById(R.id.layout_bank);
        layout_paytm=findViewById(R.id.layout_paytm);
        layout_phonepe=findViewById(R.id.layout_phonepe);
        layout_googlepay=findViewById(R.id.layout_googlepay);
        btnViewTransHistory=findViewById(R.id.btnViewTransHistory);

        btnViewTransHistory.setOnClickListener(this);
        layout_addFunds.setOnClickListener(this);
        layout_withdraw.setOnClickListener(this);
        layout_transfer.setOnClickListener(this);
        layout_wallethistory.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
        layout_paytm.setOnClickListener(this);
        layout_phonepe.setOnClickListener(this);
        layout_googlepay.setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        wallet=toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.my_wallet));
    }

    /**
     * Registers two observers tied to this activity's lifecycle. Only the first entry of each list
     * is read; a null or empty list changes nothing.
     */
    @SuppressLint("SetTextI18n")
    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    final ProfileDetailListTable profiledetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    wallet_balanceToolbar.setText(profiledetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance());
                    // The toolbar field gets the raw balance and the on-screen text adds a rupee
                    // sign, so a balance of 250 reads ₹250.
                    txtWalletBlnc.setText("₹"+profiledetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance());
                }
            }
        });

        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0){
                    // showDialog prefills its field from these static fields, so the prefill
                    // always reflects the first saved payment record.
                    HomeFragment.paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    HomeFragment.phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                    HomeFragment.googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                }
            }
        });

    }

    /**
     * Builds a fresh dialog on each call, full width, centred and with a transparent window
     * background. Its single field is prefilled from the HomeFragment number that matches Type.
     * Cancel only dismisses the dialog; save goes to onClick, which validates the input and sends
     * it.
     */
    public void showDialog() {

        dialogPhonePe = new Dialog(this);
        dialogPhonePe.setContentView(R.layout.add_payment_number);
        dialogPhonePe.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogPhonePe.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPhonePe.getWindow().setGravity(Gravity.CENTER);
        dialogPhonePe.show();

        phonePeEdit = dialogPhonePe.findViewById(R.id.phonePeEdit);
        if (Type == 1){
            phonePeEdit.setText(HomeFragment.phonePeNumString);
        } else if (Type == 2){
            phonePeEdit.setText(HomeFragment.paytmNumberString);
        } else if (Type == 3){
            phonePeEdit.setText(HomeFragment.googlePayNumString);
        }

        btnCancel = dialogPhonePe.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhonePe.dismiss();
            }
        });

        phonePeSaveBtn = dialogPhonePe.findViewById(R.id.phonePeSaveBtn);
        phonePeSaveBtn.setOnClickListener(this);

    }

    /**
     * Sends one payment number. status is the field key for the server ("phonepeNo", "paytmNo" or
     * "googlePay") and shadows the status field; each goes with the ApiConfig method that names
     * its number field. The dialog closes on any HTTP success, whatever the status. On the kind's
     * success word (Phonepesuccess, Paytmsuccess, GooglePaysuccess) the screen finishes and shows
     * the server message; on any other status it shows the message and stays.
     */
    private void updateno(String status,String mobileno) {
        // Type picks the endpoint: 1 PhonePe, 3 Google Pay, and anything else Paytm, so Type 2
        // reaches updatePaytmDetails through the fallback branch.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse>call=Type == 1 ? apiConfig.updatePhonepeDetails(memberId,status,mobileno)
                : Type == 3 ? apiConfig.updateGooglePayDetails(memberId,status,mobileno) : apiConfig.updatePaytmDetails(memberId,status,mobileno);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()){
                    dialogPhonePe.dismiss();
                    status1=response.body().getStatus();
                    String message=response.body().getMessage();
                    // The status is lowercased and matched by suffix, so "GooglePaySuccess",
                    // "PAYTMSUCCESS" and plain "success" all take this branch.
                    if (status1.toLowerCase().endsWith("success")){

                        mutablelivedata();
                        finish();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                    }else  if (!status1.toLowerCase().endsWith("success")){
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                // Reached for every HTTP response, error codes included, so the spinner comes down
                // whenever the server replies.
                progressBar.hideDiaolg();
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_LONG).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.btnViewTransHistory:
                Intent intentt = new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intentt.putExtra("typeId","4");
                startActivity(intentt);
                break;
            case R.id.layout_addFunds:
                Intent intent1 = new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent1.putExtra("typeId","1");
                startActivity(intent1);
                break;

            case R.id.layout_withdraw:
                intent=new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent.putExtra("typeId","2");
                startActivity(intent);
                break;

            case R.id.layout_transfer:
                intent=new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent.putExtra("typeId","3");
                startActivity(intent);
                break;

            case R.id.layout_wallethistory:
                intent=new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent.putExtra("typeId","4");
                startActivity(intent);
                break;

            case R.id.layout_bank:
                intent=new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent.putExtra("typeId","5");
                startActivity(intent);
                break;

            case R.id.layout_paytm:
                // Type is set before showDialog because the dialog's prefill reads it.
                Type = 2;
                showDialog();
                break;
            case R.id.layout_phonepe:
                Type = 1;
                showDialog();
                break;
            case R.id.layout_googlepay:
                Type = 3;
                showDialog();
                break;

            case R.id.phonePeSaveBtn:
                // The input is trimmed before checking. An empty field gets an inline error and
                // sends nothing. "12345" fails the length check and shows a toast. " 9876543210 "
                // trims to 10 characters and is sent. There is no upper limit, so longer input is
                // sent as typed.
                final String mobileNumber = phonePeEdit.getText().toString().trim();
                if (mobileNumber.isEmpty()) {
                    phonePeEdit.setError("Please Enter Phone Number");
                } else if (mobileNumber.length() < 10) {
                    Toast.makeText(this, "Enter Valid Phone Number", Toast.LENGTH_LONG).show();
                } else {
                    // Each kind sends its own server key with the number. The key must match the
                    // endpoint that updateno picks from the same Type value.
                    if (Type == 1){
                        updateno("phonepeNo",mobileNumber);
                    } else if (Type == 2){
                        updateno("paytmNo"   ,mobileNumber);
                    } else if (Type == 3){
                        updateno("googlePay"   ,mobileNumber);
                    }
                }
                break;
        }
    }
}
