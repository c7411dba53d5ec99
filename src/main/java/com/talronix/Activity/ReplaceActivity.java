/*
 * Hosts a single screen chosen by the integer "typeId" intent extra and places it in the
 * replaceMainActivity container. Market and game details are read from the launching intent and
 * passed to the constructors of the betting fragments. The password, roulette and add-funds
 * fragments get no arguments.
 */
package com.talronix.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.talronix.BettingFramgnet.DoubleDigitFragment;
import com.talronix.BettingFramgnet.DoublePanaFragment;
import com.talronix.BettingFramgnet.FullSangamFragment;
import com.talronix.BettingFramgnet.HalfSangamFragment;
import com.talronix.BettingFramgnet.SingleDigitFragment;
import com.talronix.BettingFramgnet.SinglePanaFragment;
import com.talronix.BettingFramgnet.TriplePanaFragment;
import com.talronix.Fragments.ForgatePasswordFragment;
import com.talronix.Fragments.RouttetFragment;
import com.talronix.NavigationPackage.AddFundsFragment;
import com.talronix.R;

public class ReplaceActivity extends AppCompatActivity {
    /**
     * Static, so other classes can read it without an instance. Each launch overwrites it.
     */
    public static String gameicon;
    String marketId, gameId, gameChoiceId, marketName, marketStatus, status;
    String bettingTimeStarLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#000000"));
        Intent intent = getIntent();
        marketId = intent.getStringExtra("marketId");
        gameId = intent.getStringExtra("gameId");
        gameChoiceId = intent.getStringExtra("gameChoiceId");
        marketName = intent.getStringExtra("marketName");
        marketStatus = intent.getStringExtra("marketStatus");
        // typeId must be present and numeric. Integer.parseInt throws NumberFormatException for
        // null or non-digit text.
        String typeId = intent.getStringExtra("typeId");
        gameicon = intent.getStringExtra("gameicon");
        status = intent.getStringExtra("status");
        bettingTimeStarLine = intent.getStringExtra("bettingTimeStarLine");
        // typeId 1, or any value outside 2–11, adds no fragment and leaves the container empty.
        switch (Integer.parseInt(typeId)) {
            case 1:

                break;
            case 2:
                ForgatePasswordFragment passwordFragment = new ForgatePasswordFragment();
                FragmentManager fm = getSupportFragmentManager();
                // replace swaps out whatever fragment is already in the container. commit only
                // schedules the transaction, so it runs after this method returns.
                fm.beginTransaction().replace(R.id.replaceMainActivity, passwordFragment).commit();
                break;
            case 3:
                // Single digit and single, double and triple pana receive seven values, including
                // status and bettingTimeStarLine. Double digit and half and full sangam receive
                // five. For example, typeId "3" builds SingleDigitFragment with all seven.
                SingleDigitFragment singleDigitFragment = new SingleDigitFragment(marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, singleDigitFragment).commit();
                break;
            case 4:
                DoubleDigitFragment doubleDigitFragment = new DoubleDigitFragment(marketId, gameId, gameChoiceId, marketName, marketStatus);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, doubleDigitFragment).commit();
                break;
            case 5:
                SinglePanaFragment singlePanaFragment = new SinglePanaFragment(marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, singlePanaFragment).commit();
                break;
            case 6:
                DoublePanaFragment doublePanaFragment = new DoublePanaFragment(marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, doublePanaFragment).commit();
                break;
            case 7:
                TriplePanaFragment triplePanaFragment = new TriplePanaFragment(marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, triplePanaFragment).commit();
                break;
            case 8:
                RouttetFragment routtetFragment = new RouttetFragment();
                FragmentManager fragmentManagers = getSupportFragmentManager();
                fragmentManagers.beginTransaction().replace(R.id.replaceMainActivity, routtetFragment).commit();
                break;
            case 9:
                HalfSangamFragment halfSangamFragment = new HalfSangamFragment(marketId, gameId, gameChoiceId, marketName, marketStatus);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, halfSangamFragment).commit();
                break;
            case 10:
                FullSangamFragment fullSangamFragment = new FullSangamFragment(marketId, gameId, gameChoiceId, marketName, marketStatus);
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, fullSangamFragment).commit();
                break;
            case 11:
                AddFundsFragment addFundsFragment = new AddFundsFragment();
                FragmentManager fma = getSupportFragmentManager();
                fma.beginTransaction().replace(R.id.replaceMainActivity, addFundsFragment).commit();
                break;
        }
    }
}
