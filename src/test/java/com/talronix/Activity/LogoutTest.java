/*
 * Robolectric test of logging out from the home screen's drawer. It confirms the dialog, then
 * checks four things: the login screen is started, the home screen finishes, CustomerId is removed
 * from the "CustomerDetails" preferences, and a new splash screen routes to login.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.talronix.AppTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LogoutTest extends AppTest {

    @Test
    public void theDrawersLogoutClearsTheMemberAndTheNextStartShowsLogin() throws Exception {
        signIn(server.addMember("Asha", "9876543210", "secret1", "1234", 750));
        HomePageActivity home = open(HomePageActivity.class, null);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The drawer menu is used only once both its logout and wallet items exist.
        await(() -> drawer.getMenu().findItem(R.id.nav_logout) != null && drawer.getMenu().findItem(R.id.nav_wallet) != null);

        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Yas", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending work lets the confirmed logout finish before its
        // effects are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        close(home);
        // The preference is checked after the home screen is closed, so a write made while closing
        // would be seen too.
        assertFalse(home.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).contains("CustomerId"));
        MainActivity splash = open(MainActivity.class, null);
        // The splash screen's clock is moved 4 s ahead so its delayed start of the next screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
    }
}
