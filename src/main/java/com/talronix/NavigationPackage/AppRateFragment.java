/*
 * Sends the user to an outside app as soon as this fragment's view is built. It copies the link
 * held in HomePageActivity.appUrl and asks the system to open it, showing a short message when no
 * installed app can handle it.
 */
package com.talronix.NavigationPackage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talronix.Activity.HomePageActivity;
import com.talronix.R;

public class AppRateFragment extends Fragment {


    View view;
    String appRatingUrl="";

    public AppRateFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_app_rate, container, false);
        // The link is read on each view creation, so a new value in HomePageActivity.appUrl takes
        // effect the next time this fragment is shown.
        appRatingUrl=HomePageActivity.appUrl;
        appRating();
        return view;
    }

    private void appRating() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(appRatingUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "You did'n have any app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
