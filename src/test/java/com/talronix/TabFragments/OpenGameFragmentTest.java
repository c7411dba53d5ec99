/*
 * Drives the open game tab through its digit and amount fields and its Continue button, then
 * checks the toast each press raises, the running total, and the bids and balance left on the
 * server side. Each test first sets the market and member state and then opens the tab, so the
 * fragment loads with that state. play fills both fields, presses Continue and returns the toast.
 */
package com.talronix.TabFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.MarketTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OpenGameFragmentTest extends MarketTest {

    private View view;

    /**
     * Sets both fields and presses Continue, then returns toast(), so each assertion sees the
     * message from that one press.
     */
    private String play(String digits, String amount) {
        ((EditText) view.findViewById(R.id.number_betting)).setText(digits);
        ((EditText) view.findViewById(R.id.number_amount)).setText(amount);
        click(view.findViewById(R.id.openGameContinue));
        return toast();
    }

    private void openGameTab() {
        forget();
        view = tab(tabs(), 1, OpenGameFragment.class).getView();
        // Waits until the home page's wallet shows the member's balance, so the funds checks run
        // against loaded data.
        await(() -> String.valueOf(member.balance).equals(HomePageActivity.wallet_amt));
        settle();
    }

    @Test
    public void digitsTypedInPairsAreBetAnAmountEach() {
        market.put("marketActiveStatus", "Close");
        openGameTab();
        assertEquals("Betting has been close on today", play("1234", "50"));

        market.put("marketActiveStatus", "Active");
        member.balance = 20000;
        member.bettingStatus = "Inactive";
        openGameTab();
        assertEquals("You Betting has been deactivated.Please Contact Admin to reactivate your Betting", play("1234", "50"));

        member.bettingStatus = "Active";
        openGameTab();
        assertEquals("Please enter valid details ", play("", ""));
        assertEquals("please Enter Amount", play("12", "0"));
        // Twelve digits make six pairs at 4000 each, which is 24000, more than the 20000 balance.
        assertEquals("Insufficient Fund on Wallet", play("123456789012", "4000"));
        // 5 and 5001 fall just outside the 10 to 5000 range that the two messages name.
        assertEquals("Minimum betting amount is 10", play("1234", "5"));
        assertEquals("maximum betting amount is 5000", play("1234", "5001"));
        // the digits pair up as they are typed: an odd one waits for its pair
        ((EditText) view.findViewById(R.id.number_amount)).setText("50");
        String total = "";
        for (String digits : new String[]{"", "1", "12", "123", "1234"}) {
            ((EditText) view.findViewById(R.id.number_betting)).setText(digits);
            total += ((TextView) view.findViewById(R.id.openGameTotalAmount)).getText() + " ";
        }
        // Each amount is 50: no digits and "1" give 0, "12" and "123" make one pair for 50, and
        // "1234" makes two pairs for 100.
        assertEquals("0 0 50 50 100 ", total);

        market.put("marketActiveStatus", "Removed");
        play("1234", "50");
        await(() -> "Market Betting closed".equals(toast()));
        market.put("marketActiveStatus", "Active");
        play("1234", "50");
        await(() -> "Open Game Bet Success".equals(toast()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.open_game_success_layout).getVisibility());
        // Two bets of 50 leave 20000 - 100 = 19900.
        assertEquals(19900, member.balance);
        assertEquals(2, bids().size());
        // Each pair becomes its own ledger row, in the order the digits were typed.
        assertEquals("12", bids().get(0).get("bat_number"));
        assertEquals("34", bids().get(1).get("bat_number"));
        assertEquals("Open Game", bids().get(1).get("game_name"));
        assertEquals("50", bids().get(1).get("transaction_amount"));
        view.findViewById(R.id.sucess_opne_game_btn).performClick();
        assertTrue(((android.app.Activity) view.getContext()).isFinishing());
    }

    @Test
    public void anErrorReplyToABetTakesTheProgressDialogDown() {
        // The openGame.php handler gives null, which is the error reply the test name refers to,
        // so no bid may reach the ledger.
        server.on("openGame.php", form -> null);
        openGameTab();
        play("1234", "50");
        // The dialog is captured right after the press, while the request is pending, so await
        // checks that this same dialog closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals(0, bids().size());
    }

    @Test
    public void numbersClearedOrDeletedLeaveNoTotalToBet() {
        openGameTab();
        EditText digits = view.findViewById(R.id.number_betting);
        ((EditText) view.findViewById(R.id.number_amount)).setText("50");
        // Clearing "1234" must drop both of its rows. A lone "1" then forms no pair, so the total
        // stays 0 and Continue asks for an amount even though 50 is entered.
        digits.setText("1234");
        digits.setText("");
        digits.setText("1");
        click(view.findViewById(R.id.openGameContinue));
        assertEquals("please Enter Amount", toast());

        digits.setText("12");
        // Deleting the only row that "12" made must take its 50 out of the total.
        rows(view.findViewById(R.id.game_list_recycler), 1).get(0).findViewById(R.id.deleteMultiList).performClick();
        assertEquals("0", ((TextView) view.findViewById(R.id.openGameTotalAmount)).getText().toString());
        click(view.findViewById(R.id.openGameContinue));
        assertEquals("please Enter Amount", toast());
        assertEquals(0, bids().size());
    }
}
