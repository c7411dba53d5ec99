/*
 * Exercises the forgotten-password flow opened from the login link: the OTP request, a wrong OTP,
 * a resend after waiting 31 seconds, verification through the SMS consent screen, and a login with
 * the new password. Other tests cover an empty new password, an error reply that must close the
 * progress dialog, and a password reply that arrives after the screen was closed. openFromLogin
 * checks the intent the link starts and opens the host activity with it. otpTyped requests the OTP
 * and types in the one the server issued for the number.
 */
package com.talronix.Fragments;

import static com.talronix.Activity.LoginActivityTest.logIn;
import static com.talronix.Activity.LoginActivityTest.nextToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.talronix.Activity.LoginActivity;
import com.talronix.Activity.ReplaceActivity;
import com.talronix.AppTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

public class ForgatePasswordFragmentTest extends AppTest {

    /** Opens the forgotten-password screen from the login screen's link, as a member does. */
    private static ReplaceActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgatePasswordTextView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The link starts the shared host activity with typeId "2", and the same intent is then
        // used to open it.
        assertEquals("2", intent.getStringExtra("typeId"));
        return open(ReplaceActivity.class, intent);
    }

    /** Sends the OTP to the number and types the OTP it got and the new password. */
    private void otpTyped(ReplaceActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.forgate_pass_mobile)).setText("9876543210");
        click(screen, R.id.sendOtp);
        // The verify card shows only once the server has answered the OTP request.
        await(() -> screen.findViewById(R.id.cardVerify).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.forgatePinOtp)).setText(server.accounts.otpFor("9876543210"));
        ((EditText) screen.findViewById(R.id.forgatePassEdit)).setText(password);
    }

    /**
     * A plain performClick on a view of the given activity.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void aMemberSetsANewPasswordWithTheOtpFromTheSmsAndLogsInWithIt() {
        server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        ReplaceActivity screen = openFromLogin();
        EditText mobile = screen.findViewById(R.id.forgate_pass_mobile);
        EditText otp = screen.findViewById(R.id.forgatePinOtp);

        click(screen, R.id.sendOtp);
        // An empty number sets an error on the field without sending any request.
        assertEquals("Please enter phone number", mobile.getError().toString());
        mobile.setText("9811122233");
        assertEquals("Mobile number not registered", nextToast(() -> click(screen, R.id.sendOtp)));
        mobile.setText("9876543210");
        click(screen, R.id.sendOtp);
        await(() -> screen.findViewById(R.id.cardVerify).getVisibility() == View.VISIBLE);
        // The send button is hidden once an OTP has gone out.
        assertEquals(View.GONE, screen.findViewById(R.id.sendOtp).getVisibility());
        ((EditText) screen.findViewById(R.id.forgatePassEdit)).setText("fresh77");
        String first = server.accounts.otpFor("9876543210");
        // Adds one to the first digit, modulo 10, so the OTP always differs from the real one:
        // "4821" becomes "5821" and "9821" becomes "0821".
        otp.setText((Integer.parseInt(first.substring(0, 1)) + 1) % 10 + first.substring(1));
        assertEquals("Incorrect", nextToast(() -> click(screen, R.id.verifyOtp)));

        // Advances main-looper time by 31 seconds before the resend is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend otp successfully", nextToast(() -> click(screen, R.id.resendOtp)));

        // Play services hears the SMS and hands on the consent screen; the member allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The consent intent the screen must start for a result, checked against what it asks for
        // below.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        // Broadcast from the screen itself so that its registered SMS receiver hears it.
        screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(consent, asked.intent);
        // The SMS carries the current OTP, the one issued by the resend, inside other text; the
        // screen must pull it out and verify it.
        String sms = "Your club OTP is " + server.accounts.otpFor("9876543210") + ". Do not share it.";
        assertEquals("Forget password successfully", nextToast(() -> shadowOf(screen).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))));

        // A successful reset starts the login screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The old password is refused and the new one accepted, so the reset reached the server.
        assertEquals("Please Enter Valid Details!", nextToast(() -> logIn(login, "9876543210", "secret1")));
        assertEquals("Login Successfully", nextToast(() -> logIn(login, "9876543210", "fresh77")));
    }

    @Test
    public void anEmptyNewPasswordSpendsNoOtpAndAnErrorReplyClosesTheDialog() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        ReplaceActivity screen = openFromLogin();
        otpTyped(screen, "");
        // With an empty new password, verifying only sets the field error.
        click(screen, R.id.verifyOtp);
        EditText password = screen.findViewById(R.id.forgatePassEdit);
        assertEquals("Please enter new password", password.getError().toString());
        settle();
        // Once pending work has settled the password is unchanged, so no request was sent and the
        // OTP is still unspent.
        assertEquals("secret1", asha.password);

        // The null return gives the verification request an error status, which must still take
        // the progress dialog down.
        server.on("otpVerificationForgatePass.php", form -> null);
        password.setText("fresh77");
        click(screen, R.id.verifyOtp);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
    }

    @Test
    public void aPasswordReplyAfterTheScreenClosedIsDropped() {
        server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        CountDownLatch closed = new CountDownLatch(1);
        // Holds the password reply until the screen is closed, or for at most 10 seconds.
        server.on("forgatePassword.php", form -> {
            try {
                closed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return StandInServer.status("success");
        });
        ReplaceActivity screen = openFromLogin();
        otpTyped(screen, "fresh77");
        click(screen, R.id.verifyOtp);
        // The OTP is accepted and the new password is on its way when the member leaves.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog goes down once the OTP is accepted, while the password reply is
        // still held.
        await(() -> !progress.isShowing());
        close(screen);
        // The reply is released only after the screen has been closed.
        closed.countDown();
        settle();
        // The late success must not start the login screen from the closed screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
