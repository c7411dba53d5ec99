/*
 * Lets the user view and change the stored googlePay number. onCreate reads the member id from the
 * "CustomerDetails" preferences, then init sets up the toolbar, fills the field from
 * HomeFragment.googlePayNumString and subscribes to the saved payment list, which refreshes both
 * that static value and the field. The save button checks the trimmed input and posts member id,
 * the constant status and the number. On a "GooglePaysuccess" reply it re-subscribes and closes
 * the screen.
 */
package com.talronix.ManagePaymentActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ManageGooglePayActivity extends AppCompatActivity implements View.OnClickListener {
    DataViewModel mainViewModel;
    Toolbar toolbar;
    RelativeLayout wallet;
    ProgressBar progressBar;
    EditText googlePayEdit;
    String googlePayNumString;
    TextView googlePaySaveBtn;
    /**
     * Constant sent as the second request argument alongside the member id and number.
     */
    String status = "googlePay";
    /**
     * Holds the status text from the latest save reply.
     */
    String status1;
    String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_google_pay);

        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // An empty string is used when no id is stored, and that empty id is still sent with the
        // request.
        memberId = sharedPreferences.getString("CustomerId", "");

        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar above makes getSupportActionBar return the toolbar, so these calls
        // rely on that order.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.googlepay));
        wallet = toolbar.findViewById(R.id.wallet);
        // The wallet area in the shared toolbar is hidden on this screen.
        wallet.setVisibility(View.GONE);

        progressBar = new ProgressBar(this);

        googlePayEdit = findViewById(R.id.googlePayEdit);
        // Prefills from the static value; the field is read again on save, so this copy only
        // records the starting text.
        googlePayEdit.setText(HomeFragment.googlePayNumString);
        googlePayNumString = googlePayEdit.getText().toString().trim();
        googlePaySaveBtn = findViewById(R.id.googlePaySaveBtn);
        googlePaySaveBtn.setOnClickListener(this);

        mutablelivedata();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button, and returning true marks the event handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the save button registers this listener, so other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.googlePaySaveBtn:
                saveGooglePay();
                break;
        }
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // A null or empty list is ignored and the prefill stays; otherwise the first
                // entry's number overwrites both the static value and the field.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    HomeFragment.googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    googlePayEdit.setText(HomeFragment.googlePayNumString);
                }
            }
        });
    }

    private void saveGooglePay() {
        googlePayNumString = googlePayEdit.getText().toString().trim();
        // An empty trimmed entry puts an error on the field and sends nothing.
        if (googlePayNumString.isEmpty()) {
            googlePayEdit.setError("Please Enter GooglePay Number");
        } else if (googlePayNumString.length() < 10) {
            Toast.makeText(this, "Enter Valid GooglePay Number", Toast.LENGTH_LONG).show();
        } else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.updateGooglePayDetails(memberId,status,googlePayNumString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // Hidden before the status is read, so every reply, successful or not,
                    // dismisses the dialog.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();
                        // Only this exact status, ignoring case, counts as saved; anything else
                        // shows the failure toast.
                        if (status1.equalsIgnoreCase("GooglePaysuccess")) {
                            // Adds another observer to the same LiveData, then finish closes the
                            // screen; the toast is queued after the close is requested.
                            mutablelivedata();
                            finish();
                            Toast.makeText(ManageGooglePayActivity.this, "Google Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ManageGooglePayActivity.this, "Google Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(ManageGooglePayActivity.this, "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
