/*
 * Shows a login form for mobile number and password and sends them to the login API through
 * Retrofit. On a "success" status it stores the returned member id under CustomerId in the
 * CustomerDetails preferences, then opens HomePageActivity and closes itself. onCreate wires views
 * and listeners in init, then starts observing admin contact details from DataViewModel. That
 * observer fills mobilenumber, whatsappno and telegramid, which the call, WhatsApp and Telegram
 * click handlers read only when tapped. The registration and password-reset links open other
 * screens with a typeId extra, and the back key asks for confirmation before sending the user to
 * the home screen.
 */
package com.talronix.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Fragments.RegistrationFragment;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener , LifecycleOwner{

    EditText mobileEdit,passwordEdit;
    TextView loginBtn,registration,forgatePassword,adminWhatsapp,txtwhatspno,toolbarAdminNumber,txtAddminMobile,txtAddminEmail;
    AppCompatCheckBox checkPassowrdShow;
    ProgressBar progressBar;
    String mobileNumString,passwordString;

    String status;
    public String mobilenumber;
    /**
     * Admin contact values written by the observer in mutablelivedata and read by the contact
     * click handlers; they stay unset until the first non-empty list arrives.
     */
    public  String whatsappno,telegramid;

    List<AdminDetaisModel> adminDetaisModels1=new ArrayList<>();

    /**
     * Set from every successful HTTP login response before the status is checked, so they hold the
     * last server reply even when the login was refused.
     */
    public static String name,mobileNumber;
    ImageView imgLoginCall,imgLoginWhatsapp,imgLoginTelegram;
    Toolbar toolbarLogin;
    DataViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Focus is read before init and the observer are set up; when some view already holds
        // focus, its soft keyboard is dismissed at the end of onCreate.
        View field= getCurrentFocus();
        init();
        mutablelivedata();

        dail();
        chat();
        if (field!=null){
            InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(field.getWindowToken(),0);
        }
    }
   void getTelegram() {
        try {
         Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
         // telegramid is appended to a fixed telegram.me address and opened with ACTION_VIEW; if
         // no activity can handle it, startActivity throws and the catch shows a toast instead.
         telegramIntent.setData(Uri.parse("https://telegram.me/" + telegramid));
          startActivity(telegramIntent);
              } catch (Exception e) {
           Toast.makeText(getApplicationContext(), "Telegram not Installed",Toast.LENGTH_SHORT).show();
          }
    }

    public void dail()
    {
        imgLoginCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobilenumber is read at tap time, so the dialer gets the latest value the admin
                // observer wrote; ACTION_DIAL only fills in the dialer and places no call by
                // itself.
                final String phone = "tel:" +mobilenumber;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(phone));
                startActivity(intent);

            }

        });
    }

    public void chat()
    {
        SharedPreferences sharedpreferences = getSharedPreferences("AppData1", Context.MODE_PRIVATE);

        imgLoginWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The stored WhatsApp number is prefixed with a fixed dialing code and passed
                    // as the phone query parameter of the WhatsApp send URL.
                    String toNum="+91"+whatsappno;
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+ toNum));
                    startActivity(sendIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "it may be dont have whatsapp application",Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }



    private void init() {

        progressBar=new ProgressBar(this);
        mobileEdit=findViewById(R.id.phone_num_login);
        passwordEdit=findViewById(R.id.password_login);
        loginBtn=findViewById(R.id.loginBtn);
        txtAddminEmail=findViewById(R.id.txtAddminEmail);
        txtAddminMobile=findViewById(R.id.txtAddminMobile);
        adminWhatsapp=findViewById(R.id.adminWhatsapp);
        toolbarLogin=findViewById(R.id.toolbarlogin);
        // The admin number label lives inside the toolbar layout, so it is looked up through
        // toolbarLogin rather than the activity root.
        toolbarAdminNumber=toolbarLogin.findViewById(R.id.toolbarAdminNumber);
        registration=findViewById(R.id.newRegistrationTextView);
        forgatePassword=findViewById(R.id.forgatePasswordTextView);
        imgLoginCall = findViewById(R.id.imgLoginCall);
        imgLoginWhatsapp = findViewById(R.id.imgLoginWhatsapp);
        imgLoginTelegram = findViewById(R.id.imgLoginTelegram);
        imgLoginTelegram.setOnClickListener(this);

        checkPassowrdShow=findViewById(R.id.checkPassowrd);
        // Checked shows the password as plain text; unchecked restores the masked password
        // transformation.
        checkPassowrdShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // hide password
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // show password
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        loginBtn.setOnClickListener(this);
        registration.setOnClickListener(this);
        forgatePassword.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

       // One listener serves the login button, both text links and the Telegram icon; each case is
       // keyed by view id, and any other id is ignored.
       switch (v.getId())
       {
           case R.id.loginBtn:
              // login only starts an asynchronous request, so the keyboard is closed right away
              // rather than after the server replies.
              login();
              closeKeyboard();
              break;
           case R.id.newRegistrationTextView:
               // Opens RegistrationFragment as an activity with typeId 1; the forgot-password link
               // below opens ReplaceActivity with typeId 2.
               Intent intent=new Intent(LoginActivity.this,RegistrationFragment.class);
               intent.putExtra("typeId","1");
               startActivity(intent);
               break;
           case R.id.forgatePasswordTextView:
               Intent intent1=new Intent(LoginActivity.this, ReplaceActivity.class);
               intent1.putExtra("typeId","2");
               startActivity(intent1);
               break;
           case R.id.imgLoginTelegram:
               getTelegram();
               break;
       }
    }

    private void login() {

        // Both inputs are trimmed first, so spaces around a number or password are dropped before
        // the checks and before sending.
        mobileNumString=mobileEdit.getText().toString().trim();
        passwordString=passwordEdit.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty number, then length, then empty
        // password. Example: "98765" passes the first check but has length 5, so only a toast
        // appears and no request is made.
        if (mobileNumString.isEmpty())
        {
            mobileEdit.setError("Please enter mobile number");
        }
        else if (mobileNumString.length()!=10)
        {
           Toast.makeText(this,"Enter valid mobile number",Toast.LENGTH_SHORT).show();
        }
        else if (passwordString.isEmpty())
        {
            passwordEdit.setError("Please enter password");
        }
        else
        {
            // The progress dialog is shown before the call and hidden in both callbacks, whatever
            // the result.
            progressBar.showDialog();

            final ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);

            Call<DataResponse> call=apiConfig.getLoginDetails(mobileNumString,passwordString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                   // A non-2xx response skips every branch, so no message is shown and only the
                   // dialog is hidden.
                   if (response.isSuccessful())
                   {
                       status=response.body().getStatus();
                       name=response.body().getName();
                       mobileNumber=response.body().getMobile();

                       // The status decides the outcome: success stores the id and moves on, while
                       // suspended and any other value stay on this screen with a toast.
                       if (status.equalsIgnoreCase("success"))
                       {
                           SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
                           SharedPreferences.Editor editor = sharedPreferences.edit();
                           // MainActivity reads this CustomerId on the next launch to skip the
                           // login screen, and NotificationActivity sends it as the member id;
                           // commit writes it synchronously before HomePageActivity starts.
                           editor.putString("CustomerId",response.body().getMemberId());
                           editor.commit();

                           Toast.makeText(LoginActivity.this,"Login Successfully",Toast.LENGTH_SHORT).show();
                           startActivity(new Intent(LoginActivity.this,HomePageActivity.class));
                           // finish removes the login screen, so pressing back on the home page
                           // does not return here.
                           finish();

                       }
                       else if(status.equalsIgnoreCase("suspended"))
                       {
                           Toast.makeText(LoginActivity.this,"Account has been suspended by admin",Toast.LENGTH_SHORT).show();
                       }
                       else
                           Toast.makeText(LoginActivity.this,"Please Enter Valid Details!",Toast.LENGTH_SHORT).show();
                   }
                   progressBar.hideDiaolg();

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {

                    Toast.makeText(LoginActivity.this,"Network Connection Failure",Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });

        }

    }
    //..... observes admin details and fills the contact views ......

    public void mutablelivedata()

    {
         // The ViewModel is scoped to this activity and the observer is tied to its lifecycle, so
         // updates stop once the activity is destroyed.
         mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchadmindetailmodel().observe(this, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {

                // Only the first entry of the list is used; a null or empty list leaves the
                // earlier contact values and labels unchanged.
                adminDetaisModels1 = adminDetaisModels;
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {

                    mobilenumber = adminDetaisModels1.get(0).getMobile();
                    whatsappno = adminDetaisModels1.get(0).getWhatsappNumber();
                    telegramid= adminDetaisModels.get(0).getTelegram_id();

                    toolbarAdminNumber.setText("Games " + mobilenumber);
                    txtAddminMobile.setText(mobilenumber);
                    adminWhatsapp.setText(whatsappno);

                }
            }});
    }

    @Override
    public void onBackPressed() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want exist in App");
        builder.setTitle("Alert");
        builder.setIcon(R.drawable.warning_icon);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm launches the home screen in a new task instead of finishing, so this
                // activity stays in the back stack and the app moves to the background.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Hides the keyboard for whichever view has focus; with no focused view it does nothing.
     */
    private void closeKeyboard(){
        View view= getCurrentFocus();
        if (view!= null){
            InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
