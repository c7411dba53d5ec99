/*
 * Tests the Jantari tab, a grid of squares for the numbers 00 to 99. The member types an amount on
 * any square and submits them all as one bet. jantariTab opens the market's tabs again, waits
 * until the home wallet amount matches the member's balance, then runs the tab slide and draws one
 * frame so the grid is on screen. bet types on a square, submit taps continue and returns the
 * latest toast, and total reads the summed amount. bids gives the bid rows recorded on the server,
 * in order.
 */
package com.talronix.TabFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.MarketTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class JantariFragmentTest extends MarketTest {

    private View view;

    private void jantariTab() {
        forget();
        view = tab(tabs(), 2, JantariFragment.class).getView();
        // Waiting for the wallet amount makes sure the screen holds the member's current balance
        // before the fund check is exercised.
        await(() -> String.valueOf(member.balance).equals(HomePageActivity.wallet_amt));
        settle();
        // The tabs slide to the board; the pager moves as it is drawn, and Robolectric draws no frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = view.getRootView();
        // Drawing the whole window onto a bitmap-backed Canvas gives the pager the frame it moves
        // on, so the slide to the board completes.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Types the amount on the number's square, which must be on the screen. */
    private void bet(String number, String amount) {
        bet((RecyclerView) view.findViewById(R.id.countingRecycler), number, amount);
    }

    private String submit() {
        click(view.findViewById(R.id.btn_continitue));
        return toast();
    }

    private String total() {
        return ((TextView) view.findViewById(R.id.jan_total_amt)).getText().toString();
    }

    @Test
    public void anAmountOnAnyOf00To99() {
        // A market marked Close is refused on submit, before anything is charged.
        market.put("marketActiveStatus", "Close");
        jantariTab();
        bet("05", "50");
        assertEquals("Betting has been close on today", submit());

        market.put("marketActiveStatus", "Active");
        // A balance of 20000 sits just below the 21000 total typed further down.
        member.balance = 20000;
        member.bettingStatus = "Inactive";
        jantariTab();
        bet("05", "50");
        assertEquals("You Betting has been deactivated.Please Contact Admin to reactivate your Betting", submit());

        member.bettingStatus = "Active";
        jantariTab();
        // Nothing has been typed yet, so the screen asks for an amount.
        assertEquals("please Enter Amount", submit());
        bet("05", "15000");
        bet("07", "6000");
        // 15000 + 6000 = 21000, which is above the 20000 balance.
        assertEquals("21000", total());
        assertEquals("Insufficient Fund on Wallet", submit());
        // Typing on a square replaces its amount rather than adding to it: 5 + 50 = 55.
        bet("05", "5");
        bet("07", "50");
        assertEquals("55", total());
        // 5 is below the minimum of 10; the message names the number without its leading zero.
        assertEquals("Enter Minimum Betting 10 For Number 5", submit());
        // 5001 on one square exceeds the per-number maximum of 5000, even though the total of 5051
        // is within the balance.
        bet("05", "5001");
        assertEquals("maximum betting amount is 5000", submit());

        bet("05", "50");
        bet("07", "100");
        assertEquals("150", total());
        // "Removed" passes the local check, and the server's reply carries the closed-market
        // toast.
        market.put("marketActiveStatus", "Removed");
        submit();
        await(() -> "Market is closed on today".equals(toast()));
        market.put("marketActiveStatus", "Active");
        submit();
        await(() -> "Success".equals(toast()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.jantari_card_view_success).getVisibility());
        // 20000 - (50 + 100) = 19850.
        assertEquals(19850, member.balance);
        assertEquals(2, bids().size());
        assertEquals("05", bids().get(0).get("bat_number"));
        assertEquals("50", bids().get(0).get("transaction_amount"));
        assertEquals("07", bids().get(1).get("bat_number"));
        assertEquals("100", bids().get(1).get("transaction_amount"));
        // Each recorded bid is named "Jodi Bat".
        assertEquals("Jodi Bat", bids().get(1).get("game_name"));
        view.findViewById(R.id.sucess_jantari_game_btn).performClick();
        // The success button finishes the activity.
        assertTrue(((android.app.Activity) view.getContext()).isFinishing());
    }

    @Test
    public void amountsTypedAfterScrollingReachTheirOwnSquaresAndAreChargedOnce() {
        jantariTab();
        View grid = view.findViewById(R.id.countingRecycler);
        bet("12", "30");
        // The swipe scrolls square 86 onto the screen; scrolling back reuses the row views, and
        // the total of 30 + 45 = 75 shows each amount stayed on its own square.
        swipe(grid, 3000);
        bet("86", "45");
        swipe(grid, -3000);
        assertEquals("75", total());
        submit();
        await(() -> "Success".equals(toast()));
        // 925 is 75 below the starting balance, so each amount was charged once.
        assertEquals(925, member.balance);
        assertEquals(2, bids().size());
        assertEquals("12", bids().get(0).get("bat_number"));
        assertEquals("30", bids().get(0).get("transaction_amount"));
        assertEquals("86", bids().get(1).get("bat_number"));
        assertEquals("45", bids().get(1).get("transaction_amount"));
    }

    @Test
    public void anErrorReplyToABetTakesTheProgressDialogDown() {
        // With this handler answering jantari_betting.php with null, the progress dialog must
        // still come down, and no bid is recorded.
        server.on("jantari_betting.php", form -> null);
        jantariTab();
        bet("05", "50");
        submit();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals(0, bids().size());
    }
}
