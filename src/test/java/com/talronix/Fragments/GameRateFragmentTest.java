/*
 * Opens the game-rate screen from the home drawer and checks that the names and ranges shown are
 * the ones the server sends. A second test makes the rates request fail while the server is held,
 * moves the member on to the how-to-play screen first, and checks that the late failure shows no
 * "No Any List" toast.
 */
package com.talronix.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.talronix.Activity.HomePageActivity;
import com.talronix.NavigationPackage.HowToPlayFragment;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

public class GameRateFragmentTest extends MemberScreenTest {

    @Test
    public void showsTheServersRates() {
        signIn(server.addMember("Asha", "9876543210", "secret1", "1234", 1500));
        // The server's rate list is changed before the screen opens, so the rows read below come
        // from this reply.
        server.wallet.gameRates.remove(2);
        GameRateFragment screen = drawer(home(), R.id.nav_gameRate, GameRateFragment.class);
        List<String> names = rows(view(screen, R.id.recyclerViewRateList), 6, R.id.game_rate_name);
        List<String> rates = rows(view(screen, R.id.recyclerViewRateList), 6, R.id.game_rate_amount);
        assertEquals("Single Digit", names.get(0));
        assertEquals("10 - 95", rates.get(0));
        assertEquals("Double Pana", names.get(2));
        assertEquals("10 - 3000", rates.get(2));
    }

    @Test
    public void aReplyAfterTheMemberLeftTheRatesIsDropped() {
        signIn(server.addMember("Asha", "9876543210", "secret1", "1234", 1500));
        server.on("gameRate.php", form -> StandInServer.status("failure"));
        HomePageActivity home = home();
        // The stand-in answers nothing while the test holds it: the member leaves the rates first.
        synchronized (server) {
            // Both drawer moves happen while the server's monitor is held, so the rates reply can
            // come only after the screen has been replaced.
            drawer(home, R.id.nav_gameRate, GameRateFragment.class);
            drawer(home, R.id.nav_howToPlay, HowToPlayFragment.class);
        }
        // Lets the held failure reply arrive and run its callbacks.
        settle();
        // The failure toast must not appear for a screen the member has already left.
        assertNotEquals("No Any List", ShadowToast.getTextOfLatestToast());
    }
}
