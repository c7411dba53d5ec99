/*
 * Fragment form of the googlePay number screen: it reuses the activity's layout with the toolbar
 * hidden and stays open after a save. onCreateView reads the member id from the "CustomerDetails"
 * preferences and calls init, which fills the field from HomeFragment.googlePayNumString and
 * subscribes to the saved payment list. Saving checks the input, posts member id, the constant
 * status and the number, and on "GooglePaysuccess" re-subscribes to refresh the field. Both
 * callbacks return early once the fragment has no context.
 */
package com.talronix.ManagePaymentActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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

public class ManageGooglePayActivitynew extends Fragment implements View.OnClickListener {
    View view;
    DataViewModel mainViewModel;
    Toolbar toolbar;
    RelativeLayout wallet;
    ProgressBar progressBar;
    EditText googlePayEdit;
    String googlePayNumString;
    TextView googlePaySaveBtn;
    /**
     * Sent with each update request as the second argument.
     */
    String status = "googlePay";
    String status1;
    String memberId;
    LinearLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same layout the activity version uses, so ids such as toolbar and
        // googlePayEdit match.
        view = inflater.inflate(R.layout.activity_manage_google_pay, container, false);

        // getActivity is non-null here because onCreateView runs while the fragment is attached; a
        // missing id becomes an empty string.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");

        init();
        return view;
    }

    private void init() {
        toolbar = view.findViewById(R.id.toolbar);
        // The layout's toolbar is hidden, so this fragment shows no title, back arrow or wallet.
        toolbar.setVisibility(View.GONE);
        // The dialog is built on the host activity.
        progressBar = new ProgressBar(getActivity());

        googlePayEdit = view.findViewById(R.id.googlePayEdit);
        // Starting text comes from the static value; the field is read again when saving.
        googlePayEdit.setText(HomeFragment.googlePayNumString);
        googlePayNumString = googlePayEdit.getText().toString().trim();
        googlePaySaveBtn = view.findViewById(R.id.googlePaySaveBtn);
        googlePaySaveBtn.setOnClickListener(this);

        layout = view.findViewById(R.id.layout);
        // Consumes clicks on the background layout
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Subscribing last means the field first shows the static value, then the list's first
        // entry once data arrives.
        mutablelivedata();
    }


    @Override
    public void onClick(View v) {
        // Only googlePaySaveBtn is routed here; the background layout has its own empty listener.
        switch (v.getId()) {
            case R.id.googlePaySaveBtn:
                saveGooglePay();
                break;
        }
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The view model is scoped to this fragment, and the observer to its view, so it goes
        // with the view. Every call, including the one after a save, adds another observer.
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // A null or empty list leaves the field unchanged; otherwise the first entry
                // updates the static value and the field.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    HomeFragment.googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    googlePayEdit.setText(HomeFragment.googlePayNumString);
                }
            }
        });
    }

    private void saveGooglePay() {
        googlePayNumString = googlePayEdit.getText().toString().trim();
        // Trimmed input must be non-empty and at least 10 characters, e.g. "12345" fails;
        // characters are not checked.
        if (googlePayNumString.isEmpty()) {
            googlePayEdit.setError("Please Enter GooglePay Number");
        } else if (googlePayNumString.length() < 10) {
            Toast.makeText(getActivity(), "Enter Valid GooglePay Number", Toast.LENGTH_LONG).show();
        } else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.updateGooglePayDetails(memberId, status, googlePayNumString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (getContext() == null) return;
                    // Closed before the status is read so every response to an attached fragment
                    // dismisses it.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();
                        if (status1.equalsIgnoreCase("GooglePaysuccess")) {
                            // Unlike the activity, the fragment stays open, and the new observer
                            // refreshes the field when the list emits.
                            mutablelivedata();
                            Toast.makeText(getActivity(), "Google Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Google Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // Returns before the toast once detached, since the toast needs a context.
                    if (getContext() == null) return;
                    Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
