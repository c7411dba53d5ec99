/*
 * Runs the forgot-password flow: the user enters a 10-digit phone number, asks the server for an
 * OTP, then submits the 4-digit OTP together with a new password. Each button routes through
 * onClick to a Retrofit call, and each callback reads the shared status field and changes which
 * views are shown. When an OTP is sent, a 30-second countdown starts and the SMS User Consent API
 * listens for the message. onStart and onStop register and unregister the receiver that hands the
 * SMS to onActivityResult. That method pulls out four digits and runs the same verify path as a
 * tap. A verified OTP leads to forgatePassDetails, which saves the new password and returns to the
 * login screen.
 */
package com.talronix.Fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.talronix.Activity.LoginActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgatePasswordFragment extends Fragment implements View.OnClickListener  {
    EditText mobileNumEdit, forgatePassEdit;
    PinView otpPinView;
    AppCompatButton sendOtpBtn, verifyOtpBtn;
    TextView toolbarAdminNumber, txtAddminEmail, txtAddminMobile;
    TextView timerOtp, resendOtp;
    ProgressBar progressBar;
    View view;
    /**
     * Each action re-reads these from the input views just before use, so they hold whatever was
     * typed at the last button press.
     */
    String mobileString, forgatePassString, otpString;
    /**
     * Sent unchanged with both the first send and the resend request.
     */
    String otpType = "0";
    /**
     * status is overwritten by every response callback; verifyType is sent unchanged with the
     * verify request.
     */
    String status, verifyType = "1";
    /**
     * Shared between the countdown's onTick and countDownTimerMethod, which resets it to 30 before
     * each timer starts.
     */
    int count = 30;
    DataViewModel mainViewModel;
    /**
     * Replaced by the list from each LiveData update, so the initial empty list only lasts until
     * the first update arrives.
     */
    List<AdminDetaisModel> adminDetaisModels1 = new ArrayList<>();
    CardView cardVerify;
    Toolbar toolbarLogin;
    /**
     * Request code that ties the consent screen started by smsReceiver to its answer in
     * onActivityResult.
     */
    private static final int REQ_USER_CONSENT = 200;

    public ForgatePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_forgate_password, container, false);
        // init must run before mutablelivedata, because the observer writes into the toolbar and
        // contact text views that init looks up.
        init();
        mutablelivedata();
        return view;
    }

    private void init() {
        progressBar = new ProgressBar(getActivity());
        mobileNumEdit = view.findViewById(R.id.forgate_pass_mobile);
        forgatePassEdit = view.findViewById(R.id.forgatePassEdit);
        otpPinView = view.findViewById(R.id.forgatePinOtp);
        sendOtpBtn = view.findViewById(R.id.sendOtp);
        verifyOtpBtn = view.findViewById(R.id.verifyOtp);
        timerOtp = view.findViewById(R.id.timerOtp);
        resendOtp = view.findViewById(R.id.resendOtp);
        cardVerify = view.findViewById(R.id.cardVerify);

        txtAddminEmail = view.findViewById(R.id.txtAddminEmail);
        txtAddminMobile = view.findViewById(R.id.txtAddminMobile);
        toolbarLogin = view.findViewById(R.id.toolbarlogin);
        // The admin number view is looked up inside the toolbar rather than the root layout.
        toolbarAdminNumber = toolbarLogin.findViewById(R.id.toolbarAdminNumber);

        sendOtpBtn.setOnClickListener(this);
        verifyOtpBtn.setOnClickListener(this);
        resendOtp.setOnClickListener(this);
    }
    private void countDownTimerMethod() {
        count = 30;

        // The first tick fires right away and then about every second, so the label counts down
        // from 30; when the timer ends the label is hidden and the resend link appears.
        new CountDownTimer(31000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerOtp.setVisibility(View.VISIBLE);
                timerOtp.setText("Left Time" + String.valueOf(count));
                // Decremented after display, so the first tick shows 30.
                count--;
            }

            @Override
            public void onFinish() {
                timerOtp.setVisibility(View.GONE);
                resendOtp.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public void mutablelivedata() {
        // we access MainViewmodel using ViewModelProviders and move forward
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // fetchadmindetailmodel() returns LiveData with the admin contact details
        mainViewModel.fetchadmindetailmodel().observe(getActivity(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                adminDetaisModels1 = adminDetaisModels;
                // A null or empty list leaves the labels unchanged; when it has entries, only the
                // first one is shown.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    String mobilenumber = adminDetaisModels1.get(0).getMobile();
                    String email = adminDetaisModels1.get(0).getContact_email();

                    toolbarAdminNumber.setText("Games " + mobilenumber);
                    txtAddminEmail.setText("Email: " + email);
                    txtAddminMobile.setText("Mo." + mobilenumber);

                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // In each branch the request is queued before the keyboard is hidden, so the network call
        // does not wait for the keyboard.
        switch (view.getId()){
            case R.id.sendOtp:
                sendOtpMethod();
                closeKeyboard();
                break;

            case R.id.verifyOtp:
                verifyOtpMethod();
                closeKeyboard();
                break;

            case R.id.resendOtp:
                resendOtp();
                closeKeyboard();
                break;
        }
    }

    private void sendOtpMethod() {
        mobileString = mobileNumEdit.getText().toString().trim();
        // Checks run in order and the first failure stops the request. For example, "98765" is not
        // empty but has length 5, so only the toast is shown.
        if (mobileString.isEmpty()){
            mobileNumEdit.setError("Please enter phone number");
        }  else if(mobileString.length() != 10){
            Toast.makeText(getContext(), "Please enter valid phone number", Toast.LENGTH_LONG).show();
        }else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.sendOtpForgatePass(mobileString, otpType);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // After the fragment is detached, the callback returns before touching any
                    // views or the dialog.
                    if (getContext() == null) return;
                    if (response.isSuccessful()){
                        status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")){
                            forgatePassEdit.setVisibility(View.VISIBLE);
                            otpPinView.setVisibility(View.VISIBLE);
                            // On success the password field, PIN view and verify card appear and
                            // the send button is hidden, so a second send can only go through the
                            // resend link.
                            countDownTimerMethod();
                            startSmsUserConsent();
                            sendOtpBtn.setVisibility(View.GONE);
                            cardVerify.setVisibility(View.VISIBLE);

                        }else {
                            Toast.makeText(getContext(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Reached for both success and non-success statuses, and for non-2xx
                    // responses, whenever the fragment is still attached.
                    progressBar.hideDiaolg();
                }
                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network connection failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }

    /**
     * The OTP must be exactly 4 characters and the new password must not be empty. Only a
     * "success" status moves on to submitting the new password. Any other status is shown as a
     * toast.
     */
    private void verifyOtpMethod() {
        // Both the phone number and the OTP are re-read here, because this method also runs from
        // getOtpFromMessage after the PIN view is filled.
        mobileString = mobileNumEdit.getText().toString().trim();
        otpString = otpPinView.getText().toString().trim();
        if (mobileString.isEmpty()){
            mobileNumEdit.setError("Please enter phone number");
        } else if(mobileString.length() != 10){
            Toast.makeText(getContext(), "Please enter valid phone number", Toast.LENGTH_SHORT).show();
        }
        else if (otpString.isEmpty()){
            otpPinView.setError("Please enter otp");
        }else if (otpString.length() != 4){
            Toast.makeText(getContext(), "Please enter valid otp", Toast.LENGTH_SHORT).show();
        }else if (forgatePassEdit.getText().toString().trim().isEmpty()){
            forgatePassEdit.setError("Please enter new password");
        }else{
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.verifyForgatePass(mobileString,otpString,verifyType);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (getContext() == null) return;
                    // The dialog is closed before the status is checked, so it does not stay up
                    // while forgatePassDetails runs its own request.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()){
                        status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")){
                           // The new password is read again now, after the OTP is accepted; the
                           // check before the request kept an empty one from being sent.
                           forgatePassDetails();
                              }else {
                            Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                }
            });

        }
    }

    /**
     * Uses the same request and checks as sendOtpMethod, but shows no progress dialog and does not
     * start a new SMS consent listener. On success it restarts the countdown.
     */
    private void resendOtp() {
        mobileString = mobileNumEdit.getText().toString().trim();
        if (mobileString.isEmpty()){
            mobileNumEdit.setError("Please enter phone number");
        }  else if(mobileString.length() != 10){
            Toast.makeText(getContext(), "Please enter valid phone number", Toast.LENGTH_LONG).show();
        }else {
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.sendOtpForgatePass(mobileString,otpType);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (getContext() == null) return;
                    if (response.isSuccessful()){
                        status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")){

                            otpPinView.setVisibility(View.VISIBLE);
                            countDownTimerMethod();
                            sendOtpBtn.setVisibility(View.GONE);
                            cardVerify.setVisibility(View.VISIBLE);
                            Toast.makeText(getContext(), "Resend otp successfully", Toast.LENGTH_SHORT).show();

                        }else {
                            Toast.makeText(getContext(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network connection failure", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * The number and password are read from the views again when the OTP is accepted, so edits
     * made while verification was running are what gets submitted.
     */
    private void forgatePassDetails() {
        mobileString = mobileNumEdit.getText().toString().trim();
        forgatePassString = forgatePassEdit.getText().toString().trim();

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.forgatePassword(mobileString, forgatePassString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (getContext() == null) return;
                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        Toast.makeText(getContext(), "Forget password successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so Back from the login screen cannot return to this flow.
                        getActivity().finishAffinity();

                    }else {
                        Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Network connection failure", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void closeKeyboard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the fragment's root view for the window token, so it works whichever field has
        // focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hears the SMS that startSmsUserConsent waits for and opens the consent screen, whose answer
     * comes back to onActivityResult.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The status extra tells a matching SMS apart from other outcomes. Any code other than
            // SUCCESS is ignored.
            Status smsStatus = (Status) intent.getExtras().get(SmsRetriever.EXTRA_STATUS);
            if (smsStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                startActivityForResult((Intent) intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT), REQ_USER_CONSENT);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the flags overload is used to mark the receiver as exported. The
            // SmsRetriever send permission limits delivery to broadcasters that hold it.
            getActivity().registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is only registered while the
        // fragment is started.
        getActivity().unregisterReceiver(smsReceiver);
    }

    private void startSmsUserConsent() {
        // Passing null as the sender lets a message from any number trigger the consent prompt.
        // Both result listeners are empty, so a failure to start listening goes unreported.
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        //We can add sender phone number or leave it blank
        client.startSmsUserConsent(null)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_USER_CONSENT) {
            // If the user declines, or no data is returned, the OTP is left for manual entry.
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                //That gives all message to us.
                // We need to get the code from inside with regex
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    private void getOtpFromMessage(String message) {
        // This will match any 4 digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(message);
        // Takes the first run of four digits in the text. For example, "Code 123456 is valid"
        // yields "1234". If no four-digit run is found, nothing changes.
        if (matcher.find()) {
            otpPinView.setText(matcher.group(0));
            // Autofill goes through the same validation as the verify button, so an empty password
            // field stops it with an error.
            verifyOtpMethod();
        }
    }


}
