/*
 * Tests the tab screen that a market row on home opens. Its tabs come from the server's list for
 * that market, each entry holding a game id and a name, and each tab position holds a particular
 * fragment type. The rotation tests recreate the activity through its controller and then bet from
 * the rebuilt tabs. They check that the market still goes with each bet and into the game a tile
 * opens, and that a bet answered after its screen was destroyed is handled without failing.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talronix.R;
import com.talronix.TabFragments.CategoriesGameFragment;
import com.talronix.TabFragments.JantariFragment;
import com.talronix.TabFragments.OpenGameFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameCategoriesActivityTest extends MarketTest {

    private static Map<String, String> tab(String id, String name) {
        // Insertion order keeps market_game_id ahead of game_name in each entry.
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("market_game_id", id);
        tab.put("game_name", name);
        return tab;
    }

    @Test
    public void aMarketRowOpensTheTabsTheServerGivesForIt() {
        // Two entries, with ids 1 and 4, give two tabs in that order, and the second one holds a
        // JantariFragment.
        server.betting.tabs.put(market.get("marketId"), Arrays.asList(tab("1", "Games"), tab("4", "Jodi Bat")));
        GameCategoriesActivity tabs = tabs();
        TabLayout tabLayout = tabs.findViewById(R.id.tabLayout);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Games", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Jodi Bat", tabLayout.getTabAt(1).getText().toString());
        assertEquals("Kalyan", ((android.widget.TextView) tabs.findViewById(R.id.toolbarTitle)).getText().toString());
        tab(tabs, 0, CategoriesGameFragment.class);
        tab(tabs, 1, JantariFragment.class);
    }

    /** The market's tabs Games, Open Game and Jantari, opened from its row on home, for the test to recreate. */
    private ActivityController<GameCategoriesActivity> threeTabs() {
        server.betting.tabs.put(market.get("marketId"), Arrays.asList(tab("1", "Games"), tab("2", "Open Game"), tab("3", "Jantari")));
        // Returning the controller rather than the activity is what lets rotate rebuild this same
        // screen later.
        return shown(openToRecreate(GameCategoriesActivity.class, fromHome(R.id.game_list_linear_layout)));
    }

    private static ActivityController<GameCategoriesActivity> shown(ActivityController<GameCategoriesActivity> screen) {
        TabLayout tabLayout = screen.get().findViewById(R.id.tabLayout);
        // Tabs and fragments appear only after the tab list arrives, both on first open and after
        // each recreate, so both counts are awaited.
        await(() -> tabLayout.getTabCount() == 3 && screen.get().getSupportFragmentManager().getFragments().size() > 0);
        return screen;
    }

    /** Rotating the device: the system saves the screen, destroys it and builds it anew from what it saved. */
    private static ActivityController<GameCategoriesActivity> rotate(ActivityController<GameCategoriesActivity> screen) {
        forget();
        return screen.recreate();
    }

    /** The open game tab with digits and an amount typed, a wallet balance loaded; returns its submit button. */
    private static View openGame(GameCategoriesActivity tabs, String digits, String amount) {
        View view = tab(tabs, 1, OpenGameFragment.class).getView();
        // wallet_amt is static on HomePageActivity, so a balance loaded by any screen satisfies
        // this wait.
        await(() -> !HomePageActivity.wallet_amt.isEmpty());
        ((EditText) view.findViewById(R.id.number_betting)).setText(digits);
        ((EditText) view.findViewById(R.id.number_amount)).setText(amount);
        return view.findViewById(R.id.openGameContinue);
    }

    /** The jantari tab with the amount typed on the number's square, a wallet balance loaded; returns its submit button. */
    private static View jantari(GameCategoriesActivity tabs, String number, String amount) {
        View view = tab(tabs, 2, JantariFragment.class).getView();
        await(() -> !HomePageActivity.wallet_amt.isEmpty());
        // Lets work posted up to a second ahead run before the number squares are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView squares = view.findViewById(R.id.countingRecycler);
        // Only squares attached to the recycler are searched; if none matches number, no amount is
        // typed.
        for (int i = 0; i < squares.getChildCount(); i++) {
            if (number.equals(((TextView) squares.getChildAt(i).findViewById(R.id.listCounting)).getText().toString())) {
                ((EditText) squares.getChildAt(i).findViewById(R.id.jan_enumber)).setText(amount);
            }
        }
        return view.findViewById(R.id.btn_continitue);
    }

    @Test
    public void eachTabKeepsItsMarketWhenTheScreenIsRotated() {
        ActivityController<GameCategoriesActivity> screen = threeTabs();
        tab(screen.get(), 2, JantariFragment.class);
        GameCategoriesActivity tabs = shown(rotate(screen)).get();

        // Worked balance: 750 less the jantari bet of 50 and the open game bet of 100 leaves 850.
        // Each toast is awaited before the next bet, so the bids keep that order.
        click(jantari(tabs, "05", "50"));
        await(() -> "Success".equals(toast()));
        click(openGame(tabs, "12", "100"));
        await(() -> "Open Game Bet Success".equals(toast()));
        assertEquals(850, member.balance);
        assertEquals(2, bids().size());
        assertEquals("Kalyan", bids().get(0).get("market_name"));
        assertEquals("05", bids().get(0).get("bat_number"));
        assertEquals("Kalyan", bids().get(1).get("market_name"));
        assertEquals("12", bids().get(1).get("bat_number"));

        tab(tabs, 0, CategoriesGameFragment.class).getView().findViewById(R.id.imgSingleDigit).performClick();
        // The Games tab's tile extras show that the rebuilt screen kept the market's id, name and
        // status.
        Intent game = started(tabs);
        assertEquals(market.get("marketId"), game.getStringExtra("marketId"));
        assertEquals("1", game.getStringExtra("gameId"));
        assertEquals("Kalyan", game.getStringExtra("marketName"));
        assertEquals("Active", game.getStringExtra("marketStatus"));
    }

    @Test
    public void aBetAnsweredAfterTheScreenIsRotatedIsTakenQuietly() {
        ActivityController<GameCategoriesActivity> screen = threeTabs();
        // the main thread handles the reply only after the rotation has destroyed the old screen
        openGame(screen.get(), "12", "100").performClick();
        shown(rotate(screen));
        await(() -> bids().size() == 1);
        // settle runs what is left on the main thread, which is where the late reply is handled.
        settle();

        // After recreate, screen.get() gives the new activity, so the second bet also starts from
        // a rebuilt screen.
        jantari(screen.get(), "05", "50").performClick();
        shown(rotate(screen));
        await(() -> bids().size() == 2);
        settle();
        // Both bets were booked despite the rotations: 750 minus 100 minus 50.
        assertEquals(850, member.balance);
    }
}
