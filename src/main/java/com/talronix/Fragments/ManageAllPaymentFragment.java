/*
 * Shows a menu of three payment-management entries; tapping one starts the matching management
 * activity. It reads the stored customer id when the view is created and clears HomePageActivity's
 * home-screen flag in init.
 */
package com.talronix.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talronix.Activity.HomePageActivity;
import com.talronix.ManagePaymentActivity.ManageGooglePayActivity;
import com.talronix.ManagePaymentActivity.ManagePaytmActivity;
import com.talronix.ManagePaymentActivity.ManagePhonePayActivity;
import com.talronix.R;

public class ManageAllPaymentFragment extends Fragment implements View.OnClickListener {
    String status;
    View view;
    TextView txtManagePaytm, txtManageGooglePay, txtManagePhonePe;
    RelativeLayout layout;
    String memberId;

    public ManageAllPaymentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_all_payment, container, false);
        // Reads the CustomerId saved under the CustomerDetails preferences; if none is stored, it
        // becomes an empty string.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        return view;
    }

    public void init() {
        HomePageActivity.isHomeFragment = false;
        txtManagePaytm = view.findViewById(R.id.txtManagePaytm);
        txtManageGooglePay = view.findViewById(R.id.txtManageGooglePay);
        txtManagePhonePe = view.findViewById(R.id.txtManagePhonePe);
        layout = view.findViewById(R.id.layout);
        // The root layout shares this click handler, but its id has no case in onClick, so tapping
        // it only consumes the tap.
        layout.setOnClickListener(this);
        txtManagePaytm.setOnClickListener(this);
        txtManageGooglePay.setOnClickListener(this);
        txtManagePhonePe.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each entry opens its own activity on top of the hosting one, which stays in the back
        // stack.
        switch (view.getId()) {
            case R.id.txtManagePaytm:
                Intent intent = new Intent(getActivity(), ManagePaytmActivity.class);
                startActivity(intent);
                break;
            case R.id.txtManageGooglePay:
                Intent intent1 = new Intent(getActivity(), ManageGooglePayActivity.class);
                startActivity(intent1);
                break;
            case R.id.txtManagePhonePe:
                Intent intent2 = new Intent(getActivity(), ManagePhonePayActivity.class);
                startActivity(intent2);
                break;
        }
    }

}
