package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talronix.AppTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class LoginActivityTest extends AppTest {

    /** Types the number and password on the login screen and taps Login. */
    public static void logIn(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.phone_num_login)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_login)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    /** Waits for the next toast and returns its text. */
    public static String nextToast(Runnable action) {
        // The count is taken before the action runs, so a toast shown earlier is never mistaken
        // for the reply. Because counts are compared rather than texts, two identical toasts in a
        // row (the two "Please Enter Valid Details!" checks below) are each awaited.
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginStoresTheMemberAndOpensHome() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("Login Successfully", nextToast(() -> logIn(login, "9876543210", "secret1")));
        assertEquals(HomePageActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored CustomerId must be the id the server gave this member, not the typed mobile
        // number.
        assertEquals(asha.id, login.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", ""));
        assertEquals("Asha", LoginActivity.name);
    }

    @Test
    public void loginRefusesWhatTheChecksOrTheServerReject() {
        server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        server.addMember("Ravi", "9876500000", "secret2", "4321", 0).status = "suspended";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // An empty field is flagged on the field itself, with no toast, so this step is not
        // wrapped in nextToast.
        logIn(login, "", "secret1");
        assertEquals("Please enter mobile number", ((EditText) login.findViewById(R.id.phone_num_login)).getError().toString());
        // The nine-digit number fails the length check with a toast instead of a field error.
        assertEquals("Enter valid mobile number", nextToast(() -> logIn(login, "987654321", "secret1")));
        logIn(login, "9876543210", "");
        assertEquals("Please enter password", ((EditText) login.findViewById(R.id.password_login)).getError().toString());
        // A wrong password and an unknown number get the same message.
        assertEquals("Please Enter Valid Details!", nextToast(() -> logIn(login, "9876543210", "wrong12")));
        assertEquals("Please Enter Valid Details!", nextToast(() -> logIn(login, "9000011111", "secret1")));
        // Ravi's password is right, so only the suspended status set above causes this refusal.
        assertEquals("Account has been suspended by admin", nextToast(() -> logIn(login, "9876500000", "secret2")));
        // After all six attempts no screen was started and CustomerId is still unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", login.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", ""));
    }

    @Test
    public void adminContactButtonsOpenTheAdminsNumberWhatsAppAndTelegram() {
        server.admin.put("mobile", "9000000055");
        server.admin.put("whatsapp_number", "9000000066");
        server.admin.put("telegram_id", "clubdesk");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WhatsApp text is awaited as the sign that the admin details have arrived; the
        // toolbar then shows the mobile number after "Games ".
        await(() -> "9000000066".equals(((TextView) login.findViewById(R.id.adminWhatsapp)).getText().toString()));
        assertEquals("Games 9000000055", ((TextView) login.findViewById(R.id.toolbarAdminNumber)).getText().toString());

        login.findViewById(R.id.imgLoginCall).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000055", dial.getDataString());
        login.findViewById(R.id.imgLoginWhatsapp).performClick();
        // The WhatsApp link puts +91 before the stored number.
        assertEquals("http://api.whatsapp.com/send?phone=+919000000066", shadowOf(login).getNextStartedActivity().getDataString());
        login.findViewById(R.id.imgLoginTelegram).performClick();
        Intent telegram = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://telegram.me/clubdesk", telegram.getDataString());
    }
}
