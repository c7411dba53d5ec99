/*
 * Builds a short invite link and hands it to a share intent. Once the view exists, init reads the
 * stored refer id, creates the progress dialog and subscribes to refer details in an
 * activity-scoped DataViewModel. Each non-empty emission takes the app URL of the first entry and
 * passes it to createlink. createlink shows the dialog, asks Firebase Dynamic Links to shorten the
 * URL, and on success sends the short link as plain text through ACTION_SEND.
 */
package com.talronix.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.MainActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Models.ReferDetailModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.List;

public class InviteEarnFragment extends Fragment {
    View view;
    SharedPreferences sharedPreferences;
    String memberId, memberIdRefer;
    String offerCode;
    DataViewModel mainViewModel;
    String offerAmount;
    String appurl, appUrl;
    ProgressBar progressBar;
    boolean isOffer = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_earn, container, false);
        // Starts from the static value on HomePageActivity and is replaced by the first entry's
        // app URL when refer details arrive.
        appUrl = HomePageActivity.appUrl;
        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // This CustomerId value is overwritten when init calls getPreferenceData.
        memberId = sharedPreferences.getString("CustomerId", "");
        offerCode = MainActivity.offerCode;
        offerAmount = MainActivity.offerAmount;
        init();

        return view;
    }


    private void init() {
        getPreferenceData();
        // Created before the observer is registered because createlink uses it to show and hide
        // the dialog.
        progressBar = new ProgressBar(getActivity());
        mutablelivedata();
    }

    public void createlink(String sharelinktext) {
        progressBar.showDialog();
        // Shortening runs asynchronously; the listener is tied to the activity, so the Tasks API
        // drops it once that activity stops.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(sharelinktext))
                .buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The fragment may have been detached while shortening ran; returning here
                        // keeps startActivity from running when the fragment has no host, where it
                        // would throw.
                        if (getContext() == null) return;
                        progressBar.hideDiaolg();
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            task.getResult().getPreviewLink();
                            Log.e("main ", "short link " + shortLink.toString());
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            // The short link is the only content of the share, and the intent is
                            // started directly rather than through a chooser.
                            intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                            intent.setType("text/plain");
                            startActivity(intent);
                        } else {
                            progressBar.hideDiaolg();
                            // Failures are only logged; the user sees the dialog close with no
                            // message.
                            Log.e("main", " error " + task.getException());
                        }
                    }
                });
    }


    public void mutablelivedata() {
        // Activity-scoped, so other fragments in the same activity see the same refer details.
        // Every new emission while this view exists builds another link and opens the share
        // sheet again.
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                // A null or empty list creates no link and opens no share sheet.
                if (referDetailModels != null && referDetailModels.size() > 0) {
                    appUrl = referDetailModels.get(0).getAppurl();
                    createlink(appUrl);

                }
            }
        });
    }


    public void getPreferenceData() {
        // Reads referid from the ReferAppData store into memberId, giving an empty string if none
        // is saved.
        sharedPreferences = getActivity().getSharedPreferences("ReferAppData", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("referid", "");
    }
}
