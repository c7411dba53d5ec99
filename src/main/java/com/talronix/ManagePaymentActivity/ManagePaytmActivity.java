/*
 * Lets the user view and change the stored paytm number, following the same flow as the googlePay
 * screen. onCreate reads the member id from the "CustomerDetails" preferences, then init sets up
 * the toolbar, fills the field from HomeFragment.paytmNumberString and subscribes to the saved
 * payment list. Saving checks the trimmed input and posts member id, the constant status "paytmNo"
 * and the number. A "Paytmsuccess" reply re-subscribes and closes the screen, and the dialog is
 * hidden after the reply's branches run.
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

public class ManagePaytmActivity extends AppCompatActivity implements View.OnClickListener {
    DataViewModel mainViewModel;
    Toolbar toolbar;
    RelativeLayout wallet;
    ProgressBar progressBar;
    EditText paytmEdit;
    String paytmNumString;
    TextView paytmSaveBtn;
    /**
     * Constant sent as the second request argument with every update.
     */
    String status = "paytmNo";
    /**
     * Holds the status text from the latest save reply.
     */
    String status1;
    String memberId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_paytm);

        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Empty string when no id is stored; init runs either way.
        memberId = sharedPreferences.getString("CustomerId", "");
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Depends on setSupportActionBar above having installed the toolbar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.paytm));
        wallet = toolbar.findViewById(R.id.wallet);
        // The wallet area in the shared toolbar is hidden on this screen.
        wallet.setVisibility(View.GONE);

        progressBar = new ProgressBar(this);

        paytmEdit = findViewById(R.id.paytmEdit);
        // Starting text only; savePaytm reads the field again.
        paytmEdit.setText(HomeFragment.paytmNumberString);
        paytmNumString = paytmEdit.getText().toString().trim();
        paytmSaveBtn = findViewById(R.id.paytmSaveBtn);
        paytmSaveBtn.setOnClickListener(this);

        mutablelivedata();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back; returning true marks it handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only paytmSaveBtn registers this listener.
        switch (v.getId()) {
            case R.id.paytmSaveBtn:
                savePaytm();
                break;
        }
    }

    public void mutablelivedata() {
        // Scoped to this activity, so each call returns the same instance and its LiveData.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // A null or empty list is ignored; otherwise the first entry's paytm number
                // overwrites the static value and the field.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    HomeFragment.paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    paytmEdit.setText(HomeFragment.paytmNumberString);
                }
            }
        });
    }

    private void savePaytm() {
        paytmNumString = paytmEdit.getText().toString().trim();
        // Empty trimmed input sets an error on the field and sends nothing.
        if (paytmNumString.isEmpty()) {
            paytmEdit.setError("Please Enter PayTm Number");
        } else if (paytmNumString.length() < 10) {
            Toast.makeText(this, "Enter Valid PayTm Number", Toast.LENGTH_LONG).show();
        } else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.updatePaytmDetails(memberId, status, paytmNumString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();
                        // Only this exact status, ignoring case, counts as saved; other statuses
                        // show the failure toast.
                        if (status1.equalsIgnoreCase("Paytmsuccess")) {
                            // Re-subscribes to the list, then finish closes the screen; the toast
                            // is queued after the close is requested.
                            mutablelivedata();
                            finish();
                            Toast.makeText(ManagePaytmActivity.this, "PayTm Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ManagePaytmActivity.this, "PayTm Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Placed after the branches, so the dialog is dismissed for a non-successful
                    // HTTP reply as well as after either toast.
                    progressBar.hideDiaolg();
                }
                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(ManagePaytmActivity.this, "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
