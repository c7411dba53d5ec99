/*
 * Lets a member set a new passcode of exactly four characters after confirming their password, or
 * move to ReplaceActivity instead. onCreate reads the member id from shared preferences before
 * init wires the two fields and the two clickable views. The submit path first checks the input
 * locally, then sends the member id, password and new passcode to the server, and opens
 * PinLoginActivity when the reply's status is success.
 */
package com.talronix.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgatePasscodeActivity extends AppCompatActivity implements View.OnClickListener {
    EditText passwordForgatePasscode,newPasscode;
    TextView forgatePasscodeBtn,forgatePasswordTextViewPasscode;
    ProgressBar progressBar;
    String passwordString,newPasscodeString;
    String memberId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgate_passcode);

        SharedPreferences sh = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Read before init. It is an empty string when no customer id has been stored.
        memberId = sh.getString("CustomerId", "");

        init();
    }

    private void init() {
        progressBar= new ProgressBar(this);

        passwordForgatePasscode=findViewById(R.id.passwordForgatePasscode);
        newPasscode=findViewById(R.id.newPasscode);
        forgatePasscodeBtn=findViewById(R.id.forgatePasscodeBtn);
        forgatePasswordTextViewPasscode=findViewById(R.id.forgatePasswordTextViewPasscode);

        forgatePasscodeBtn.setOnClickListener(this);
        forgatePasswordTextViewPasscode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the submit button and the text link, told apart by view id.
        if(v.getId()==R.id. forgatePasscodeBtn){
            forgatePasscodeMethod();
        }
        else if(v.getId()==R.id.forgatePasswordTextViewPasscode){
            Intent intent = new Intent(ForgatePasscodeActivity.this,ReplaceActivity.class);
            // The extra is stored as a String, so the receiving screen has to read it as a String
            // and not as an int.
            intent.putExtra("typeId","2");
            startActivity(intent);
        }


    }

    private void forgatePasscodeMethod() {
        // Both inputs are trimmed, so input of only spaces counts as empty and surrounding spaces
        // do not count toward the passcode length.
        passwordString=passwordForgatePasscode.getText().toString().trim();
        newPasscodeString=newPasscode.getText().toString().trim();
        if(passwordString.isEmpty()){
            passwordForgatePasscode.setError("Enter Password");
        }
        else if(newPasscodeString.isEmpty()){
            newPasscode.setError("Enter Passcode");
        }
        else if(!(newPasscodeString.length()==4)){
            Toast.makeText(this,"enter valid passcode",Toast.LENGTH_SHORT).show();
        }
        else{
            // The dialog is shown only after all three local checks pass, so a rejected input
            // never starts a request.
            progressBar.showDialog();
            ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call=apiConfig.forgatePasscode(memberId,passwordString,newPasscodeString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    // A non-2xx response hides the dialog and shows no message.
                    if(response.isSuccessful()){
                        String status=response.body().getStatus();
                        // Any status other than success is reported as a wrong password.
                        if(status.equalsIgnoreCase("success")){
                            // PinLoginActivity is started without finishing this screen, so this
                            // screen stays on the back stack.
                            startActivity(new Intent(ForgatePasscodeActivity.this,PinLoginActivity.class));
                            Toast.makeText(ForgatePasscodeActivity.this,"Passcode Frogate Successfully",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Toast.makeText(ForgatePasscodeActivity.this,"Enter Valid Password",Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // The dialog is hidden on a network failure as well as on any response.
                    progressBar.hideDiaolg();
                    Toast.makeText(ForgatePasscodeActivity.this,"Network Connection Failure",Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
