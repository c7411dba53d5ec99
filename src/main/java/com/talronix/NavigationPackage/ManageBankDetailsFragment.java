/*
 * Lets the user view and edit saved bank account details. On view creation it reads the customer
 * id, clears HomePageActivity.isHomeFragment, and observes saved payment details in a
 * fragment-scoped DataViewModel, whose first entry prefills the form. Save runs validation, which
 * stops at the first bad field. Only when every check passes does updateBankDetails send the
 * trimmed values with type "bank" through Retrofit and report the server status in a toast, with
 * the progress dialog shown while the request runs.
 */
package com.talronix.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.PaymentDetailsModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageBankDetailsFragment extends Fragment {
    View view;
    RelativeLayout layout;
    AppCompatButton btnSave;
    EditText edt_HolderName;
    EditText edt_AccountNumber;
    EditText edt_ConfirmAccountNumber;
    EditText edt_IFSCCode;
    EditText edt_BankName;
    EditText edt_BranchAddress;
    /**
     * Trimmed form values, refreshed from the fields by validation and again by updateBankDetails.
     */
    String nameString;
    String acNumberString;
    String conAccNumberString;
    String ifscString;
    String bankNameString;
    String brachNameString;
    ProgressBar progressBar;
    String status;
    /**
     * Filled from the first saved payment entry by the observer; the form itself only displays the
     * holder name, account number, IFSC code, bank name and branch.
     */
    public String accountHolderNameString;
    public String accountNumberString;
    public String ifscCodeString;
    public String branchAddressString;
    public String paytmNumberString;
    public String phonePeNumString;
    public String googlePayNumString;
    SharedPreferences sharedPreferences;
    DataViewModel mainViewModel;
    String memberId;
    public List<PaymentDetailsModel> list1 = new ArrayList<>();

    /**
     * Sent as the type argument of every update request made from this screen.
     */
    String status1 = "bank";


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_bank_details, container, false);
        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        init();
        mutablelivedata();
        return view;
    }

    public void init() {
        // Clears the shared static flag on HomePageActivity while this screen is built.
        HomePageActivity.isHomeFragment = false;
        edt_HolderName = view.findViewById(R.id.edt_HolderName);
        edt_AccountNumber = view.findViewById(R.id.edt_AccountNumber);
        edt_ConfirmAccountNumber = view.findViewById(R.id.edt_ConfirmAccountNumber);
        edt_IFSCCode = view.findViewById(R.id.edt_IFSCCode);
        edt_BankName = view.findViewById(R.id.edt_BankName);
        edt_BranchAddress = view.findViewById(R.id.edt_BranchAddress);
        layout = view.findViewById(R.id.layout);
        // Swallows clicks so they don't reach views underneath
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnSave = view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save only validates here; the network call happens inside validation once all
                // checks pass.
                validation();
            }
        });
    }


    private void updateBankDetails() {
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        conAccNumberString = edt_ConfirmAccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        brachNameString = edt_BranchAddress.getText().toString().trim();
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // memberId is the CustomerId from preferences, empty if none is stored; the confirm number
        // is not sent because validation already matched it.
        Call<DataResponse> call = apiConfig.updateBankDetails(memberId, status1, nameString, acNumberString, ifscString, bankNameString, brachNameString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Skips UI work when the fragment was detached before the reply arrived, since
                // getContext() is then null.
                if (getContext() == null) return;
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // The server reports success with the status "Banksuccess", compared ignoring
                    // case; any other status is shown as not updated.
                    if (status.equalsIgnoreCase("Banksuccess")) {
                        Toast.makeText(getContext(), "Bank Account Details Updated Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Bank Account Con't Updated", Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached for both successful and unsuccessful HTTP responses, so the dialog
                // closes either way.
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


    public void mutablelivedata() {
        // Scoped to this fragment, so the payment list is not shared with other fragments; the
        // observer follows the view's lifecycle.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // A null or empty list leaves the form as the user left it.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    list1 = paymentDetailsModels;
                    paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                    accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                    accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                    ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                    bankNameString = paymentDetailsModels.get(0).getBankName();
                    branchAddressString = paymentDetailsModels.get(0).getBranchName();

                    edt_HolderName.setText(accountHolderNameString);
                    edt_AccountNumber.setText(accountNumberString);
                    // Both number fields get the saved number, so an untouched form passes the
                    // match check in validation.
                    edt_ConfirmAccountNumber.setText(accountNumberString);
                    edt_IFSCCode.setText(ifscCodeString);
                    edt_BankName.setText(bankNameString);
                    edt_BranchAddress.setText(branchAddressString);

                }

            }


        });

    }

    /**
     * Checks run in order and only the first failure is reported, either as a field error or a
     * toast; nothing is sent until all pass.
     */
    private void validation() {
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        conAccNumberString = edt_ConfirmAccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        brachNameString = edt_BranchAddress.getText().toString().trim();
        if (nameString.isEmpty()) {
            edt_HolderName.setError("Please Enter Name");
        } else if (acNumberString.isEmpty()) {
            edt_AccountNumber.setError("Please Enter Account Number");
        } else if (acNumberString.length() <= 9) {
            Toast.makeText(getContext(), "Enter Valid Account Number", Toast.LENGTH_SHORT).show();
        } else if (conAccNumberString.isEmpty()) {
            edt_ConfirmAccountNumber.setError("Please Enter Confirm Account Number");
        } else if (conAccNumberString.length() <= 9) {
            Toast.makeText(getContext(), "Enter Valid Confirm Account Number", Toast.LENGTH_SHORT).show();
        } else if (ifscString.isEmpty()) {
            edt_IFSCCode.setError("Please Enter IFSC Code");
        } else if (bankNameString.isEmpty()) {
            edt_BankName.setError("Please Enter Bank Name");
        } else if (brachNameString.isEmpty()) {
            edt_BranchAddress.setError("Please Enter Branch Name");
        } else {
            // The comparison ignores case, so two numbers differing only in letter case count as
            // matching.
            if (!acNumberString.equalsIgnoreCase(conAccNumberString)) {
                Toast.makeText(getContext(), "Account Num And Confirm Account Num Can't Match", Toast.LENGTH_SHORT).show();
            } else {
                updateBankDetails();
            }

        }
    }

}
