/*
 * Runs the add-funds screen, where a member picks or types an amount and a payment app and makes a
 * UPI payment through EasyUpiPayment. Observers on DataViewModel supply the deposit limits, the
 * payee UPI ids and the wallet balance. A valid request first fetches a transaction id from the
 * server, then starts the payment for the chosen type code. Only a SUCCESS result from the payment
 * listener sends the add-money request, and a successful reply swaps the form for the success
 * card. The fields amount, type, transactionId and paymenttype carry state between these steps, so
 * each step relies on the one before it having set them.
 */
package com.talronix.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import com.talronix.Activity.HomePageActivity;
import com.talronix.AdapterClasses.WalletListAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameNumberModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFundsFragment extends Fragment implements PaymentStatusListener, View.OnClickListener {
    private EditText fieldAmount;
    private TextView payButton;
    /**
     * Latest trimmed text of the amount field, re-read at each click and in each pay method;
     * addMoney sends it to the server as typed, not the reformatted value passed to the payment
     * app.
     */
    String amount;
    private EasyUpiPayment easyUpiPayment;
    TextView txt_msg,txt_othernote,txt_paytmnote,txt_phonepenote,txt_googlepaynote,txt_minamount;
    String memberId;
    CardView success;
    AppCompatButton btnSuccess;
    View view;
    /**
     * Both limits stay 0 until the admin details arrive, so any amount above 0 fails the maximum
     * check until then.
     */
    int minimumdepositamount=0;
    int maximumdepositamount=0;
    float f;
    RelativeLayout relativeLayout;
    String whatsappNumber;
    private RoomViewModel noteViewModel;
   RecyclerView list_wallet;
    /**
     * Payment choice code: 1 is PaymentApp.GOOGLE_PAY, 2 is PHONE_PE, 3 is PAYTM (set only by
     * layoutPaytm), 4 is ALL. 0 means nothing chosen, and tranId then starts no payment.
     */
    int type=0;
    RadioGroup radiogropPaymetMode;
    RadioButton radioGooglePay,radioPhonePe,radioOther;
    LinearLayout layoutGoogle,layoutPhonepe,layoutPaytm,layoutOther;
    LinearLayout layout;
    String paytm_upi,phonpe_upi,googlepay_upi,other_upi;

    /**
     * Set only from a successful transaction-id reply; used as both the id and the ref id of the
     * payment, and sent again by addMoney.
     */
    String transactionId;
    Double amountValue;
    DataViewModel mainViewModel;
    WalletListAdapter numberListAdapter;
    TextView  txtWalletBalance;
    ProgressBar progressBar;
    /**
     * Label set by the pay method that actually ran and sent by addMoney, so it always matches the
     * payment app that was launched.
     */
    String paymenttype="";
    /**
     * Preset amount chips shown by the grid; the position in this list is the tag read back in the
     * layout_Selection case.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    /**
     * Holds at most one entry, the chip last tapped, which the adapter uses to mark the selection.
     */
    List<GameNumberModel> selctedlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // memberId is read once per view creation; an empty string results if no customer id was
        // stored.
        view = inflater.inflate(R.layout.fragment_add_funds, container, false);
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // initViews must run first, because setAdapter and the observers use views it looks up.
        // setList fills the chips before setAdapter hands the list to the adapter.
        initViews();
        setList();
        setAdapter();
        mutablelivedata();

        return view;
    }

    private void initViews() {
        // Clears a static flag on HomePageActivity so the host knows it is not showing its home
        // fragment.
        HomePageActivity.isHomeFragment= false;
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        relativeLayout = view.findViewById(R.id.addMoneytopLayout);
        txtWalletBalance=view.findViewById(R.id.txtWalletBalance);
        list_wallet=view.findViewById(R.id.list_wallet);
        // A single dialog wrapper is shared by tranId and addMoney, so each shows and hides the
        // same instance.
        progressBar = new ProgressBar(getActivity());
        payButton = view.findViewById(R.id.addmoney);
        txt_msg = view.findViewById(R.id.txt_msg);
        fieldAmount = view.findViewById(R.id.wallet_amount_add);
        success = view.findViewById(R.id.successAddmoneyCard);
        btnSuccess = view.findViewById(R.id.successAddMoneyBtn);
        // Fragment-level handler for the success button; addMoney later installs its own listener,
        // which replaces this one.
        btnSuccess.setOnClickListener(this::onClick);
        txt_minamount=view.findViewById(R.id.txt_minamount);
        layout = view.findViewById(R.id.layout_addFunds);
        success.setVisibility(View.GONE);
        payButton.setOnClickListener(this::onClick);
        relativeLayout.setOnClickListener(this);
        radiogropPaymetMode = view.findViewById(R.id.radiogropPaymetMode);
        radioGooglePay = view.findViewById(R.id.radioGooglePay);
        radioPhonePe = view.findViewById(R.id.radioPhonePe);
        radioOther = view.findViewById(R.id.radioOther);
        // Keeps type in step with the radio group's checked id. The click listeners below set the
        // same codes and also uncheck the other two buttons.
        radiogropPaymetMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(group.getCheckedRadioButtonId()  == R.id.radioGooglePay) {
                    type=1;
                } else if(group.getCheckedRadioButtonId()  == R.id.radioPhonePe){
                    type=2;
                } else if(group.getCheckedRadioButtonId()  == R.id.radioOther) {
                    type=4;
                }
            }
        });
      radioGooglePay.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The click fires after the button has toggled, so a checked state means the user
              // just picked it; the other buttons are cleared and the code is set again.
              if(!radioGooglePay.isChecked()){
                  radioGooglePay.setChecked(false);
              }else {
                  setGoogleplayDisbled();
                  type=1;
                  radioGooglePay.setChecked(true);
              }
          }
      });
        radioPhonePe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!radioPhonePe.isChecked()){
                    radioPhonePe.setChecked(false);
                }else {
                    setphonepeDisbled();
                    type=2;
                    radioPhonePe.setChecked(true);
                }
            }
        });

        radioOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!radioOther.isChecked()){
                    radioOther.setChecked(false);
                }else {
                    setothersDisbled();
                    type=4;
                    radioOther.setChecked(true);
                }
            }
        });


        txt_othernote= view.findViewById(R.id.txt_othernote);

        txt_paytmnote= view.findViewById(R.id.txt_paytmnote);
        txt_phonepenote= view.findViewById(R.id.txt_phonepenote);
        txt_googlepaynote= view.findViewById(R.id.txt_googlepaynote);
        layoutGoogle= view.findViewById(R.id.layoutGoogle);
        // Tapping a payment layout both chooses the type and submits at once; see the matching
        // cases in onClick.
        layoutGoogle.setOnClickListener(this::onClick);
        layoutPhonepe= view.findViewById(R.id.layoutPhonepe);
        layoutPhonepe.setOnClickListener(this::onClick);
        layoutPaytm= view.findViewById(R.id.layoutPaytm);
        layoutPaytm.setOnClickListener(this::onClick);
        layoutOther= view.findViewById(R.id.layoutOther);
        layoutOther.setOnClickListener(this::onClick);

        // A View keeps one click listener, so this replaces the fragment handler set above for
        // payButton. A press runs these checks, which also require type to be non-zero.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = fieldAmount.getText().toString().trim();
                if (!amount.isEmpty()) {

                    // The decimal entry is compared with the integer limits. With min 100 and max
                    // 50000, "99.5" shows the minimum toast, while "50001" shows the maximum
                    // toast. parseDouble throws NumberFormatException for text that is not a
                    // number, and nothing in this listener catches it.
                    if(Double.parseDouble(amount)<minimumdepositamount){
                        Toast.makeText(getContext(), "Minimum Deposit Amount is ₹"+minimumdepositamount, Toast.LENGTH_SHORT).show();

                    }else if(Double.parseDouble(amount)>maximumdepositamount){
                        Toast.makeText(getContext(), "Maximum Deposit Amount is ₹"+maximumdepositamount, Toast.LENGTH_SHORT).show();

                    }else if(type==0){
                        Toast.makeText(getContext(), "Please choose payment method", Toast.LENGTH_SHORT).show();

                    }else {
                        tranId();
                    }
                } else {
                    fieldAmount.setError("enter amount");
                }
            }
        });
    }
    /**
     * Unchecks the two other radio buttons so that only the PaymentApp.GOOGLE_PAY choice stays
     * checked.
     */
    public void setGoogleplayDisbled(){
        radioPhonePe.setChecked(false);
        radioOther.setChecked(false);
    }
    /**
     * Same pattern as above, keeping only the PhonePe radio button checked.
     */
    public void setphonepeDisbled(){
        radioGooglePay.setChecked(false);
        radioOther.setChecked(false);
    }
    /**
     * Same pattern, keeping only the "other" radio button checked.
     */
    public void setothersDisbled(){
        radioGooglePay.setChecked(false);
        radioPhonePe.setChecked(false);
    }

    /**
     * Four chips per row, so the seven presets fill one full row and three cells of a second.
     */
    public void setAdapter() {
        numberListAdapter = new WalletListAdapter(getActivity(), gameNumberModels, selctedlist,this);
        list_wallet.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        list_wallet.setAdapter(numberListAdapter);
    }
    /**
     * Each preset is stored as its digit string, which the layout_Selection case copies straight
     * into the amount field.
     */
    public void setList() {
        gameNumberModels.add(new GameNumberModel("500", false));
        gameNumberModels .add(new GameNumberModel("1000", false));
        gameNumberModels .add(new GameNumberModel("2000", false));
        gameNumberModels .add(new GameNumberModel("5000", false));
        gameNumberModels .add(new GameNumberModel("10000", false));
        gameNumberModels .add(new GameNumberModel("50000", false));
        gameNumberModels .add(new GameNumberModel("100000", false));
    }
    /**
     * Both observers are tied to the view lifecycle, so they stop delivering when the view is
     * destroyed and are registered again on the next onCreateView.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null) {
                    if (adminDetaisModels.size() > 0) {
                        try {
                            // Only the first admin record is read. The steps share one try, so a
                            // value that fails Integer.parseInt skips every step after it. For
                            // example, a bad minimum leaves the maximum at 0, the UPI ids null and
                            // the notes unchanged, and the exception is dropped.
                            minimumdepositamount=Integer.parseInt(adminDetaisModels.get(0).getMin_deposit_rate());
                            maximumdepositamount = Integer.parseInt(adminDetaisModels.get(0).getMax_deposite_rate());
                            paytm_upi=adminDetaisModels.get(0).getPaytm_upiid();
                            phonpe_upi=adminDetaisModels.get(0).getPhonpe_upiid();
                            googlepay_upi=adminDetaisModels.get(0).getGooglepay_upiid();
                            other_upi=adminDetaisModels.get(0).getOtherupi_id();
                            txt_msg.setText(adminDetaisModels.get(0).getTxt_addfundmsg());
                            txt_googlepaynote.setText(adminDetaisModels.get(0).getGoogle_paynote());
                            txt_paytmnote.setText(adminDetaisModels.get(0).getPaytm_upinote());
                            txt_phonepenote.setText(adminDetaisModels.get(0).getPhonepe_upinote());
                            txt_othernote.setText(adminDetaisModels.get(0).getOther_paynote());
                            // The label shows the integer limit, for example "Minimum Deposit
                            // Amount ₹100".
                            txt_minamount.setText("Minimum Deposit Amount ₹"+minimumdepositamount);
                        }catch (Exception e){

                        }

                    }
                }
            }

        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null balance leaves the previous text in place instead of showing "₹null".
                if(s!=null) {
                    txtWalletBalance.setText("₹" + s);
                }
            }
        });
    }
    /**
     * Reads the first stored profile row and its first details entry, and writes that balance to
     * the static HomePageActivity.wallet_amt as well as the label. It observes with the activity
     * as owner, so updates keep arriving for as long as the activity lives.
     */
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(getActivity(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null) {
                    if (profileDetailListTables.size()> 0) {

                        HomePageActivity.wallet_amt= profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                        txtWalletBalance.setText(HomePageActivity.wallet_amt);
                    }
                }
            }
        });
    }

    /**
     * All four pay methods share one shape. Each records the payment label, re-reads and
     * re-formats the amount, then builds a request to the matching payee UPI id with this fragment
     * as the status listener. Any exception, such as an unparsable amount, is printed, and no
     * payment starts.
     */
    private void pay() {
        try {
            paymenttype="Other";
            amount = fieldAmount.getText().toString().trim();
            amountValue = Double.parseDouble(amount);
            // String.valueOf on the parsed Double yields, for example, "500.0" for an entry of
            // "500".
            String amt = String.valueOf(amountValue);
            String upi_id = HomePageActivity.upi_id;
            String payeeName = HomePageActivity.adminName;
            String payeeMerchantCode = HomePageActivity.marchant_code;
            String transactionRefId = transactionId;
            String description = "OK";
            // PaymentApp.ALL leaves the choice of UPI app to the device, instead of naming one app
            // as the other pay methods do.
            PaymentApp paymentApp = PaymentApp.ALL;

                easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                        .with(paymentApp)
                        .setPayeeVpa(other_upi)
                        .setPayeeName(payeeName)
                        .setTransactionId(transactionId)
                        .setTransactionRefId(transactionRefId)
                        .setPayeeMerchantCode(payeeMerchantCode)
                        .setDescription(description)
                        .setAmount(amt)
                        .build();

            easyUpiPayment.setPaymentStatusListener(this);

            // Results come back through onTransactionCompleted or onTransactionCancelled on this
            // fragment.
            easyUpiPayment.startPayment();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reached only when type is 3, which only a tap on layoutPaytm sets.
     */
    private void payPaytm() {
        try {
            paymenttype="Paytm";
            amount = fieldAmount.getText().toString().trim();
            amountValue = Double.parseDouble(amount);
            String amt = String.valueOf(amountValue);
            String upi_id = HomePageActivity.upi_id;
            String payeeName = HomePageActivity.adminName;
            String payeeMerchantCode = HomePageActivity.marchant_code;
            String transactionRefId = transactionId;
            String description = "OK";
            PaymentApp paymentApp = PaymentApp.PAYTM;
            easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                    .with(paymentApp)
                    .setPayeeVpa(paytm_upi)
                    .setPayeeName(payeeName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setPayeeMerchantCode(payeeMerchantCode)
                    .setDescription(description)
                    .setAmount(amt)
                    .build();

            easyUpiPayment.setPaymentStatusListener(this);

            easyUpiPayment.startPayment();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reached for type 2, set by the PhonePe radio button or by layoutPhonepe.
     */
    private void payPhonepe() {
        try {
            paymenttype="PhonePay";
            amount = fieldAmount.getText().toString().trim();
            amountValue = Double.parseDouble(amount);
            String amt = String.valueOf(amountValue);
            String upi_id = HomePageActivity.upi_id;
            String payeeName = HomePageActivity.adminName;
            String payeeMerchantCode = HomePageActivity.marchant_code;
            String transactionRefId = transactionId;
            String description = "OK";
            PaymentApp paymentApp = PaymentApp.PHONE_PE;


            easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                    .with(paymentApp)
                    .setPayeeVpa(phonpe_upi)
                    .setPayeeName(payeeName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setPayeeMerchantCode(payeeMerchantCode)
                    .setDescription(description)
                    .setAmount(amt)
                    .build();


            easyUpiPayment.setPaymentStatusListener(this);

            easyUpiPayment.startPayment();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

  /**
   * Reached for type 1. Unlike the other pay methods, it sends "Add money" as the description.
   */
  private void payGooglePay() {
        try {
            paymenttype="Google Pay";
            amount = fieldAmount.getText().toString().trim();
            amountValue = Double.parseDouble(amount);
            String amt = String.valueOf(amountValue);
            String upi_id = HomePageActivity.upi_id;
            String payeeName = HomePageActivity.adminName;
            String payeeMerchantCode = HomePageActivity.marchant_code;
            String transactionRefId = transactionId;
            String description = "Add money";

            PaymentApp paymentApp = PaymentApp.GOOGLE_PAY;


            easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                    .with(paymentApp)
                    .setPayeeVpa(googlepay_upi)
                    .setPayeeName(payeeName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setPayeeMerchantCode(payeeMerchantCode)
                    .setDescription(description)
                    .setAmount(amt)
                    .build();
            easyUpiPayment.setPaymentStatusListener(this);

            easyUpiPayment.startPayment();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only SUCCESS leads to the server call. FAILURE and SUBMITTED just show a toast, and any
     * other status falls through with no action.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        Log.d("TransactionDetails", transactionDetails.toString());
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }
    /**
     * A cancelled payment does nothing here, so the form stays as it was and no add-money request
     * is sent.
     */
    @Override
    public void onTransactionCancelled() {

    }

    /**
     * Uses the amount, transactionId and paymenttype fields that are still set from the request
     * that started this payment.
     */
    private void onTransactionSuccess() {
        // Payment Success
        addMoney();
    }

    private void onTransactionSubmitted() {
        toast("Pending | Submitted");
    }

    private void onTransactionFailed() {
        toast("Failed");
    }

    private void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Step one of every deposit. It asks the server for a transaction id for memberId, and on a
     * "success" status it stores the id and dispatches on type. A type outside 1 to 4, such as 0
     * from the addmoney case in onClick, hides the dialog and starts no payment.
     */
    public void tranId() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getTransectionId(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // After the fragment is detached getContext() is null, so the callback returns
                // before touching views or the toast.
                if (getContext() == null) return;
                progressBar.hideDiaolg();
                // An unsuccessful HTTP reply hides the dialog and shows no message; only a
                // successful reply with another status shows "Network Error".
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        transactionId = response.body().getTransection_id();
                        if(type==1){
                            payGooglePay();
                        }else  if(type==2){
                            payPhonepe();
                        }
                        else  if(type==3){
                            payPaytm();
                        }
                        else  if(type==4){
                            pay();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
    /**
     * Final step, reached only from onTransactionSuccess. It reports the deposit with the member
     * id, the amount as typed, the transaction id and the payment label. On a "success" status it
     * hides the form and shows the success card.
     */
    public void addMoney() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call =  apiConfig.addMoneyInfo(memberId, amount,transactionId,paymenttype);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (getContext() == null) return;
                // The message is read with a null check before the status test, so a non-"success"
                // reply can show the server's own text.
                String message = response.body() != null ? response.body().getMessage() : null;
                progressBar.hideDiaolg();
                // Replaces the success button's listener: closing the card also starts
                // HomePageActivity.
                btnSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        success.setVisibility(View.GONE);
                        startActivity(new Intent(getActivity(), HomePageActivity.class));
                    }
                });
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        layout.setVisibility(View.GONE);
                        success.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), "Add Money Request has been successfully send", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
    /**
     * Shared click handler for the views registered with this::onClick or this. The four layout
     * cases set type before running the same amount checks. The addmoney case leaves type as it
     * is.
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addmoney:
                    amount = fieldAmount.getText().toString().trim();
                    if (!amount.isEmpty()) {

                        if(Double.parseDouble(amount)<minimumdepositamount){
                            Toast.makeText(getContext(), "Minimum Deposit Amount is ₹"+minimumdepositamount, Toast.LENGTH_SHORT).show();

                        }else if(Double.parseDouble(amount)>maximumdepositamount){
                            Toast.makeText(getContext(), "Maximum Deposit Amount is ₹"+maximumdepositamount, Toast.LENGTH_SHORT).show();

                        }else {
                            tranId();
                        }
                    } else {
                        fieldAmount.setError("enter amount");
                    }
                    break;
                case R.id.layoutGoogle:
                    type=1;
                    amount = fieldAmount.getText().toString().trim();
                    if (!amount.isEmpty()) {

                        if(Double.parseDouble(amount)<minimumdepositamount){
                            Toast.makeText(getContext(), "Minimum Deposit Amount is ₹"+minimumdepositamount, Toast.LENGTH_SHORT).show();

                        }else if(Double.parseDouble(amount)>maximumdepositamount){
                            Toast.makeText(getContext(), "Maximum Deposit Amount is ₹"+maximumdepositamount, Toast.LENGTH_SHORT).show();

                        }else {
                            tranId();
                        }
                    } else {
                        fieldAmount.setError("enter amount");
                    }
                    break;
                case R.id.layoutPhonepe:
                    type=2;
                    amount = fieldAmount.getText().toString().trim();
                    if (!amount.isEmpty()) {

                        if(Double.parseDouble(amount)<minimumdepositamount){
                            Toast.makeText(getContext(), "Minimum Deposit Amount is ₹"+minimumdepositamount, Toast.LENGTH_SHORT).show();

                        }else if(Double.parseDouble(amount)>maximumdepositamount){
                            Toast.makeText(getContext(), "Maximum Deposit Amount is ₹"+maximumdepositamount, Toast.LENGTH_SHORT).show();

                        }else {
                            tranId();
                        }
                    } else {
                        fieldAmount.setError("enter amount");
                    }
                    break;
                case R.id.layoutPaytm:
                    type=3;
                    amount = fieldAmount.getText().toString().trim();
                    if (!amount.isEmpty()) {

                        if(Double.parseDouble(amount)<minimumdepositamount){
                            Toast.makeText(getContext(), "Minimum Deposit Amount is ₹"+minimumdepositamount, Toast.LENGTH_SHORT).show();

                        }else if(Double.parseDouble(amount)>maximumdepositamount){
                            Toast.makeText(getContext(), "Maximum Deposit Amount is ₹"+maximumdepositamount, Toast.LENGTH_SHORT).show();

                        }else {
                            tranId();
                        }
                    } else {
                        fieldAmount.setError("enter amount");
                    }
                    break;
                case R.id.layoutOther:
                    type=4;
                    amount = fieldAmount.getText().toString().trim();
                    if (!amount.isEmpty()) {

                        if(Double.parseDouble(amount)<minimumdepositamount){
                            Toast.makeText(getContext(), "Minimum Deposit Amount is ₹"+minimumdepositamount, Toast.LENGTH_SHORT).show();

                        }else if(Double.parseDouble(amount)>maximumdepositamount){
                            Toast.makeText(getContext(), "Maximum Deposit Amount is ₹"+maximumdepositamount, Toast.LENGTH_SHORT).show();

                        }else {
                            tranId();
                        }
                    } else {
                        fieldAmount.setError("enter amount");
                    }
                    break;
                // A preset chip was tapped; its Integer tag is its index in gameNumberModels. For
                // example, tag 2 selects "2000", makes it the only selected entry, refreshes the
                // grid and puts "2000" into the amount field.
                case R.id.layout_Selection:
                    int pos = (int) v.getTag();
                    selctedlist.clear();
                    selctedlist.add(new GameNumberModel(gameNumberModels.get(pos).getNumber(), false));
                    numberListAdapter.setData(gameNumberModels,selctedlist);
                    fieldAmount.setText(gameNumberModels.get(pos).getNumber());
                    break;

                // Hides the success card and opens HomePageActivity.
                case R.id.successAddMoneyBtn:
                    success.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), HomePageActivity.class));
                    break;
            }
        }


}
