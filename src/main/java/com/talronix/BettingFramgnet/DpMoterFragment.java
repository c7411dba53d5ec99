/*
 * Fragment that only inflates fragment_dp_moter. Its constructor stores five market and game
 * values in an "ids" argument bundle, and onCreate restores them.
 */
package com.talronix.BettingFramgnet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talronix.R;

public class DpMoterFragment extends Fragment  {
    String marketId, gameId, gameChoiceId, marketName, marketStatus;



    public DpMoterFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * The values also go into the bundle so they survive the system recreating the fragment
     * through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public DpMoterFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {

        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        Bundle arguments = new Bundle();
        arguments.putStringArray("ids", new String[]{marketId, gameId, gameChoiceId, marketName, marketStatus});
        setArguments(arguments);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the indices in the order the constructor wrote them, and requires that bundle.
        String[] ids = getArguments().getStringArray("ids");
        marketId = ids[0];
        gameId = ids[1];
        gameChoiceId = ids[2];
        marketName = ids[3];
        marketStatus = ids[4];
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_dp_moter, container, false);
    }
}
