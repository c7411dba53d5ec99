/*
 * Hosts one wallet screen chosen by the "typeId" string extra. It sets up a back-arrow toolbar
 * with the wallet balance area hidden, parses the extra, and places the matching fragment into the
 * replaceWallet container with a matching title. Values 1 to 5 map to add funds, withdraw,
 * transfer, history and bank details. Any other number leaves the container empty and the title as
 * the layout defines it.
 */
package com.talronix.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.talronix.Mvvm.DataViewModel;
import com.talronix.NavigationPackage.AddFundsFragment;
import com.talronix.NavigationPackage.ManageBankDetailsFragment;
import com.talronix.NavigationPackage.TransectionHistory;
import com.talronix.NavigationPackage.TransferMoneyFragment;
import com.talronix.NavigationPackage.WithdrawPointsFragment;
import com.talronix.R;

public class WalletReplaceActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView wallet_balanceToolbar;
    RelativeLayout wallet;
    DataViewModel mainViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_replace);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#000000"));
        // setToolbar must run first, since each branch below reads the toolbar field to set the
        // title.
        setToolbar();
        String typeId=getIntent().getStringExtra("typeId");
        // parseInt throws NumberFormatException if the extra is missing or not a number; the
        // intents built in WalletPageActivity always carry one of "1" to "5".
        int type = Integer.parseInt(typeId);

        // These are separate ifs, but their values exclude each other, so exactly one fragment is
        // committed for 1 to 5, replacing whatever the container held.
        if(type == 1)
        {
            AddFundsFragment addFundsFragment = new AddFundsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet, addFundsFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Add Funds");
        }

        if(type == 2)
        {
            WithdrawPointsFragment withdrawPointsFragment = new WithdrawPointsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet, withdrawPointsFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Withdraw Point");
        }

        if(type == 3)
        {

            TransferMoneyFragment transferMoneyFragment = new TransferMoneyFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet, transferMoneyFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Transfer Money");
        }

        if(type == 4)
        {
            TransectionHistory transectionHistory = new TransectionHistory();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet, transectionHistory).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Wallet History");
        }

        if(type == 5)
        {
           ManageBankDetailsFragment manageBankDetailsFragment = new ManageBankDetailsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.replaceWallet, manageBankDetailsFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Manage Bank Details");
        }

    }

    /**
     * Besides the back arrow, this hides the toolbar's wallet area; wallet_balanceToolbar is
     * looked up here but given no text.
     */
    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wallet=toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
