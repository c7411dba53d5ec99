/*
 * Lets the customer request a withdrawal of points from their wallet. Admin details from the
 * DataViewModel LiveData set the minimum and maximum amounts, a withdrawal-enabled flag, and the
 * notice, marquee and opening-hours texts. Tapping the withdraw button checks the entry against
 * those values, sends withdrawPointRequest with the stored customer id, and closes the keyboard. A
 * Processing status swaps the form for a success panel, whose okay button starts HomePageActivity.
 */
package com.talronix.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class WithdrawPointsFragment extends Fragment implements View.OnClickListener {
    View view;
    TextView withdrawBtn, txt_minamount, txt_noticemsg, withdrawTxttime;
    EditText edt_withdrawPoints;
    RelativeLayout childRelativeLayout, parentRelativeLayout;
    Button okay;
    String withdrawAmountString;
    ProgressBar progressBar;
    String memberId;
    DataViewModel mainViewModel;
    /**
     * Both limits stay at zero until the first admin details are parsed.
     */
    int minimumwithdrwalamt = 0, maximumwithdrawalamount = 0;
    /**
     * Stays false until admin details set it. Any non-empty entry made before then gets the
     * not-withdrawal-time toast.
     */
    boolean iswithdrawalenabled = false;
    RelativeLayout layout;
    TextView txt_withdrwalmsg;


    public WithdrawPointsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_withdraw_points, container, false);
        // When no customer id has been stored, this is an empty string, and that empty string is
        // still sent as the member id.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        mutablelivedata();
        return view;
    }

    private void init() {
        HomePageActivity.isHomeFragment = false;


        // Created in init, so it exists before the withdraw button can be tapped.
        progressBar = new ProgressBar(getActivity());

        edt_withdrawPoints = view.findViewById(R.id.edt_withdrawPoints);
        txt_minamount = view.findViewById(R.id.txt_minamount);
        withdrawBtn = view.findViewById(R.id.withdrawBtn);
        withdrawTxttime = view.findViewById(R.id.withdrawTxttime);
        txt_withdrwalmsg = view.findViewById(R.id.txt_withdrwalmsg);
        txt_noticemsg = view.findViewById(R.id.txt_noticemsg);
        withdrawBtn.setOnClickListener(this);

        childRelativeLayout = view.findViewById(R.id.childRelativeLayout);
        parentRelativeLayout = view.findViewById(R.id.parentRelativeLayout);
        // This button gets its listener only after a Processing reply, so taps before that do
        // nothing.
        okay = view.findViewById(R.id.succesBtnWithdraw);
        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);
    }

    public void mutablelivedata() {


        // The ViewModel is scoped to this fragment, giving it its own instance separate from the
        // other screens.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first entry is read. A null or empty list leaves every value and text
                // unchanged.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    try {
                        // All updates run inside one try and stop at the first exception. For
                        // example, a non-numeric maximum leaves the minimum set, the flag false
                        // and every text unchanged, so requests stay blocked.
                        minimumwithdrwalamt = Integer.parseInt(adminDetaisModels.get(0).getMin_withdreal_rate());
                        maximumwithdrawalamount = Integer.parseInt(adminDetaisModels.get(0).getMax_withdrawal_rate());

                        txt_minamount.setText("Minimum Withdrawal Amount ₹" + minimumwithdrwalamt);
                        // This flag, not the opening and closing times, is what the request check
                        // uses.
                        iswithdrawalenabled = adminDetaisModels.get(0).isIswithdrwaltenable();

                        txt_withdrwalmsg.setText(adminDetaisModels.get(0).getWithdrawal_message());

                        txt_noticemsg.setText(adminDetaisModels.get(0).getTxt_withdrawalnoticemsg());

                        // A marquee only scrolls while the TextView is selected, so selection is
                        // set together with the ellipsize mode.
                        txt_withdrwalmsg.setSelected(true);
                        txt_withdrwalmsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);

                        // The opening hours are only displayed; nothing in this class compares the
                        // current time with them.
                        withdrawTxttime.setText("Withdrawal time:" + adminDetaisModels.get(0).getWithdrwalOpenTime() + " To " + adminDetaisModels.get(0).getWithdrwalCloseTime());

                    } catch (Exception ex) {

                    }


                }

            }
        });
    }

    private void sendRequest() {

        withdrawAmountString = edt_withdrawPoints.getText().toString().trim();
        // Checks stop at the first failure: empty, disabled, below minimum, above maximum. With
        // limits of 500 and 10000, an entry of 499 sets the minimum error on the field and 10001
        // sets the maximum error.
        if (withdrawAmountString.isEmpty()) {
            edt_withdrawPoints.setError("Please Enter Points");
        } else if (!iswithdrawalenabled) {
            Toast.makeText(getActivity(), "You can not withdrawal this time.Please try on withdrawal time", Toast.LENGTH_LONG).show();
        } else if (Double.parseDouble(withdrawAmountString) < minimumwithdrwalamt) {
            edt_withdrawPoints.setError("Minimum Withdrawal points " + minimumwithdrwalamt);
        } else if (Double.parseDouble(withdrawAmountString) > maximumwithdrawalamount) {
            edt_withdrawPoints.setError("Maximum Withdrawal points " + maximumwithdrawalamount);
        } else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            // The trimmed text is sent, not the parsed number.
            Call<DataResponse> call = apiConfig.withdrawPointRequest(memberId, withdrawAmountString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The fragment may have lost its host when the reply arrives. Returning early
                    // then skips the toasts and the dialog hide.
                    if (getContext() == null) return;
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        response.body().getNewWalletAmount();
                        // Processing means the request was accepted. Low Wallet Balance gets its
                        // own message, and any other status gets a generic one; all comparisons
                        // ignore case.
                        if (status.equalsIgnoreCase("Processing")) {
                            Toast.makeText(getContext(), "Request Successfully Send", Toast.LENGTH_SHORT).show();
                            childRelativeLayout.setVisibility(View.GONE);
                            parentRelativeLayout.setVisibility(View.VISIBLE);
                            okay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Starts HomePageActivity with an intent that carries no
                                    // extras.
                                    Intent intent = new Intent(getContext(), HomePageActivity.class);
                                    startActivity(intent);
                                }
                            });

                        } else if (status.equalsIgnoreCase("Low Wallet Balance")) {
                            Toast.makeText(getContext(), "Insufficient Fund In Wallet", Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(getContext(), "Can't Not Send Request", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Also reached for non-2xx replies, which change nothing else on screen.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // The same early return as in onResponse, for a failure that arrives after the
                    // fragment has lost its host.
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }

    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.findViewById(android.R.id.content).getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed after sendRequest returns, whether validation passed or not.
        switch (v.getId()) {
            case R.id.withdrawBtn:
                sendRequest();
                closeKeyboard();
                break;
            case R.id.layout:

                break;
        }
    }

    private void closeKeyboard() {
        InputMethodManager imm  = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the fragment root's window token; hiding with flags 0 closes the soft keyboard for
        // that window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
