/*
 * An activity that registers a user in three server steps: request an OTP for the phone number,
 * verify the OTP, then submit the account details. sendOtp validates the form and copies the name,
 * phone, password and passcode into String fields; verifyOtp and submitRegistarationDetails later
 * reuse those fields, so a successful sendOtp has to come first. On success the member status and
 * id are saved to the "CustomerDetails" preferences and HomePageActivity replaces the whole task.
 * Admin contact details reach the screen through a DataViewModel LiveData and fill the fields that
 * the call, WhatsApp and Telegram buttons read.
 */
package com.talronix.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.chaos.view.PinView;
import com.talronix.Activity.HomePageActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * It extends AppCompatActivity and acts as its own click listener. One onClick switch handles the
 * OTP buttons, the Telegram icon and the two show/hide toggles, while the call and WhatsApp icons
 * get their own anonymous listeners.
 */
public class RegistrationFragment extends AppCompatActivity implements View.OnClickListener, LifecycleOwner {

    DataViewModel mainViewModel;
    EditText nameEdit, phoneNumberEdit,passwordEdit;
    PinView otpRegisterPinView;
    TextView timeTxt, resendOtpTxtView, sendOtpBtn, verifyOtpBtn;
    ProgressBar progressBar;
    ImageView imgLoginCall,imgLoginWhatsapp,imgLoginTelegram;
    View view;
    TextView txtAddminEmail,txtAddminMobile,adminWhatsapp;
    Toolbar toolbarLogin;
    TextView toolbarAdminNumber;
    LinearLayout layout_click;
    ImageView imgoldpass;
    ImageView imgoldpasscode;

    LinearLayout layout_otp,layout_registration;
    /**
     * status holds the last server status string and is overwritten by every callback; the other
     * strings are captured by sendOtp and reused by the later calls.
     */
    String status, nameString, phoneNumString,passwordString, otpString;
    /**
     * Seconds shown by the countdown label; countDownTimerMethod resets it to 30 each time it
     * starts.
     */
    int count = 30;
    /**
     * Values passed as the type argument of the sendOtp and verifyOtp endpoints respectively.
     */
    String sendOtpType = "0";
    String verifyOtpType = "1";
    EditText passcode_registration;
    TextView txtPasscode;

    /**
     * Admin contact values stay null until the LiveData delivers a non-empty list; the contact
     * buttons concatenate them into URIs as they are at click time.
     */
    public String mobilenumber;
    public String whatsappno;
    public String telegramid;
    ImageView imgCnewpass;
    // Passcode entered in the passcode field and sent with the registration
    String passcodeString = "";
    /**
     * Loaded in init from "CustomerDetails", "" when the key is absent, and sent as the last
     * registration argument.
     */
    String referid="";

