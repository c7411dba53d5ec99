/*
 * Shows a how-to-play screen whose link and HTML description come from the first entry of the
 * refer details LiveData in a fragment-scoped DataViewModel. onCreateView finds the views and
 * wires the link tap, then mutablelivedata registers the observer that fills youlink, descp and
 * the two text views. Tapping the link opens whatever youlink holds at that moment with an
 * ACTION_VIEW intent.
 */
package com.talronix.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talronix.Models.ReferDetailModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.util.List;

public class HowToPlayFragment extends Fragment {
    View view;
    TextView youtube_link, txt_Desc;
    /**
     * Both start empty and hold the latest values written by the observer; youlink is what a tap
     * on the link opens.
     */
    String youlink = "", descp = "";
    DataViewModel mainViewModel;
    RelativeLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_how_to_play, container, false);
        youtube_link = view.findViewById(R.id.youtube_link);
        txt_Desc = view.findViewById(R.id.txt_Desc);
        layout = view.findViewById(R.id.layout);
        // Swallows clicks so they don't reach views underneath
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        youtube_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while starting the view intent, such as no app being able to
                // handle the link, is dropped and the tap does nothing.
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(youlink));
                    startActivity(in);
                } catch (Exception e) {

                }

            }
        });

        // Runs after the views are found because the observer writes into youtube_link and
        // txt_Desc.
        mutablelivedata();
        return view;
    }

    /**
     * The ViewModel is scoped to this fragment, while the observer follows the lifecycle of the
     * fragment's view.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                // A null or empty list leaves the previous text in place; only the first entry is
                // ever used.
                if (referDetailModels != null && referDetailModels.size() > 0) {
                    youlink = referDetailModels.get(0).getYoutubelink();
                    descp = referDetailModels.get(0).getPlaydescription();
                    youtube_link.setText(youlink);
                    try {
                        // fromHtml turns the description's markup into styled text; if it throws,
                        // the old description stays on screen.
                        txt_Desc.setText(Html.fromHtml(descp));
                    }catch (Exception e){

                    }
                }
            }
        });
    }
}
