/*
 * Shows an editable Paytm number inside a fragment and sends a changed number to the server.
 * onCreateView inflates the layout, reads the member id from the CustomerDetails preferences and
 * calls init. init fills the field from the static HomeFragment.paytmNumberString and starts
 * observing the view model's saved payment list. Each non-empty list copies its first entry's
 * Paytm number back into that static field and into the text box, so the shared value and the
 * screen stay in step. Tapping save runs savePaytm, which validates the text, shows a progress
 * dialog and enqueues updatePaytmDetails; a success status re-runs mutablelivedata.
 */
package com.talronix.ManagePaymentActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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

public class ManagePaytmActivitynew extends Fragment implements View.OnClickListener {

    Toolbar toolbar;
    RelativeLayout wallet;
    ProgressBar progressBar;
    EditText paytmEdit;
    TextView paytmSaveBtn;
    /**
     * memberId is read once per view creation, status1 holds the last server status, and
     * paytmNumString holds the trimmed text last read from the field.
     */
    String memberId, status1, paytmNumString;
    /**
     * Fixed value passed as the second argument of updatePaytmDetails, alongside the member id and
     * the number.
     */
    String status = "paytmNo";
    DataViewModel mainViewModel;
    View view;
    LinearLayout layout;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        view = inflater.inflate(R.layout.activity_manage_paytm, container, false);
        // Falls back to an empty id when no CustomerId is stored; it is read here, before init,
        // because savePaytm sends it.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");

        init();
        return view;
    }


    private void init() {
        toolbar = view.findViewById(R.id.toolbar);
        // The layout's own toolbar is hidden here rather than being set up as an action bar.
        toolbar.setVisibility(View.GONE);
        progressBar = new ProgressBar(getActivity());

        paytmEdit = view.findViewById(R.id.paytmEdit);
        // Prefills from the shared static value, which may be stale until the observer below
        // delivers a list.
        paytmEdit.setText(HomeFragment.paytmNumberString);
        // This snapshot is not what gets sent: savePaytm reads the field again when the button is
        // tapped.
        paytmNumString = paytmEdit.getText().toString().trim();
        paytmSaveBtn = view.findViewById(R.id.paytmSaveBtn);
        paytmSaveBtn.setOnClickListener(this);

        layout = view.findViewById(R.id.layout);
        // Consumes taps on the root layout so they don't fall through to views behind it
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Runs last, after paytmEdit is bound, because the observer writes into it.
        mutablelivedata();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.paytmSaveBtn:
                savePaytm();
                break;
        }

    }


    public void mutablelivedata() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return
        // the same DataViewModel instance.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The owner is the fragment's view, so the observer stays registered only as long as the
        // view lives.
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(@Nullable final List<PaymentDetailsModel> list) {
                // A null or empty list leaves both the field and the static number untouched; when
                // there are several entries, only the first is used.
                if (list != null && list.size() > 0) {
                    HomeFragment.paytmNumberString = list.get(0).getPaytmNum();
                    paytmEdit.setText(HomeFragment.paytmNumberString);

                }


            }
        });

    }


    /**
     * Validation order: empty text sets an error on the field, fewer than 10 characters shows a
     * toast, and only otherwise is the request sent. Only the trimmed length is checked, so "
     * 12345 " (5 characters) is rejected, while any 10-character text passes on.
     */
    private void savePaytm() {
        paytmNumString = paytmEdit.getText().toString().trim();
        if (paytmNumString.isEmpty()) {
            paytmEdit.setError("Please Enter PayTm Number");
        } else if (paytmNumString.length() < 10) {
            Toast.makeText(getActivity(), "Enter Valid PayTm Number", Toast.LENGTH_LONG).show();
        } else {

            // The dialog opens before enqueue so it covers the whole asynchronous call; both
            // callbacks close it.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.updatePaytmDetails(memberId, status, paytmNumString);

            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // Retrofit callbacks can arrive after the fragment is detached; returning here
                    // keeps the toasts from being given a null activity.
                    if (getContext() == null) return;

                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();

                        // The server signals success through the body's status text, compared
                        // ignoring case, not just through the HTTP code.
                        if (status1.equalsIgnoreCase("Paytmsuccess")) {

                            // Re-runs the observer setup so the field and
                            // HomeFragment.paytmNumberString follow the view model's list.
                            mutablelivedata();

                            Toast.makeText(getActivity(), "Paytm number updated successfully", Toast.LENGTH_LONG).show();

                        } else {

                            Toast.makeText(getActivity(), "Paytm number can't updated", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Runs after every reply to an attached fragment, successful or not, so the
                    // dialog is closed once any such response comes back.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();
                }
            });

        }

    }
}
