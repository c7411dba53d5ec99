/*
 * Logs the stored member in with a 4-digit passcode. onCreate reads the member id from the
 * "CustomerDetails" preferences, and a TextWatcher on the PinView hands the full code to
 * checkPasscode, which sends the id and code to the server. The forgot link opens
 * ForgatePasscodeActivity on top of this screen without closing it.
 */
package com.talronix.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passcode login. The passcode is checked as soon as its 4th digit is typed; on "success" the home
 * page opens and this screen finishes, otherwise the pin is cleared.
 */
public class PinLoginActivity extends AppCompatActivity implements View.OnClickListener {
    PinView passcodePinView;
    TextView forgatePasscodeTextView;
    ProgressBar progressBar;
    /**
     * Empty string when no customer id is stored.
     */
    String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_login);

        SharedPreferences sh = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sh.getString("CustomerId", "");

        init();
    }

    private void init() {
        progressBar = new ProgressBar(this);

        passcodePinView = findViewById(R.id.passcodePinView);
        forgatePasscodeTextView = findViewById(R.id.forgatePasscodeTextView);

        forgatePasscodeTextView.setOnClickListener(this);
        passcodePinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only at exactly four characters: shorter input waits, and the clear after
                // a wrong code (length 0) sends nothing.
                if (s.length() == 4) {
                    checkPasscode(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgatePasscodeTextView) {
            // This screen stays on the back stack, so Back returns here.
            startActivity(new Intent(PinLoginActivity.this, ForgatePasscodeActivity.class));
        }
    }

    private void checkPasscode(String passcode) {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getPasscode(memberId, passcode);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        startActivity(new Intent(PinLoginActivity.this, HomePageActivity.class));
                        // Finished so that Back from the home page does not return to the passcode
                        // screen.
                        finish();
                    } else {
                        Toast.makeText(PinLoginActivity.this, "Wrong passcode", Toast.LENGTH_SHORT).show();
                        // Clearing re-enters afterTextChanged with length 0, which starts no
                        // request.
                        passcodePinView.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                // The pin is left as typed; since the watcher fires only on a change that reaches
                // four characters, retrying means deleting and retyping a digit.
                Toast.makeText(PinLoginActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
