/*
 * Shows the wallet statement screen by inflating its layout and returning it. The fragment holds
 * no fields, binds no views and registers no listeners, so everything on screen comes from the
 * layout alone.
 */
package com.talronix.NavigationPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talronix.R;

public class WalletStatementFragment extends Fragment {
    public WalletStatementFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wallet_statement, container, false);
    }
}
