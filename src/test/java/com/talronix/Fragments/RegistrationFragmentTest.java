/*
 * Tests self-registration, opened from the login screen's link as a new user would open it. A test
 * fills the name, mobile, password and passcode, asks for an OTP, then verifies it. The server
 * records the OTPs it sends, the members it creates and who referred them, so the tests compare
 * the screen's toasts and layouts with that record. Other tests cover the admin's Telegram link,
 * and the refusals for an empty name or a mobile number already registered.
 */
package com.talronix.Fragments;

import static com.talronix.Activity.LoginActivityTest.nextToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.LoginActivity;
import com.talronix.AppTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;

public class RegistrationFragmentTest extends AppTest {

    /** Opens registration from the login screen's link, as a new user does. */
    private static RegistrationFragment openFromLogin() {
        // setup runs the login screen through create, start and resume, so its link has a click
        // listener.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.newRegistrationTextView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The link must start RegistrationFragment, which is built below as an activity from that
        // same Intent.
        assertEquals(RegistrationFragment.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegistrationFragment.class, intent).setup().get();
    }

    private static void fill(RegistrationFragment screen, String name, String mobile, String password, String passcode) {
        ((EditText) screen.findViewById(R.id.nameRegistration)).setText(name);
        ((EditText) screen.findViewById(R.id.phone_num_registration)).setText(mobile);
        ((EditText) screen.findViewById(R.id.pass_registration)).setText(password);
        ((EditText) screen.findViewById(R.id.passcode_registration)).setText(passcode);
    }

    private static String verify(RegistrationFragment screen, String otp) {
        // Returns the toast that nextToast reports for the verify tap, so callers compare it to
        // the expected message.
        return nextToast(() -> {
            ((EditText) screen.findViewById(R.id.registerPinOtp)).setText(otp);
            screen.findViewById(R.id.verifyotpRegistration).performClick();
        });
    }

    @Test
    public void aNewUserRegistersWithTheOtpAndTheStoredReferralAndReachesHome() {
        // The referral id is stored before the screen opens; commit writes it at once so
        // registration can read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE)
                .edit().putString("referid", "7").commit();
        RegistrationFragment screen = openFromLogin();
        fill(screen, "Meena", "9811122233", "secret9", "2468");

        // A sent OTP swaps the registration form for the OTP layout, as the next two checks show.
        assertEquals("Otp Send Successfully", nextToast(() -> screen.findViewById(R.id.sendOtpRegistration).performClick()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_otp).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_registration).getVisibility());
        String first = server.accounts.otpFor("9811122233");
        // Adds one to the first digit modulo 10 and keeps the rest, so the code always differs
        // from the real one; for example 4821 gives 5821 and 9821 gives 0821.
        String wrong = (Integer.parseInt(first.substring(0, 1)) + 1) % 10 + first.substring(1);
        assertEquals("Otp Incorrect", verify(screen, wrong));

        // Advancing the main looper's clock by 31 seconds brings up the resend link, which is
        // hidden until then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.resendOtpRegistration).getVisibility());
        assertEquals("Otp Resend Successfully", nextToast(() -> screen.findViewById(R.id.resendOtpRegistration).performClick()));
        // The resend link hides again after use.
        assertEquals(View.GONE, screen.findViewById(R.id.resendOtpRegistration).getVisibility());
        // The OTP is read again after the resend, so the code verified is the latest one the
        // server sent.
        assertEquals("User Registration Successfully", verify(screen, server.accounts.otpFor("9811122233")));

        StandInServer.Member meena = server.memberByMobile("9811122233");
        // A successful registration starts the home screen.
        assertEquals(HomePageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The new member's id and a pending status are saved in CustomerDetails, the same store
        // that held the referral id.
        assertEquals(meena.id, screen.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", ""));
        assertEquals("pending", screen.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerStatus", ""));
        assertEquals("Meena", meena.name);
        assertEquals("secret9", meena.password);
        assertEquals("2468", meena.passcode);
        // The referral id stored before opening reaches the server as the referrer of the new
        // member.
        assertEquals("7", server.accounts.referredBy.get(meena.id));
    }

    @Test
    public void theTelegramButtonOpensTheAdminsTelegram() {
        server.admin.put("whatsapp_number", "9000000066");
        server.admin.put("telegram_id", "clubdesk");
        RegistrationFragment screen = openFromLogin();
        // Waiting for the WhatsApp number shows that the admin details have arrived before
        // Telegram is tapped.
        await(() -> "9000000066".equals(((TextView) screen.findViewById(R.id.adminWhatsapp)).getText().toString()));
        screen.findViewById(R.id.imgLoginTelegram).performClick();
        Intent telegram = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        // The link is the telegram.me address followed by the admin's telegram_id.
        assertEquals("https://telegram.me/clubdesk", telegram.getDataString());
    }

    @Test
    public void aRegisteredNumberOrAnEmptyFieldGetsNoOtp() {
        // Asha's number is taken, so registering it again must be refused.
        server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        RegistrationFragment screen = openFromLogin();

        fill(screen, "", "9811122233", "secret9", "2468");
        screen.findViewById(R.id.sendOtpRegistration).performClick();
        // An empty name sets an error on the name field, and nothing is asked of the server.
        assertEquals("Please Enter name", ((EditText) screen.findViewById(R.id.nameRegistration)).getError().toString());
        fill(screen, "Asha", "9876543210", "secret9", "2468");
        assertEquals("Mobile Number Allready Register", nextToast(() -> screen.findViewById(R.id.sendOtpRegistration).performClick()));
        // The refusal keeps the OTP layout hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_otp).getVisibility());
        assertNull(server.accounts.otpFor("9876543210"));
        assertNull(server.accounts.otpFor("9811122233"));
        // Neither number was sent an OTP and no member was added, so only Asha remains.
        assertEquals(1, server.members.size());
    }
}
