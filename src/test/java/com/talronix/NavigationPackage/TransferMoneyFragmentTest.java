/*
 * Tests moving points from the signed-in member to another member by mobile number. Setup creates
 * a sender with 1500 and a receiver with 100. open shows the transfer screen and waits for the
 * minimum amount text sent by the server, so checks start only once the limits are known. transfer
 * types a number and an amount and taps the button. Outcomes are read from field errors, toasts,
 * both members' balances and their newest wallet rows.
 */
package com.talronix.NavigationPackage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class TransferMoneyFragmentTest extends MemberScreenTest {

    private StandInServer.Member member, friend;
    private TransferMoneyFragment screen;
    private EditText mobile, points;

    @Before
    public void setUp() {
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        friend = server.addMember("Ravi", "9876500099", "secret2", "5678", 100);
        signIn(member);
    }

    private void open() {
        screen = drawer(home(), R.id.nav_transferFunds, TransferMoneyFragment.class);
        mobile = view(screen, R.id.transferMobileEdt);
        points = view(screen, R.id.transferPonitsEdt);
        TextView minimum = view(screen, R.id.txt_minamount);
        // The text carries a deposit label, yet the minimum it shows is the same 100 that the
        // transfer check enforces further down.
        await(() -> minimum.getText().toString().equals("Minimum Deposit Amount ₹100"));
    }

    private void transfer(String to, String amount) {
        mobile.setText(to);
        points.setText(amount);
        view(screen, R.id.transferPointsBtn).performClick();
    }

    @Test
    public void pointsMoveToTheOtherMember() {
        open();
        transfer("9876500099", "300");
        // The success panel becomes visible only after the reply.
        await(() -> view(screen, R.id.parentRelativeLayoutTransnfer).getVisibility() == View.VISIBLE);
        assertEquals("Points Transfer Successfully", ShadowToast.getTextOfLatestToast());
        // 1500 - 300 = 1200 for the sender, and 100 + 300 = 400 for the receiver.
        assertEquals(1200, member.balance);
        assertEquals(400, friend.balance);
        // Row 0 of each member's wallet rows is the transfer just made; each title names the other
        // member and that member's number.
        assertEquals("Transfer to Ravi (9876500099)", server.rows(member.id, "wallet", null, null).get(0).get("transaction_title"));
        assertEquals("Transfer from Asha (9876543210)", server.rows(friend.id, "wallet", null, null).get(0).get("transaction_title"));

        // Dismissing the success panel brings back the form with the mobile field cleared.
        view(screen, R.id.succesBtnTransfer).performClick();
        assertEquals(View.VISIBLE, view(screen, R.id.transferMonyMainLayout).getVisibility());
        assertEquals("", mobile.getText().toString());
    }

    @Test
    public void theChecksOfATransfer() {
        open();
        transfer("", "300");
        assertEquals("Please enter mobile number", mobile.getError().toString());
        // Five digits fail the phone length check with a toast instead of a field error.
        transfer("98765", "300");
        assertEquals("Enter valid phone number", ShadowToast.getTextOfLatestToast());
        transfer("9876500099", "");
        assertEquals("Please enter point", points.getError().toString());
        // The amount is beyond the int range, yet it still gets the maximum message, the same one
        // that 6000 gets.
        transfer("9876500099", "99999999999");
        assertEquals("Maximum Transfer Amount is ₹5000", ShadowToast.getTextOfLatestToast());
        // 50 is below the minimum of 100.
        transfer("9876500099", "50");
        assertEquals("Minimum Transfer Amount is ₹100", ShadowToast.getTextOfLatestToast());
        transfer("9876500099", "6000");
        assertEquals("Maximum Transfer Amount is ₹5000", ShadowToast.getTextOfLatestToast());
        // This number passes every local check but belongs to no member, so the server rejects it.
        transfer("9000000000", "300");
        await(() -> "Invalid Mobile Number".equals(ShadowToast.getTextOfLatestToast()));
        // 4000 is within the limits but above the 1500 balance; the server refuses it, and both
        // balances stay unchanged.
        transfer("9876500099", "4000");
        await(() -> "Low Wallet Balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1500, member.balance);
        assertEquals(100, friend.balance);
    }

    @Test
    public void aMemberWhoseTransferIsDeactivatedCannotTransfer() {
        // With transfers turned off on the member record, the screen refuses before anything
        // moves, as the unchanged balance after settle shows.
        member.transferStatus = "Inactive";
        open();
        transfer("9876500099", "300");
        assertEquals("You transfer has been deactivated.Please Contact Admin to reactivate your transfer", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1500, member.balance);
    }
}
