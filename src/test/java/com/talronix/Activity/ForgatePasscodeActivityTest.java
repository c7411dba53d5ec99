/*
 * Exercises the forgot-passcode screen reached from pin login. The screen needs the account
 * password before it stores a new passcode, and after success it returns to pin login, where only
 * the new passcode works. The second test has the server fail the request and checks that the
 * progress dialog opened by the click closes again and that the passcode is kept.
 */
package com.talronix.Activity;

import static com.talronix.Activity.LoginActivityTest.nextToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.talronix.AppTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class ForgatePasscodeActivityTest extends AppTest {

    @Test
    public void aMemberSetsANewPasscodeWithThePasswordAndLogsInWithIt() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        signIn(asha);
        PinLoginActivity pinLogin = Robolectric.buildActivity(PinLoginActivity.class).setup().get();
        pinLogin.findViewById(R.id.forgatePasscodeTextView).performClick();
        ForgatePasscodeActivity screen = Robolectric.buildActivity(ForgatePasscodeActivity.class,
                shadowOf(pinLogin).getNextStartedActivity()).setup().get();
        EditText password = screen.findViewById(R.id.passwordForgatePasscode);
        EditText passcode = screen.findViewById(R.id.newPasscode);

        passcode.setText("5678");
        screen.findViewById(R.id.forgatePasscodeBtn).performClick();
        // The empty password is caught on the field itself, even with the new passcode already
        // typed.
        assertEquals("Enter Password", password.getError().toString());
        password.setText("wrong12");
        assertEquals("Enter Valid Password", nextToast(() -> screen.findViewById(R.id.forgatePasscodeBtn).performClick()));
        // A wrong password leaves the member's passcode on the server unchanged.
        assertEquals("1234", asha.passcode);
        password.setText("secret1");
        assertEquals("Passcode Frogate Successfully", nextToast(() -> screen.findViewById(R.id.forgatePasscodeBtn).performClick()));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PinLoginActivity.class.getName(), next.getComponent().getClassName());
        PinLoginActivity again = Robolectric.buildActivity(PinLoginActivity.class, next).setup().get();
        PinView pin = again.findViewById(R.id.passcodePinView);
        // The old passcode is refused and the pin field is cleared, so the next entry starts
        // empty.
        assertEquals("Wrong passcode", nextToast(() -> pin.setText("1234")));
        assertEquals("", pin.getText().toString());
        pin.setText("5678");
        // Login with the new passcode finishes asynchronously, so the test waits for a started
        // screen before checking it.
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(HomePageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anHttpErrorFromTheServerClosesTheProgressDialog() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        signIn(asha);
        // A handler that returns null makes this endpoint fail, which the test's name describes as
        // an HTTP error.
        server.on("forgatePasscode.php", form -> null);
        ForgatePasscodeActivity screen = open(ForgatePasscodeActivity.class, null);
        ((EditText) screen.findViewById(R.id.passwordForgatePasscode)).setText("secret1");
        ((EditText) screen.findViewById(R.id.newPasscode)).setText("5678");
        screen.findViewById(R.id.forgatePasscodeBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // The user cannot cancel this dialog, so only the screen's own error handling can close
        // it.
        await(() -> !progress.isShowing());
        assertEquals("1234", asha.passcode);
    }
}
