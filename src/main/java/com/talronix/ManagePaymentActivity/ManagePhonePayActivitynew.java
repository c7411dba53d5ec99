/*
 * Fragment form of the PhonePe number screen; it uses the same layout as ManagePhonePayActivity
 * but hides its toolbar. onCreateView inflates the view, reads the member id from the
 * CustomerDetails preferences and calls init. init prefills the field from the static
 * HomeFragment.phonePeNumString, adds a no-op click listener on the root layout and starts
 * observing the view model. Saved payment lists copy their first PhonePe number into the static
 * field and the text box. Saving validates the text and enqueues updatePhonepeDetails; unlike the
 * activity, the fragment stays on screen after success and re-runs the observer setup instead.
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

public class ManagePhonePayActivitynew extends Fragment implements View.OnClickListener {
    Toolbar toolbar;
    RelativeLayout wallet;
    ProgressBar progressBar;
    EditText phonePeEdit;
    TextView phonePeSaveBtn;
    String memberId, status1, phonePayNumString;
    /**
     * Fixed value passed with the member id and number to updatePhonepeDetails.
     */
    String status = "phonepeNo";
    DataViewModel mainViewModel;
    View view;
    LinearLayout layout;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        view = inflater.inflate(R.layout.activity_manage_phone_pay, container, false);
        // The fragment is attached during onCreateView, so getActivity() is available for the
        // preference read; a missing CustomerId yields an empty id.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");

        init();
        return view;
    }


    private void init() {

        toolbar = view.findViewById(R.id.toolbar);

        // Hidden because, unlike the activity, this fragment never installs the toolbar as an
        // action bar.
        toolbar.setVisibility(View.GONE);

        progressBar = new ProgressBar(getActivity());

        phonePeEdit = view.findViewById(R.id.phonePeEdit);
        // The prefill comes from the shared static value; it may be replaced once the observer
        // fires.
        phonePeEdit.setText(HomeFragment.phonePeNumString);
        // Only a snapshot; savePhonePe reads the field again before sending.
        phonePayNumString = phonePeEdit.getText().toString().trim();
        phonePeSaveBtn = view.findViewById(R.id.phonePeSaveBtn);
        phonePeSaveBtn.setOnClickListener(this);

        layout = view.findViewById(R.id.layout);
        // Consumes taps on the root layout so they don't fall through to views behind it
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Called after phonePeEdit is assigned, because the observer writes into it.
        mutablelivedata();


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
        // Scoped to this fragment, so the second call made in the success path gets back the same
        // DataViewModel.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The owner is the fragment's view, so the observer goes when the view is destroyed.
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(@Nullable final List<PaymentDetailsModel> list) {
                // A null or empty list changes nothing; otherwise entry 0 wins over any later
                // ones.
                if (list != null && list.size() > 0) {
                    HomeFragment.phonePeNumString = list.get(0).getPhonePayNum();
                    phonePeEdit.setText(HomeFragment.phonePeNumString);

                }

            }
        });

    }

    /**
     * Checks run in order: blank text sets a field error, and fewer than 10 trimmed characters
     * shows a toast. For example, "  987654321 " trims to 9 characters and is refused, while ten
     * or more characters go to the server.
     */
    private void savePhonePe() {

        phonePayNumString = phonePeEdit.getText().toString().trim();
        if (phonePayNumString.isEmpty()) {
            phonePeEdit.setError("Please Enter Phone Pay Number");

        } else if (phonePayNumString.length() < 10) {
            Toast.makeText(getContext(), "Enter Valid Phone Pe Number", Toast.LENGTH_LONG).show();
        } else {

            // Shown before the call is queued; both callbacks hide it unless the fragment has been
            // detached by then.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.updatePhonepeDetails(memberId, status, phonePayNumString);

            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // Drops a late reply once the fragment is detached, because getActivity()
                    // would then give no context for the toasts.
                    if (getContext() == null) return;

                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();

                        // Only a body status equal to Phonepesuccess, ignoring case, counts as
                        // saved.
                        if (status1.equalsIgnoreCase("Phonepesuccess")) {

                            // Unlike the activity, the fragment does not close; it re-runs the
                            // observer setup to bring the saved number back into view.
                            mutablelivedata();

                            Toast.makeText(getActivity(), "Phone Pay Number Updated Successfully", Toast.LENGTH_LONG).show();

                        } else {

                            Toast.makeText(getActivity(), "Phone Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Runs after every reply to an attached fragment, successful or not, so the
                    // dialog is closed once any such response comes back.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });

        }

    }
}
