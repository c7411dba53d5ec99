/*
 * Checks the wallet, bid and winning history screens opened from the home drawer against rows
 * recorded on the server for one member. Setup records one wallet row, two bids and one win. One
 * bid and the win are dated ten days back, and the others keep the date record gives them, which
 * the screens' first query includes. The bid and winning screens query by date range: the tests
 * move the From date with pickFrom, press the show button, and read row titles from the list, or
 * the empty text when nothing matches.
 */
package com.talronix.NavigationPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import standin.StandInServer;

public class HistoryFragmentsTest extends MemberScreenTest {

    private StandInServer.Member member;
    private HomePageActivity home;

    @Before
    public void setUp() {
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        signIn(member);
        server.record(member, "wallet", "Withdrawal Request", 200, "Sub");
        server.record(member, "bid", "Kalyan Single Digit", 50, "Sub").put("bat_number", "5");
        // Ten days back puts this bid outside the first query, so it appears only after From is
        // moved back at least that far.
        server.record(member, "bid", "Kalyan Jodi", 20, "Sub").put("transaction_update_date", LocalDate.now().minusDays(10).toString());
        // The win is also ten days old, so the winning screen shows nothing until From goes back
        // twelve days.
        server.record(member, "winning", "Kalyan Jodi win", 1900, "Add").put("transaction_update_date", LocalDate.now().minusDays(10).toString());
        home = home();
    }

    private static List<String> titles(Fragment screen, int listId, int count) {
        // Passes count on to rows, which reads the transection_title view of the list's rows.
        return rows(view(screen, listId), count, R.id.transection_title);
    }

    /** Picks the From date in its date picker, as many days back as given. */
    private static void pickFrom(Fragment screen, int daysBack) {
        view(screen, R.id.dateFrom).performClick();
        // The click opens a DatePickerDialog, which is then the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(daysBack);
        // The listener is called directly instead of tapping a date; its month is zero-based, so
        // March is passed as 2.
        shadowOf(picker).getOnDateSetListenerCallback()
                .onDateSet(picker.getDatePicker(), from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        // The screen writes the date as year-month-day without zero padding: month 3 and day 5
        // appear as 3 and 5, not 03 and 05.
        assertEquals(from.getYear() + "-" + from.getMonthValue() + "-" + from.getDayOfMonth(),
                ((TextView) view(screen, R.id.dateFrom)).getText().toString());
    }

    @Test
    public void walletHistoryShowsTheWalletRows() {
        TransectionHistory screen = drawer(home, R.id.nav_wallet_history, TransectionHistory.class);
        assertEquals(List.of("Withdrawal Request"), titles(screen, R.id.transectionHistoryRecycler, 1));
    }

    @Test
    public void bidHistoryShowsTheBetsOfTheDates() {
        BidHistoryFragment screen = drawer(home, R.id.nav_bidHistory, BidHistoryFragment.class);
        // The first query uses the screen's initial dates and finds only the bid whose date was
        // left unchanged.
        view(screen, R.id.showBidHistoryBtn).performClick();
        assertEquals(List.of("Kalyan Single Digit"), titles(screen, R.id.bidHistoryRecycler, 1));

        // No bets from tomorrow on: the list empties and says so, until a query finds bets again.
        pickFrom(screen, -1);
        view(screen, R.id.showBidHistoryBtn).performClick();
        TextView none = view(screen, R.id.txt);
        // The empty text is set after the reply arrives, so it is awaited; the list must then hold
        // no child views.
        await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) view(screen, R.id.bidHistoryRecycler)).getChildCount());

        // Ten days back takes in the older bid too, and the list shows the newer bid first.
        pickFrom(screen, 10);
        view(screen, R.id.showBidHistoryBtn).performClick();
        assertEquals(List.of("Kalyan Single Digit", "Kalyan Jodi"), titles(screen, R.id.bidHistoryRecycler, 2));
        // A query that finds rows hides the empty text again.
        assertEquals(View.GONE, none.getVisibility());

        // With the endpoint answering null, the test checks only that the progress dialog shows
        // during the request and is dismissed once the reply is handled.
        server.on("transectionHistory.php", form -> null);
        view(screen, R.id.showBidHistoryBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
    }

    @Test
    public void winningHistoryShowsTheWinsOfTheDates() {
        WinningHistoryFrgment screen = drawer(home, R.id.nav_winning_history, WinningHistoryFrgment.class);
        view(screen, R.id.showBidHistoryBtn).performClick();
        TextView none = view(screen, R.id.txt);
        await(() -> none.getVisibility() == View.VISIBLE);
        // The first query misses the ten-day-old win, so the screen shows "No Any Transactions".
        assertEquals("No Any Transactions", none.getText().toString());

        // Twelve days back reaches the win.
        pickFrom(screen, 12);
        view(screen, R.id.showBidHistoryBtn).performClick();
        assertEquals(List.of("Kalyan Jodi win"), titles(screen, R.id.bidHistoryRecycler, 1));
    }
}
