/*
 * Tests adding money to the wallet through the wallet page's first tile. Each test signs in a
 * member with a balance of 1500 and waits for the form to show its minimum deposit. It then fills
 * in the amount by a chip or by typing, chooses Google Pay and taps add. The server records each
 * deposit request as a wallet row, so the tests compare those rows, the balance, the toasts and
 * the success card.
 */
package com.talronix.NavigationPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInServer;

public class AddFundsFragmentTest extends MemberScreenTest {

    private StandInServer.Member member;
    private AddFundsFragment screen;
    private EditText amount;

    @Before
    public void setUp() {
        // 1500 is the balance every test expects to find unchanged, since a deposit is only a
        // request to the admin.
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        signIn(member);
        // The home screen is opened first so the member's data is loaded before the wallet tile.
        home();
        screen = walletTile("1", AddFundsFragment.class);
        amount = view(screen, R.id.wallet_amount_add);
        TextView minimum = view(screen, R.id.txt_minamount);
        // The minimum text appears only once the admin's limits have arrived, so the checks on the
        // amount come after it.
        await(() -> minimum.getText().toString().equals("Minimum Deposit Amount ₹100"));
    }

    /** Taps the amount chip with that text. */
    private void chip(String text) {
        RecyclerView chips = view(screen, R.id.list_wallet);
        // Only the chips laid out on screen are children of the RecyclerView, so a chip out of
        // view is not found.
        for (int i = 0; i < chips.getChildCount(); i++) {
            View row = chips.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_number)).getText().toString().equals(text)) {
                row.findViewById(R.id.layout_Selection).performClick();
                return;
            }
        }
        // A chip with that text not found on screen fails the test.
        throw new AssertionError("no chip " + text);
    }

    private void pay() {
        // Chooses Google Pay and then taps add, the order a member would follow.
        view(screen, R.id.radioGooglePay).performClick();
        view(screen, R.id.addmoney).performClick();
    }

    @Test
    public void aPaidDepositIsRequestedFromTheAdmin() {
        chip("500");
        assertEquals("500", amount.getText().toString());
        // Without this call the payment ends in the Failed toast, as the third test shows.
        EasyUpiPayment.payNextForTest();
        pay();
        // The success card appears only after the server has taken the request, hence the wait.
        await(() -> view(screen, R.id.successAddmoneyCard).getVisibility() == View.VISIBLE);
        assertEquals("Add Money Request has been successfully send", ShadowToast.getTextOfLatestToast());

        List<Map<String, String>> rows = server.rows(member.id, "wallet", null, null);
        assertEquals(1, rows.size());
        assertEquals("500", rows.get(0).get("transaction_amount"));
        assertEquals("Google Pay", rows.get(0).get("game_name"));
        // The request row holds 500 from Google Pay, while the balance stays 1500 until the admin
        // acts.
        assertEquals(1500, member.balance);
    }

    @Test
    public void aDepositTheServerRefusesShowsNoSuccess() {
        AtomicBoolean asked = new AtomicBoolean();
        // The server runs this handler for addMoney.php, which records that the request came and
        // returns null.
        server.on("addMoney.php", form -> {
            asked.set(true);
            return null;
        });
        chip("500");
        EasyUpiPayment.payNextForTest();
        pay();
        await(asked::get);
        // settle lets the empty reply be handled before the layouts are checked.
        settle();
        assertEquals(View.GONE, view(screen, R.id.successAddmoneyCard).getVisibility());
        // The deposit form stays shown and the success card stays hidden.
        assertEquals(View.VISIBLE, view(screen, R.id.layout_addFunds).getVisibility());
    }

    @Test
    public void anUnpaidOrOutOfLimitsDepositIsNotRequested() {
        chip("500");
        // Add is tapped before any payment method is chosen.
        view(screen, R.id.addmoney).performClick();
        assertEquals("Please choose payment method", ShadowToast.getTextOfLatestToast());
        pay();
        // This payment was not prepared to succeed, so it ends in the Failed toast.
        await(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(View.GONE, view(screen, R.id.successAddmoneyCard).getVisibility());

        // An empty amount sets an error on the field itself.
        amount.setText("");
        pay();
        assertEquals("enter amount", amount.getError().toString());
        // Eleven digits, beyond the range of an int, still gets the maximum toast.
        amount.setText("99999999999");
        pay();
        assertEquals("Maximum Deposit Amount is ₹10000", ShadowToast.getTextOfLatestToast());
        // 50 is below the minimum of 100.
        amount.setText("50");
        pay();
        assertEquals("Minimum Deposit Amount is ₹100", ShadowToast.getTextOfLatestToast());
        // The 50000 chip is above the maximum of 10000.
        chip("50000");
        pay();
        assertEquals("Maximum Deposit Amount is ₹10000", ShadowToast.getTextOfLatestToast());
        settle();
        // None of these attempts reached the server, so there is no wallet row and the balance is
        // still 1500.
        assertTrue(server.rows(member.id, "wallet", null, null).isEmpty());
        assertEquals(1500, member.balance);
    }
}