    /**
     * Replaced by each list the LiveData emits, so it can become null or empty.
     */
    List<AdminDetaisModel> adminDetaisModels1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_registration);
        // init must run first because dail, chat and mutablelivedata use the views it looks up.
        init();
        dail();
        chat();
        mutablelivedata();
    }

    private void init() {

        // The same preferences file is written again after a successful registration.
        SharedPreferences sharedPreferences=getSharedPreferences("CustomerDetails",MODE_PRIVATE);
        referid=sharedPreferences.getString("referid","");

        progressBar = new ProgressBar(this);

        nameEdit = findViewById(R.id.nameRegistration);
        layout_click=findViewById(R.id.layout_click);
        phoneNumberEdit = findViewById(R.id.phone_num_registration);
        passwordEdit = findViewById(R.id.pass_registration);

        otpRegisterPinView = findViewById(R.id.registerPinOtp);

        timeTxt = findViewById(R.id.timerOtpRegistration);
        resendOtpTxtView = findViewById(R.id.resendOtpRegistration);
        sendOtpBtn = findViewById(R.id.sendOtpRegistration);
        verifyOtpBtn = findViewById(R.id.verifyotpRegistration);

        passcode_registration=findViewById(R.id.passcode_registration);
        txtPasscode=findViewById(R.id.txtPasscode);
        imgLoginCall=findViewById(R.id.imgLoginCall);
        imgLoginWhatsapp=findViewById(R.id.imgLoginWhatsapp);
        imgLoginTelegram=findViewById(R.id.imgLoginTelegram);
        imgLoginTelegram.setOnClickListener(this);
        imgoldpass=findViewById(R.id.imgoldpass);
        imgoldpass.setOnClickListener(this);
        imgoldpasscode=findViewById(R.id.imgoldpasscode);
        imgoldpasscode.setOnClickListener(this);
        txtAddminEmail=findViewById(R.id.txtAddminEmail);
        txtAddminMobile=findViewById(R.id.txtAddminMobile);
        adminWhatsapp=findViewById(R.id.adminWhatsapp);

        layout_otp=findViewById(R.id.layout_otp);
        layout_registration=findViewById(R.id.layout_registration);

        toolbarLogin=findViewById(R.id.toolbarlogin);
        // Looked up inside the toolbar view rather than the whole layout.
        toolbarAdminNumber=toolbarLogin.findViewById(R.id.toolbarAdminNumber);

        sendOtpBtn.setOnClickListener(this);
        verifyOtpBtn.setOnClickListener(this);
        resendOtpTxtView.setOnClickListener(this);



        layout_click.setOnClickListener(this);

    }

    public void dail() {
        imgLoginCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                String mobileNumber = "tel:" + mobilenumber;
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(mobileNumber));
                startActivity(callIntent);
            }
        });
    }

    public void chat() {

        SharedPreferences sharedPreferences= getSharedPreferences("AppData1", MODE_PRIVATE);

        imgLoginWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{

                    // The fixed prefix is prepended as is, e.g. whatsappno "9876543210" gives
                    // "+919876543210" in the phone query parameter.
                    String toNum="+91"+whatsappno;
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNum));
                    startActivity(sendIntent);
                }

                catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the listed ids do anything; any other view that uses this listener falls through
        // the switch.
        switch (view.getId()) {

            case R.id.sendOtpRegistration:
                sendOtp();
                break;

            case R.id.verifyotpRegistration:
                verifyOtp();
                break;

            case R.id.resendOtpRegistration:
                resendOtp();
                break;

            case R.id.imgLoginTelegram:
                // Opens the admin's Telegram as the login screen's button does.
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                    telegramIntent.setData(Uri.parse("https://telegram.me/" + telegramid));
                    startActivity(telegramIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Telegram not Installed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgoldpass:
                // getInstance returns a shared singleton, so equals detects a masked field; a
                // masked field is switched to plain text with the checked icon, and any other
                // state is masked again with the unchecked icon.
                if (passwordEdit.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    imgoldpass.setImageResource(R.drawable.checkedd);
                    //Show Password
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgoldpass.setImageResource(R.drawable.uncheckedd);
                    //Hide Password
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.imgoldpasscode:
                // The same toggle as the password field, applied to the passcode field and its own
                // icon.
                if (passcode_registration.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    imgoldpasscode.setImageResource(R.drawable.checkedd);
                    //Show Password
                    passcode_registration.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgoldpasscode.setImageResource(R.drawable.uncheckedd);
                    //Hide Password
                    passcode_registration.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    public void countDownTimerMethod() {
        count = 30;
        // The label is driven by count rather than millisUntilFinished, so the first tick shows 30
        // and each later tick one less; when the 31 s run out, onFinish hides the label and
        // reveals the resend link. Each call starts a new independent timer.
        new CountDownTimer(31000, 1000) {
            public void onTick(long millisUntilFinished) {
                timeTxt.setVisibility(View.VISIBLE);
                timeTxt.setText("Left Time: " + String.valueOf(count));
                count--;
            }

            public void onFinish() {
                timeTxt.setVisibility(View.GONE);
                resendOtpTxtView.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    public void mutablelivedata() {
        // ViewModelProviders.of(this) scopes the view model to this activity; observe(this) binds
        // the observer to its lifecycle, so updates arrive only while it is active.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchadmindetailmodel().observe(this, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                adminDetaisModels1 = adminDetaisModels;
                // Only the first element is used; a null or empty list leaves the earlier contact
                // values and labels unchanged.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {

                    mobilenumber = adminDetaisModels1.get(0).getMobile();
                    whatsappno = adminDetaisModels1.get(0).getWhatsappNumber();
                    telegramid= adminDetaisModels.get(0).getTelegram_id();

                    toolbarAdminNumber.setText("Games " +mobilenumber);
                    txtAddminMobile.setText(mobilenumber);
                    adminWhatsapp.setText(whatsappno);

                }
            }
        });
    }

    private void sendOtp() {

        // Trimming makes a whitespace-only entry count as empty.
        nameString = nameEdit.getText().toString().trim();
        phoneNumString = phoneNumberEdit.getText().toString().trim();
        passwordString = passwordEdit.getText().toString().trim();
        passcodeString = passcode_registration.getText().toString().trim();

        // Checks run in order and the first failure wins, so only one error appears per tap. For
        // example, phone "98765" has length 5 and stops at the toast below, while a 10-character
        // phone with password "abc" stops at the six-character check. The passcode is checked for
        // exactly 4 characters, not for digits.
        if (nameString.isEmpty()) {
            nameEdit.setError("Please Enter name");
        } else if(phoneNumString.isEmpty()) {
            phoneNumberEdit.setError("Please enter phone number");

        } else if(phoneNumString.length()!=10) {
            Toast.makeText(getApplicationContext(), "Please enter valide phone number", Toast.LENGTH_SHORT).show();

        }  else if(passwordString.length() < 6){
            passwordEdit.setError("Please enter minimum 6 digit password");
            passwordEdit.requestFocus();

        }

        else if(passwordString.isEmpty()){

            passwordEdit.setError("Please enter Password");
        } else if(passcodeString.isEmpty()) {
            passcode_registration.setError("Please enter Passcode 4 Digite");

        }else if(passcodeString.length()!=4) {
            Toast.makeText(getApplicationContext(), "Enter Valid Passcode 4 digite", Toast.LENGTH_SHORT).show();

        }
        else {
            // The dialog is hidden in both callbacks, whatever the outcome.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.sendOtp(phoneNumString, sendOtpType);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // A non-2xx response shows no message; the dialog is still hidden below.
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        // Compared ignoring case: "success" starts the countdown and swaps the
                        // form for the OTP layout, "allReadyExist" keeps the form visible, and any
                        // other status only shows a toast.
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getApplicationContext(), "Otp Send Successfully", Toast.LENGTH_LONG).show();
                            countDownTimerMethod();
                            layout_otp.setVisibility(View.VISIBLE);
                            layout_registration.setVisibility(View.GONE);

                        }else if (status.equalsIgnoreCase("allReadyExist")) {
                            Toast.makeText(getApplicationContext(), "Mobile Number Allready Register", Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(getApplicationContext(), "Otp Can't Send Server", Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressBar.hideDiaolg();
                }
                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }

    }


    private void verifyOtp() {

        // The phone is read again from its field; the form is hidden once the OTP layout shows, so
        // it normally still holds the number the OTP was sent to.
        phoneNumString = phoneNumberEdit.getText().toString().trim();
        otpString = otpRegisterPinView.getText().toString().trim();

        if (otpString.isEmpty()) {
            otpRegisterPinView.setError("enter otp");

        }else if(otpString.length()!=4) {
            Toast.makeText(getApplicationContext(), "Enter Valid Otp" , Toast.LENGTH_SHORT).show();

        }else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.verifyOtp(phoneNumString, otpString, verifyOtpType);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // Hidden before branching, so the registration request that may follow runs
                    // without the dialog.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            // Sends the name, password and passcode captured by the last sendOtp,
                            // not values read again from the form.
                            submitRegistarationDetails();
                        } else if (status.equalsIgnoreCase("Incorrect")) {
                            Toast.makeText(getApplicationContext(), "Otp Incorrect", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "verify failure", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {

                    Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }

    /**
     * No validation here; it resends to phoneNumString as last set by sendOtp or verifyOtp. The
     * resend link is revealed in onFinish, after a successful send has started the countdown.
     */
    private void resendOtp() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.sendOtp(phoneNumString, sendOtpType);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // Shows the label and hides the link before the countdown restarts, so the
                        // link stays hidden until the new timer ends.
                        timeTxt.setVisibility(View.VISIBLE);
                        resendOtpTxtView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Otp Resend Successfully", Toast.LENGTH_LONG).show();
                        countDownTimerMethod();
                    } else {
                        Toast.makeText(getApplicationContext(), "Otp Can't Send Server", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void submitRegistarationDetails() {

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // The fifth argument is always an empty string and the sixth is the stored referid.
        Call<DataResponse> call = apiConfig.userRegistration(nameString, phoneNumString, passwordString,passcodeString, "",referid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {

                        Toast.makeText(getApplicationContext(), "User Registration Successfully", Toast.LENGTH_SHORT).show();
                        String member_status = response.body().getMemberStatus();

                        // commit writes synchronously, so the status and member id are stored
                        // before the home screen starts.
                        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferences.edit();
                        myEdit.putString("CustomerStatus", member_status);
                        myEdit.putString("CustomerId", response.body().getMemberId());
                        myEdit.commit();

                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and those below it in the task, so
                        // Back does not return to registration.
                        finishAffinity();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Registration Unsuccessfully", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
