/*
 * Shows the member's name and mobile number on a profile screen. finds fills them from static
 * fields on HomePageActivity when the view is created. mutablelivedata, when called, replaces them
 * with the first profile entry from a fragment-scoped DataViewModel, read back through a
 * ProfileDetailListTable wrapper.
 */
package com.talronix.NavigationPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;

import java.util.List;

public class ProfileFragment extends Fragment {
    View view;
    TextView nameRegistration;
    TextView txt_mobilenumber;
    TextView userEmail;
    LinearLayout layout;
    DataViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        init();
        return view;
    }

    public void init() {
        finds();
    }

    public void finds() {
        nameRegistration = view.findViewById(R.id.nameRegistration);
        txt_mobilenumber = view.findViewById(R.id.txt_mobilenumber);
        layout = view.findViewById(R.id.layout);
        // Text comes from HomePageActivity's static name and mobile as they are when the view is
        // built; later changes to them are not reflected here.
        nameRegistration.setText(HomePageActivity.name);
        txt_mobilenumber.setText(HomePageActivity.mobile);
        // Swallows clicks so they don't reach views underneath
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The owner is the fragment itself rather than its view, so the observer stays registered
        // until the fragment is destroyed and writes into whatever views the fields then hold.
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // A null or empty list keeps the values set in finds.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    nameRegistration.setText(profileDetailListTable.getProfileDetailsModals().get(0).getMember_name());
                    txt_mobilenumber.setText(profileDetailListTable.getProfileDetailsModals().get(0).getMember_mobile());
                }
            }
        });
    }

}
