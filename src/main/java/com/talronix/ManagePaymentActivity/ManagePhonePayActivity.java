/*
 * Standalone activity that shows and updates the user's PhonePe number. onCreate sets the layout,
 * reads the member id from the CustomerDetails preferences and calls init. init installs the
 * toolbar as the action bar, prefills the field from the static HomeFragment.phonePeNumString and
 * observes the view model's saved payment list, with the activity as lifecycle owner. The observer
 * copies the first list entry's PhonePe number into both the static field and the text box. Saving
 * validates the text, enqueues updatePhonepeDetails and, on a success status, refreshes and then
 * closes the activity.
 */
package com.talronix.ManagePaymentActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.PaymentDetailsModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.NavigationPackage.HomeFragment;
import com.talronix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagePhonePayActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    RelativeLayout wallet;
    ProgressBar progressBar;
    EditText phonePeEdit;
    TextView phonePeSaveBtn;
    String memberId, status1, phonePayNumString;
    /**
     * Fixed value sent as the second argument of updatePhonepeDetails.
     */
    String status = "phonepeNo";
    DataViewModel mainViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_phone_pay);
        // Read before init so that savePhonePe has the id; an empty string is used when CustomerId
        // is missing.
        memberId = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");

        init();
    }


    private void init() {

        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, because the getSupportActionBar calls that follow
        // rely on it to return this toolbar's bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.phonepe));
        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);

        progressBar = new ProgressBar(ManagePhonePayActivity.this);

        phonePeEdit = findViewById(R.id.phonePeEdit);
        // Shows the cached static number immediately; the observer below may replace it.
        phonePeEdit.setText(HomeFragment.phonePeNumString);
        phonePayNumString = phonePeEdit.getText().toString().trim();
        phonePeSaveBtn = findViewById(R.id.phonePeSaveBtn);
        phonePeSaveBtn.setOnClickListener(this);

        mutablelivedata();


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button and closes this activity.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phonePeSaveBtn:
                savePhonePe();
                break;
        }
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // With the activity as owner, delivery is tied to its lifecycle, and updates stop once it
        // is destroyed.
        mainViewModel.fetchSavePaymentList().observe(ManagePhonePayActivity.this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(@Nullable final List<PaymentDetailsModel> list) {
                // Null or empty lists are ignored; with several entries, only the first is read.
                if (list != null && list.size() > 0) {
                    HomeFragment.phonePeNumString = list.get(0).getPhonePayNum();
                    phonePeEdit.setText(HomeFragment.phonePeNumString);

                }


            }
        });

    }

    private void savePhonePe() {

        phonePayNumString = phonePeEdit.getText().toString().trim();
        // Empty text gets a field error and fewer than 10 trimmed characters gets a toast. For
        // example, "98765" stops at the toast, and neither the request nor the dialog starts.
        if (phonePayNumString.isEmpty()) {
            phonePeEdit.setError("Please Enter Phone Pay Number");

        } else if (phonePayNumString.length() < 10) {
            Toast.makeText(ManagePhonePayActivity.this, "Enter Valid Phone Pe Number", Toast.LENGTH_LONG).show();
        } else {

            // Opened before enqueue; both callbacks below hide it at their end.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.updatePhonepeDetails(memberId, status, phonePayNumString);

            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();

                        // Success is judged by the body's status text, ignoring case; an HTTP
                        // success carrying any other status shows the failure toast.
                        if (status1.equalsIgnoreCase("Phonepesuccess")) {

                            mutablelivedata();
                            // finish() only requests the close, so the toast and hideDiaolg below
                            // still run in this callback.
                            finish();

                            Toast.makeText(ManagePhonePayActivity.this, "Phone Pay Number Updated Successfully", Toast.LENGTH_LONG).show();

                        } else {

                            Toast.makeText(ManagePhonePayActivity.this, "Phone Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(ManagePhonePayActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });

        }

    }
}
