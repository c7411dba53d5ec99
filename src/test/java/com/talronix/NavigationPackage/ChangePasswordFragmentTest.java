/*
 * Drives the change-password screen, opened from the home drawer, against the member record held
 * by the server. Each test fills the three password fields through change, which also taps submit,
 * then reads the result from a field error, the latest toast, the member's stored password or the
 * activity started next. Field checks run before any request, so their errors are asserted at
 * once, while outcomes that depend on the server reply are awaited.
 */
package com.talronix.NavigationPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.talronix.Activity.HomePageActivity;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class ChangePasswordFragmentTest extends MemberScreenTest {

    private StandInServer.Member member;
    private ChangePasswordFragment screen;

    @Before
    public void setUp() {
        // The member starts with "secret1"; later asserts compare the stored password with it to
        // tell whether a change reached the server.
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        signIn(member);
        screen = drawer(home(), R.id.nav_changePassword, ChangePasswordFragment.class);
    }

    private EditText field(int id) {
        return view(screen, id);
    }

    private void change(String old, String fresh, String confirm) {
        field(R.id.edt_OldPassword).setText(old);
        field(R.id.edt_NewPassword).setText(fresh);
        field(R.id.edt_ConfirmNewPassword).setText(confirm);
        // In this layout the submit button has the id btnAddPoints; the click runs the local
        // checks and, if they pass, sends the request.
        view(screen, R.id.btnAddPoints).performClick();
    }

    @Test
    public void theNewPasswordIsTheMembersPassword() {
        change("secret1", "newpass9", "newpass9");
        // The toast comes only after the reply, so it is awaited before member.password is read.
        await(() -> "Password change successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass9", member.password);
        // A successful change sends the user back to HomePageActivity.
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(screen.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChecksOfAPasswordChange() {
        change("", "newpass9", "newpass9");
        assertEquals("Enter old password", field(R.id.edt_OldPassword).getError().toString());
        change("secret1", "", "newpass9");
        assertEquals("Enter new password", field(R.id.edt_NewPassword).getError().toString());
        change("secret1", "newpass9", "");
        assertEquals("Enter confirm password", field(R.id.edt_ConfirmNewPassword).getError().toString());
        // The confirmation differs only in letter case, and the screen still reports a mismatch
        // with a toast, so the comparison is case-sensitive.
        change("secret1", "newpass9", "Newpass9");
        assertEquals("Both password can't match", ShadowToast.getTextOfLatestToast());
        // This attempt passes every local check; the server rejects the old password, and the
        // stored password stays "secret1".
        change("wrong", "newpass9", "newpass9");
        await(() -> "Old Password Is Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", member.password);

        // With this handler answering change_password.php with null, the screen shows its failure
        // toast and must still dismiss its progress dialog.
        server.on("change_password.php", form -> null);
        change("secret1", "newpass9", "newpass9");
        await(() -> "Password can't change".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
