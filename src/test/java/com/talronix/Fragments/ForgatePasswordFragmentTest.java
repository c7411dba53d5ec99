package com.talronix.Fragments;

import static com.talronix.Activity.LoginActivityTest.logIn;
import static com.talronix.Activity.LoginActivityTest.nextToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.time.Duration;

public class ForgatePasswordFragmentTest extends AppTest {

    /** Opens the forgotten-password screen from the login screen's link, as a member does. */
    private static ReplaceActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgatePasswordTextView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("typeId"));
        return Robolectric.buildActivity(ReplaceActivity.class, intent).setup().get();
    }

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
        assertEquals("Please enter phone number", mobile.getError().toString());
        mobile.setText("9811122233");
        assertEquals("Mobile number not registered", nextToast(() -> click(screen, R.id.sendOtp)));
        mobile.setText("9876543210");
        click(screen, R.id.sendOtp);
        await(() -> screen.findViewById(R.id.cardVerify).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.sendOtp).getVisibility());
        ((EditText) screen.findViewById(R.id.forgatePassEdit)).setText("fresh77");
        String first = server.accounts.otpFor("9876543210");
        otp.setText((Integer.parseInt(first.substring(0, 1)) + 1) % 10 + first.substring(1));
        assertEquals("Incorrect", nextToast(() -> click(screen, R.id.verifyOtp)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend otp successfully", nextToast(() -> click(screen, R.id.resendOtp)));

        // Play services hears the SMS and hands on the consent screen; the member allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(consent, asked.intent);
        String sms = "Your club OTP is " + server.accounts.otpFor("9876543210") + ". Do not share it.";
        assertEquals("Forget password successfully", nextToast(() -> shadowOf(screen).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("Please Enter Valid Details!", nextToast(() -> logIn(login, "9876543210", "secret1")));
        assertEquals("Login Successfully", nextToast(() -> logIn(login, "9876543210", "fresh77")));
    }
}
