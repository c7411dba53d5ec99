/*
 * Drives the star line screens end to end against the server the base test starts. Each test opens
 * the market list from the home tile, and most go on into the running market's games and place
 * bids through the number picker. Setup seeds one closed and one running market, and keeps the
 * running market's map so a test can change its status on the server after screens have loaded it.
 * The helpers chain: openFromHome gives the market list, runningMarketGames taps its second row,
 * and bid works one game's screen through to submit without waiting for the reply, so each test
 * awaits the outcome it checks.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.NavigationPackage.HomeTileTest;
import com.talronix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

public class StarLineMarketActivityTest extends HomeTileTest {

    /** Each game's tile and its screen's number field, points, submit button and success card. */
    private static final int[][] TILES = {
            {R.id.imgstarLineSingelDigite, R.id.SingleDigitetextView, R.id.edtSinglePoints, R.id.submitSingleDigite, R.id.successSingleDigiteBat},
            {R.id.imgstarLineSinglePana, R.id.SinglePanaNumbertextView, R.id.edtSinglePanaPoints, R.id.submitSinglePana, R.id.successSinglePanaBat},
            {R.id.imgstarLineDoublePana, R.id.DoublePanaNumbertextView, R.id.edtDoublePanaPoints, R.id.submitDoublePana, R.id.successDoublePanaBat},
            {R.id.imgstarLineTriplePana, R.id.TriplePanaNumbertextView, R.id.edtTriplePanaPoints, R.id.submitTriplePana, R.id.successTriplePanaBat}};

    private StandInServer.Member member;
    private Map<String, String> running;

    @Before
    public void markets() {
        // Every data source gets the media info of a 100 ms clip with no preparation delay, so any
        // sound the screens play can be prepared under Robolectric's media player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The member starts with 500 points, and the bid tests count down from that figure.
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 500);
        // Only the second market is running, so its row, at index 1, is the one that opens games;
        // the first shows a result and Market Closed.
        server.games.addStarLineMarket("10:00 AM", "close", "128-1");
        running = server.games.addStarLineMarket("11:00 AM", "active", "***-*");
    }

    private StarLineMarketActivity openFromHome() {
        Intent next = homeTile(member, R.id.startLineLayout);
        assertEquals(StarLineMarketActivity.class.getName(), next.getComponent().getClassName());
        return open(StarLineMarketActivity.class, next);
    }

    /** Opens the running market's games from the star line screen. */
    private StarLineCategoryActivity runningMarketGames(StarLineMarketActivity screen) {
        // Waits for both market rows; index 1 is the 11:00 AM market added second in setup.
        rows(screen.findViewById(R.id.starLineMarketRecycler), 2).get(1).performClick();
        return open(StarLineCategoryActivity.class, started(screen));
    }

    /** Taps the game's tile and bids amount on its first two numbers; the bet screen. */
    private ReplaceActivity bid(StarLineCategoryActivity games, int tile, int numbers, int points, int submit, String amount) {
        games.findViewById(tile).performClick();
        Intent bet = started(games);
        // The market time tapped on the list must carry through the games screen to the bet
        // screen.
        assertEquals("11:00 AM", bet.getStringExtra("bettingTimeStarLine"));
        // The screen may submit once the profile, the limits and the numbers it asked for are in.
        Object profile = FetchDataRepository.profiledetailmodel.getValue();
        Object limits = FetchDataRepository.admindetailmodel.getValue();
        Object numberLists = FetchDataRepository.triplepanamodel.getValue();
        ReplaceActivity screen = open(ReplaceActivity.class, bet);
        // The values are compared by identity, so the wait ends only once the new screen has
        // posted a fresh object to each of the three, even if an earlier screen already filled
        // them.
        await(() -> FetchDataRepository.profiledetailmodel.getValue() != profile
                && FetchDataRepository.admindetailmodel.getValue() != limits
                && FetchDataRepository.triplepanamodel.getValue() != numberLists);
        screen.findViewById(numbers).performClick();
        // The number field opens a dialog listing the game's numbers; the first two rows are
        // picked, so every bid covers two numbers and charges twice the amount.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.searchList);
        List<View> rows = rows(list, list.getAdapter().getItemCount());
        rows.get(0).findViewById(R.id.layout_Selection).performClick();
        rows.get(1).findViewById(R.id.layout_Selection).performClick();
        picker.findViewById(R.id.okSingleDigit).performClick();
        ((EditText) screen.findViewById(points)).setText(amount);
        // Returns right after submit; the reply is handled later on the main looper, which callers
        // run with await or settle.
        screen.findViewById(submit).performClick();
        return screen;
    }

    @Test
    public void theMarketsShowTimesResultsCountdownsAndRatesAndARunningOneOpensItsGames() {
        StarLineMarketActivity screen = openFromHome();
        List<View> markets = rows(screen.findViewById(R.id.starLineMarketRecycler), 2);
        // Two seconds of looper time tick the countdowns, so one that began at about an hour now
        // reads 00 : 59 : 5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> closed = texts(markets.get(0));
        assertTrue(closed.containsAll(Arrays.asList("10:00 AM", LocalDate.now().toString(), "128-1", "Market Closed")));
        assertTrue(closed.toString(), closed.stream().anyMatch(t -> t.matches("00 : 59 : 5\\d")));
        assertTrue(texts(markets.get(1)).containsAll(Arrays.asList("11:00 AM", "***-*", "Market Running")));
        // Four rates are listed; the first is the single digit game's, 9.5.
        assertTrue(texts(rows(screen.findViewById(R.id.starLineRateRecycler), 4).get(0)).containsAll(Arrays.asList("Single Digit", "9.5")));

        markets.get(0).performClick();
        // A closed market's row starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        markets.get(1).performClick();
        Intent games = started(screen);
        assertEquals(StarLineCategoryActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("11:00 AM", games.getStringExtra("bettingTimeStarLine"));
    }

    @Test
    public void aRowScrolledIntoViewCountsDownItsOwnSlot() {
        // Minutes each market's countdown starts from, keyed by its time as shown: an hour for the
        // two from setup, and slot minutes for each evening slot added below.
        Map<String, Integer> minutes = new HashMap<>();
        minutes.put("10:00 AM", 60);
        minutes.put("11:00 AM", 60);
        for (int slot = 1; slot <= 11; slot++) {
            // Duration, set as a string on the server's map, gives this slot's countdown length in
            // minutes: 3:00 PM counts down from 3 minutes, 180 seconds.
            server.games.addStarLineMarket(slot + ":00 PM", "close", "***-*").put("Duration", String.valueOf(slot));
            minutes.put(slot + ":00 PM", slot);
        }
        RecyclerView markets = openFromHome().findViewById(R.id.starLineMarketRecycler);
        // Thirteen rows: two from setup and eleven evening slots.
        await(() -> markets.getAdapter() != null && markets.getAdapter().getItemCount() == 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Scrolls the list by 5000 pixels, so the rows checked below are ones that came into view
        // after the scroll.
        swipe(markets, 5000);
        // Watched for two seconds, each row shows only its own slot's countdown, in its first minute.
        for (int tenth = 0; tenth < 20; tenth++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < markets.getChildCount(); i++) {
                View row = markets.getChildAt(i);
                int slot = 60 * minutes.get(((TextView) row.findViewById(R.id.bettingTime)).getText().toString());
                String countdown = ((TextView) row.findViewById(R.id.timerRouletteMarket)).getText().toString();
                String[] hms = countdown.split(" : ");
                // Turns h : m : s into seconds; for 3:00 PM the slot is 180, so 00 : 02 : 45,
                // which is 165, passes, while 00 : 59 : 59, which is 3599, fails.
                int left = 3600 * Integer.parseInt(hms[0]) + 60 * Integer.parseInt(hms[1]) + Integer.parseInt(hms[2]);
                assertTrue(countdown, left <= slot && left > slot - 60);
            }
        }
        // The last laid-out row being 11:00 PM shows the swipe reached the end of the list.
        assertEquals("11:00 PM", ((TextView) markets.getChildAt(markets.getChildCount() - 1).findViewById(R.id.bettingTime)).getText().toString());
    }

    @Test
    public void aBidOfEachGameTakesTheBalanceAndShowsInTheHistory() {
        StarLineMarketActivity screen = openFromHome();
        StarLineCategoryActivity games = runningMarketGames(screen);
        int balance = 500;
        for (int[] tile : TILES) {
            // Each game bids 10 on two numbers, so 20 leaves the wallet per game: 480, 460, 440,
            // then 420.
            ReplaceActivity bet = bid(games, tile[0], tile[1], tile[2], tile[3], "10");
            // The success card appearing marks the reply as handled, so the balance is read only
            // after it.
            await(() -> bet.findViewById(tile[4]).getVisibility() == View.VISIBLE);
            balance -= 20;
            assertEquals(balance, member.balance);
        }

        screen.findViewById(R.id.starLineBidHistoryBtn).performClick();
        StarLineTransectionHistoryAcitvity history = open(StarLineTransectionHistoryAcitvity.class, started(screen));
        // Eight rows: two picks for each of the four games, with the single digit bids first and
        // the triple pana ones last.
        List<View> bids = rows(history.findViewById(R.id.starLineTransectionHistoryRecyclerView), 8);
        assertTrue(texts(bids.get(0)).containsAll(Arrays.asList("SingleDigit", "10", "0")));
        assertTrue(texts(bids.get(7)).containsAll(Arrays.asList("Triple Pana", "10", "222")));
    }

    @Test
    public void aBidTheServerAnswersWithAnErrorStatusTakesTheProgressDialogDownOnEachGame() {
        // An AtomicInteger, which the server's handler and the awaiting test can both update and
        // read without locking.
        AtomicInteger sent = new AtomicInteger();
        // Counts each bid request and returns null for it, which is the reply this test puts the
        // screens through.
        server.on("startLineBid.php", form -> {
            sent.incrementAndGet();
            return null;
        });
        StarLineCategoryActivity games = runningMarketGames(openFromHome());
        for (int[] tile : TILES) {
            // The count this game's bid must reach, so each wait is for its own request and not an
            // earlier one.
            int asked = sent.get() + 1;
            bid(games, tile[0], tile[1], tile[2], tile[3], "10");
            await(() -> sent.get() == asked);
            // Seeing the request is not enough, since its reply still has to reach the main
            // looper; settle gives it half a second.
            settle();
            // The latest dialog is the progress dialog that submit showed, and it must be
            // dismissed even though no bid result came back.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aMarketTheServerHoldsAsClosedAndAShortWalletTakeNoBid() {
        StarLineCategoryActivity games = runningMarketGames(openFromHome());
        // Changed after the games screen has loaded the market as running, so the refusal has to
        // come from what the server holds now.
        running.put("active_status", "close");
        ReplaceActivity refused = bid(games, R.id.imgstarLineSingelDigite, R.id.SingleDigitetextView, R.id.edtSinglePoints, R.id.submitSingleDigite, "10");
        await(() -> "No Bet".equals(ShadowToast.getTextOfLatestToast()));

        running.put("active_status", "active");
        // Two picks of 300 ask for 600 points against a balance of 500.
        bid(games, R.id.imgstarLineSinglePana, R.id.SinglePanaNumbertextView, R.id.edtSinglePanaPoints, R.id.submitSinglePana, "300");
        // Read without waiting, so the refusal is made by the click itself, before any request
        // could be answered.
        assertEquals("Insufficient Amount Wallet", ShadowToast.getTextOfLatestToast());
        // settle lets any late reply arrive, so the unchanged balance and the empty record list
        // mean nothing was charged.
        settle();
        assertEquals(500, member.balance);
        assertTrue(server.rows(member.id, "starLine", "", "").isEmpty());

        // The market open again, the refused bid sent again from its screen with the same two picks
        // of 10 is charged and recorded once: the refused attempt's picks are not sent with it.
        running.put("active_status", "active");
        refused.findViewById(R.id.submitSingleDigite).performClick();
        await(() -> refused.findViewById(R.id.successSingleDigiteBat).getVisibility() == View.VISIBLE);
        // 480 is 500 less two picks of 10.
        assertEquals(480, member.balance);
        assertEquals(2, server.rows(member.id, "starLine", "", "").size());
    }

    @Test
    public void theChartAndTheWinningHistoryShowTheResults() {
        Map<String, String> day = new LinkedHashMap<>();
        // A chart day dated yesterday, holding two pana and digit pairs.
        day.put("BatDate", LocalDate.now().minusDays(1).toString());
        day.put("pana1", "128");
        day.put("digit1", "1");
        day.put("pana2", "350");
        day.put("digit2", "8");
        server.games.starLineChart.add(day);
        StarLineMarketActivity screen = openFromHome();

        screen.findViewById(R.id.starLineChartBtn).performClick();
        StarLineChartActivity chart = open(StarLineChartActivity.class, started(screen));
        // Each pair shows as pana-digit, and the two pairs are joined by two spaces.
        assertTrue(texts(rows(chart.findViewById(R.id.listTimeCartStarLine), 1).get(0))
                .containsAll(Arrays.asList(LocalDate.now().minusDays(1).toString(), "128-1  350-8")));

        screen.findViewById(R.id.starLineWinningHistoryBtn).performClick();
        StarLineWinningHistoryActivity winnings = open(StarLineWinningHistoryActivity.class, started(screen));
        // Both markets from setup are listed, each with its time and either its result or the
        // ***-* it shows while running.
        List<View> results = rows(winnings.findViewById(R.id.starLineWinningHistory), 2);
        assertTrue(texts(results.get(0)).containsAll(Arrays.asList("10:00 AM", "128-1")));
        assertTrue(texts(results.get(1)).containsAll(Arrays.asList("11:00 AM", "***-*")));
    }
}
