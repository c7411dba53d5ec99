/*
 * Tests the roulette games as they open from the home screen's roulette tile. Before each test the
 * server holds one active game with 90 minutes to run and one closed game. The tests place a bet
 * and then read the history and the winning numbers. They check the refusals for an empty amount,
 * a short balance or a closed game, and that a failure arriving after the member left shows no
 * toast.
 */
package com.talronix.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talronix.Activity.BettingRouletteActivity;
import com.talronix.Activity.ReplaceActivity;
import com.talronix.Activity.RouletteTransactionHistoryActivity;
import com.talronix.Activity.RouletteWinnigNumberHistory;
import com.talronix.Connection.AppConfig;
import com.talronix.NavigationPackage.HomeTileTest;
import com.talronix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class RouttetFragmentTest extends HomeTileTest {

    private StandInServer.Member member;
    /**
     * The active game's row on the server, kept so a test can close that game after a screen has
     * read it.
     */
    private Map<String, String> active;

    @Before
    public void games() {
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 500);
        // The last argument is the game's time left in minutes, which the timer test below relies
        // on.
        active = server.games.addRouletteGame("10:00 AM", "11:30 AM", "Active", "90");
        server.games.addRouletteGame("12:00 PM", "12:15 PM", "Close", "15");
    }

    /** The roulette games, from the home screen's roulette tile. */
    private ReplaceActivity openFromHome() {
        Intent next = homeTile(member, R.id.roulatteGame);
        assertEquals(ReplaceActivity.class.getName(), next.getComponent().getClassName());
        // The tile starts ReplaceActivity with typeId 8, the value that shows the roulette games.
        assertEquals("8", next.getStringExtra("typeId"));
        return open(ReplaceActivity.class, next);
    }

    /** Opens the active game's betting screen, picks the number and sets the amount. */
    private BettingRouletteActivity bet(ReplaceActivity games, int number, String amount) {
        // The list must hold both games; its first row is the active game.
        rows(games.findViewById(R.id.routtetRecyclerView), 2).get(0).performClick();
        BettingRouletteActivity screen = open(BettingRouletteActivity.class, started(games));
        TextView numberField = screen.findViewById(R.id.roulletNumber);
        // The number field is tapped only once it has a click listener, since tapping sooner would
        // do nothing.
        await(numberField::hasOnClickListeners);
        numberField.performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.searchList);
        // Picks the list item at that position from the dialog of numbers; the first test shows
        // position 7 filling in 7.
        shadowOf(numbers).performItemClick(number);
        ((EditText) screen.findViewById(R.id.roulettePointEdt)).setText(amount);
        return screen;
    }

    @Test
    public void aBetOnAnActiveGameTakesTheBalanceAndShowsInTheHistory() {
        ReplaceActivity games = openFromHome();
        List<View> rows = rows(games.findViewById(R.id.routtetRecyclerView), 2);
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("10:00 AM", "11:30 AM", "Active")));
        assertTrue(texts(rows.get(1)).containsAll(Arrays.asList("12:00 PM", "12:15 PM", "Close")));
        rows.get(1).performClick();
        // Tapping the closed game shows a toast and starts no screen.
        assertEquals("Betting Open Coming Soon Please Wait", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(games).getNextStartedActivity());

        BettingRouletteActivity screen = bet(games, 7, "100");
        assertEquals("7", ((TextView) screen.findViewById(R.id.roulletNumber)).getText().toString());
        // 90 minutes to go: an hour and 29 minutes and some seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 90 minutes is 5400 seconds, so after about two seconds the timer reads 5398 seconds or
        // so: 1 hour, 29 minutes, 58 seconds, which matches 01 : 29 : 5 plus a digit.
        assertTrue(((TextView) screen.findViewById(R.id.timerRoulette)).getText().toString().matches("01 : 29 : 5\\d"));
        screen.findViewById(R.id.rouletteBatBtn).performClick();
        await(() -> screen.findViewById(R.id.successRouletteBat).getVisibility() == View.VISIBLE);
        // The balance of 500 less the bet of 100 leaves 400 on the server.
        assertEquals(400, member.balance);

        games.findViewById(R.id.historyRouletteBid).performClick();
        RouletteTransactionHistoryActivity history = open(RouletteTransactionHistoryActivity.class, started(games));
        // The history row shows the game, amount, number, the game's times and today's date.
        assertTrue(texts(rows(history.findViewById(R.id.roulette_transection_history_recyclerView), 1).get(0))
                .containsAll(Arrays.asList("Roulette Game", "100", "7", "10:00 AM", "11:30 AM", LocalDate.now().toString())));
    }

    @Test
    public void aClosedGameAndAShortBalanceTakeNoBet() {
        ReplaceActivity games = openFromHome();
        BettingRouletteActivity screen = bet(games, 3, "");
        screen.findViewById(R.id.rouletteBatBtn).performClick();
        // An empty amount sets an error on the field.
        assertEquals("Please enter amount", ((EditText) screen.findViewById(R.id.roulettePointEdt)).getError().toString());
        ((EditText) screen.findViewById(R.id.roulettePointEdt)).setText("600");
        screen.findViewById(R.id.rouletteBatBtn).performClick();
        // 600 is more than the 500 balance, so the screen refuses at once with its own toast.
        assertEquals("Insufficient Amount Wallet", ShadowToast.getTextOfLatestToast());

        // The server's balance went down since the home screen read it.
        member.balance = 100;
        ((EditText) screen.findViewById(R.id.roulettePointEdt)).setText("200");
        // 200 is within the 500 balance the screen read, so the bet reaches the server, which
        // holds only 100; the refusal comes back later, hence the wait.
        screen.findViewById(R.id.rouletteBatBtn).performClick();
        await(() -> "Insufficient Fund In Wallet".equals(ShadowToast.getTextOfLatestToast()));

        // Closes the game on the server after the screen has already opened it.
        active.put("gameActiveStatus", "Close");
        ((EditText) screen.findViewById(R.id.roulettePointEdt)).setText("50");
        screen.findViewById(R.id.rouletteBatBtn).performClick();
        await(() -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused bets took money or added a roulette row.
        assertEquals(100, member.balance);
        assertTrue(server.rows(member.id, "roulette", "", "").isEmpty());
    }

    @Test
    public void theWinningNumbersShowEachResult() {
        Map<String, String> win = new LinkedHashMap<>();
        win.put("winning_number", "17");
        win.put("winning_time", "09:45 AM");
        win.put("winning_date", LocalDate.now().toString());
        // The map's keys are the fields of one winning result as the server returns it.
        server.games.rouletteWinners.add(win);
        ReplaceActivity games = openFromHome();
        games.findViewById(R.id.rouletteWinningNumber).performClick();
        RouletteWinnigNumberHistory winners = open(RouletteWinnigNumberHistory.class, started(games));
        assertTrue(texts(rows(winners.findViewById(R.id.winningNumberRouletteRecyclerView), 1).get(0))
                .containsAll(Arrays.asList("17", "09:45 AM", LocalDate.now().toString())));
    }

    @Test
    public void aNetworkFailureAfterTheMemberLeftTheGamesIsDropped() throws IOException {
        Intent next = homeTile(member, R.id.roulatteGame);
        // The games ask a server that never answers; the member leaves, then the request fails.
        try (ServerSocket silent = new ServerSocket(0)) {
            // BASE_URL is set before the games screen opens, so its request goes to the silent
            // port.
            AppConfig.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            // The screen is closed inside the try block, and the socket closes when the block
            // ends, so the request fails only after the member has left.
            close(open(ReplaceActivity.class, next));
        }
        settle();
        // The failure toast must not appear for a screen already closed.
        assertNotEquals("Network Connection Failure", ShadowToast.getTextOfLatestToast());
    }
}
