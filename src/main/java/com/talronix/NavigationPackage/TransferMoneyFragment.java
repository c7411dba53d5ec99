/*
 * Lets a customer send points to another member identified by a ten-digit mobile number. The
 * customer id is read from the CustomerDetails shared preferences when the view is built. Transfer
 * limits arrive later from the DataViewModel's admin details LiveData and replace the zero
 * defaults. A tap on the transfer button first passes an activity-wide status check, then local
 * validation, then a Retrofit moneyTransfer call. On success the form is hidden and a result panel
 * is shown; that panel's okay button clears the fields and swaps the panels back.
 */
package com.talronix.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferMoneyFragment extends Fragment implements View.OnClickListener {
    View view;
    String memberId;
    ProgressBar progressBar;

    TextView transferPointsBtn;
    EditText transferMobileEdt, transferPonitsEdt;
    String mobileNumString, pointString;
    AppCompatButton transferOkay;
    RelativeLayout parentRelativeLayout, transferMonyMainLayout;
    DataViewModel mainViewModel;
    TextView txt_minamount;
    /**
     * Both limits start at zero until admin details arrive. While both are zero, an entry of 0
     * passes (0 < 0 and 0 > 0 are false), but 50 fails the maximum check because 50 > 0.
     */
    int minimumtransferamount=0,maximumtransferamount=0;
    RelativeLayout layout;
    String transferstatus="";


    public TransferMoneyFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_transfer_money, container, false);
        // When no customer id has been stored, this is an empty string, and that empty string is
        // still sent as the member id.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // The dialog is created once per view creation. It is shown before the request and hidden
        // in the callbacks.
        progressBar=new ProgressBar(getActivity());

        parentRelativeLayout = view.findViewById(R.id.parentRelativeLayoutTransnfer);
        transferOkay = view.findViewById(R.id.succesBtnTransfer);
        // The result panel's button is wired here rather than in init; its click branch restores
        // the form.
        transferOkay.setOnClickListener(this);

        // init() first: the observer can fire at once and writes to txt_minamount, which init binds.
        init();
        mutablelivedata();

        return view;

    }

    private void init() {
        // Clears the static isHomeFragment flag on HomePageActivity every time this screen builds
        // its view.
        HomePageActivity.isHomeFragment = false;

        transferMobileEdt = view.findViewById(R.id.transferMobileEdt);
        txt_minamount = view.findViewById(R.id.txt_minamount);
        transferPonitsEdt = view.findViewById(R.id.transferPonitsEdt);
        transferPointsBtn = view.findViewById(R.id.transferPointsBtn);

        transferMonyMainLayout = view.findViewById(R.id.transferMonyMainLayout);

        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);

        transferPointsBtn.setOnClickListener(this);
    }

    public void mutablelivedata() {


        // The ViewModel is scoped to this fragment, so it lives as long as the fragment and is not
        // shared with the other screens' instances.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        // Observes with the view lifecycle owner, so updates stop when the view is destroyed and a
        // recreated view registers its own observer.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first entry is read. A null or empty list leaves the limits and the
                // label as they were.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    try{
                        // Both limits are parsed as whole numbers inside one try. If the maximum
                        // is not numeric, the minimum is already stored, the maximum keeps its old
                        // value and the label is not updated. For example, "100" and "abc" give a
                        // minimum of 100 and a maximum of 0.
                        minimumtransferamount=Integer.parseInt(adminDetaisModels.get(0).getMinimum_transfer());
                        maximumtransferamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_transfer());
                        txt_minamount.setText("Minimum Deposit Amount ₹"+minimumtransferamount);

                    }catch (Exception ex){

                    }

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The status string is a static field on HomePageActivity. Any value other than Active,
        // compared ignoring case, blocks the transfer before any input is checked.
        if (v.getId() == R.id.transferPointsBtn) {
            if (HomePageActivity.transferstatus.equalsIgnoreCase("Active")) {
                transferPoints();
            } else {
                Toast.makeText(getActivity(), "You transfer has been deactivated.Please Contact Admin to reactivate your transfer", Toast.LENGTH_LONG).show();

            }

        } else if (v.getId() == R.id.succesBtnTransfer) {
            // Brings the form back, hides the result panel and empties both inputs for the next
            // transfer.
            transferMonyMainLayout.setVisibility(View.VISIBLE);
            parentRelativeLayout.setVisibility(View.GONE);
            transferMobileEdt.setText("");
            transferPonitsEdt.setText("");
        } else if (v.getId() == R.id.layout) {

        }

    }

    private void transferPoints() {
        mobileNumString = transferMobileEdt.getText().toString().trim();
        pointString = transferPonitsEdt.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty mobile, length not ten, empty
        // points, below minimum, above maximum. With limits of 100 and 5000, an entry of 50 shows
        // the minimum toast and 6000 shows the maximum toast.
        if (mobileNumString.isEmpty()) {
            transferMobileEdt.setError("Please enter mobile number");
        } else if (mobileNumString.length() != 10) {
            Toast.makeText(getContext(), "Enter valid phone number", Toast.LENGTH_SHORT).show();

        } else if (pointString.isEmpty()) {
            transferPonitsEdt.setError("Please enter point");
        } else if (Double.parseDouble(pointString) < minimumtransferamount) {
            Toast.makeText(getContext(), "Minimum Transfer Amount is ₹"+minimumtransferamount, Toast.LENGTH_SHORT).show();

        }else if (Double.parseDouble(pointString) > maximumtransferamount) {
            Toast.makeText(getContext(), "Maximum Transfer Amount is ₹"+maximumtransferamount, Toast.LENGTH_SHORT).show();

        } else {
            progressBar.showDialog();
            // Builds a new service proxy from the shared Retrofit instance on each transfer.
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.moneyTransfer(memberId, mobileNumString, pointString);
            // On Android, Retrofit's enqueue runs the call in the background and delivers both
            // callbacks on the main thread, so views can be updated directly.
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The fragment may have lost its host by the time the reply arrives. Returning
                    // early then skips the toasts and the dialog hide.
                    if (getContext() == null) return;
                    if (response.isSuccessful()) {
                        // The status text in the body decides the outcome. Any value other than
                        // success, compared ignoring case, is shown to the user as it is.
                        String status = response.body().getStatus();
                        response.body().getNewWalletAmount();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Points Transfer Successfully", Toast.LENGTH_SHORT).show();
                            // Swaps the form for the result panel. That panel's okay button,
                            // handled in onClick, reverses the swap.
                            transferMonyMainLayout.setVisibility(View.GONE);
                            parentRelativeLayout.setVisibility(View.VISIBLE);


                        } else {
                            Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Covers HTTP replies outside the 2xx range; the form stays as it was.
                        Toast.makeText(getContext(), "Point can't transfer", Toast.LENGTH_SHORT).show();
                    }
                    // Reached after every branch of a response, so the dialog closes whether or
                    // not the transfer succeeded.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }

    }
}
