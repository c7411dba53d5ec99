package com.talronix.NavigationPackage;

import android.content.Intent;
import android.view.View;

import com.talronix.Activity.HomePageActivity;
import com.talronix.AppTest;

import standin.StandInServer;

/**
 * The games' jobs start at a tile of the home screen, which an Active member sees once the
 * profile has arrived and HomePageActivity has put a new HomeFragment in place.
 */
public abstract class HomeTileTest extends AppTest {

    /** Signs the member in, opens the home screen and taps the tile: the screen it starts. */
    protected static Intent homeTile(StandInServer.Member member, int tile) {
        signIn(member);
        HomePageActivity home = open(HomePageActivity.class, null);
        // The tiles can be reached only once the start layout is visible, which happens after the
        // profile arrives; HomeFragment keeps both in static fields.
        await(() -> HomeFragment.startLineLayout.getVisibility() == View.VISIBLE);
        HomeFragment.view.findViewById(tile).performClick();
        // Returns the Intent the tile started.
        return started(home);
    }
}
