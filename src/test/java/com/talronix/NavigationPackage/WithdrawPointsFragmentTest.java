/*
 * Tests withdrawing points from the wallet through wallet tile "2" on the home screen. open waits
 * for the minimum text loaded with the admin settings, so the limits are known before withdraw
 * runs. withdraw clears any earlier error before each tap, so each assertion sees only the error
 * from that attempt. Outcomes are read from the field error, toasts, the balance and the newest
 * wallet row.
 */
package com.talronix.NavigationPackage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class WithdrawPointsFragmentTest extends MemberScreenTest {

    private StandInServer.Member member;
    private WithdrawPointsFragment screen;
    private EditText points;

    @Before
    public void setUp() {
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        signIn(member);
    }

    private void open() {
        home();
        screen = walletTile("2", WithdrawPointsFragment.class);
        points = view(screen, R.id.edt_withdrawPoints);
        TextView minimum = view(screen, R.id.txt_minamount);
        await(() -> minimum.getText().toString().equals("Minimum Withdrawal Amount ₹500"));
    }

    private void withdraw(String text) {
        points.setText(text);
        // Without this, an error left from an earlier attempt could be mistaken for the result of
        // this one.
        points.setError(null);
        view(screen, R.id.withdrawBtn).performClick();
    }

    @Test
    public void aWithdrawalIsTakenFromTheBalance() {
        open();
        withdraw("600");
        await(() -> view(screen, R.id.parentRelativeLayout).getVisibility() == View.VISIBLE);
        assertEquals("Request Successfully Send", ShadowToast.getTextOfLatestToast());
        // 1500 - 600 = 900, and the newest wallet row records the withdrawal as "Sub".
        assertEquals(900, member.balance);
        assertEquals("Sub", server.rows(member.id, "wallet", null, null).get(0).get("transaction_type"));

        view(screen, R.id.succesBtnWithdraw).performClick();
        // The success button returns to HomePageActivity.
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(screen.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChecksOfAWithdrawal() {
        open();
        withdraw("");
        assertEquals("Please Enter Points", points.getError().toString());
        // 200 is below the 500 minimum shown when the screen opens.
        withdraw("200");
        assertEquals("Minimum Withdrawal points 500", points.getError().toString());
        withdraw("20000");
        assertEquals("Maximum Withdrawal points 10000", points.getError().toString());
        // An amount beyond the int range still gets the maximum error.
        withdraw("99999999999");
        assertEquals("Maximum Withdrawal points 10000", points.getError().toString());
        // 2000 is within the limits but above the 1500 balance; the server refuses it, and the
        // balance is unchanged.
        withdraw("2000");
        await(() -> "Insufficient Fund In Wallet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1500, member.balance);
    }

    @Test
    public void noWithdrawalOutsideTheWithdrawalWindow() {
        // With the admin flag iswithdrwaltenable set to "false", the screen refuses with a toast,
        // and after settle the balance is unchanged.
        server.admin.put("iswithdrwaltenable", "false");
        open();
        withdraw("600");
        assertEquals("You can not withdrawal this time.Please try on withdrawal time", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1500, member.balance);
    }
}
