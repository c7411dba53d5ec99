/*
 * Robolectric tests of the Gali/Deshawar screens, which are reached from a home screen tile. The
 * markets fixture registers two "delhi" markets and a "main" one that must not be listed, and sets
 * the rate at 95. The tests cover five things: the market rows and the intents they start, the bid
 * and winning histories filtered by date, a refresh that returns no markets, the row countdowns
 * stopping on close, and a Jodi bet's submission with its balance and server rows.
 */
package com.talronix.Activity;

import static com.talronix.Activity.LoginActivityTest.nextToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.talronix.NavigationPackage.HomeTileTest;
import com.talronix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class PlayGaliDeshawarActivityTest extends HomeTileTest {

    private StandInServer.Member member;

    @Before
    public void markets() {
        // The 500 balance is the wallet figure the Jodi bet test waits for and subtracts its bets
        // from.
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 500);
        server.addMarket("Kalyan", "10:00 AM", "12:00 PM", "Active", "main");
        server.addMarket("Gali", "09:00 AM", "11:00 PM", "Active", "delhi").put("delhiNumber", "45");
        server.addMarket("Deshawar", "08:00 AM", "05:00 AM", "Close", "delhi");
        server.delhiRate = "95";
    }

    private PlayGaliDeshawarActivity openFromHome() {
        // homeTile must lead to this screen before it is opened with the same intent.
        Intent next = homeTile(member, R.id.galideshwar);
        assertEquals(PlayGaliDeshawarActivity.class.getName(), next.getComponent().getClassName());
        return open(PlayGaliDeshawarActivity.class, next);
    }

    @Test
    public void theDelhiMarketsOpenTheirGameTabsAndEachRowsChart() {
        PlayGaliDeshawarActivity screen = openFromHome();
        // Only the two "delhi" markets are listed, Gali first, so Kalyan never gets a row.
        List<View> rows = rows(screen.findViewById(R.id.recycleViewGaliDwshawar), 2);
        assertEquals("95", ((TextView) screen.findViewById(R.id.txt_delhirate)).getText().toString());
        // Gali is Active, so its row shows its open time and "Market Running"; Deshawar is Close,
        // so its row shows its close time instead.
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("Gali", "45", "Open 09:00 AM", "Market Running")));
        assertTrue(texts(rows.get(1)).containsAll(Arrays.asList("Deshawar", "Close 05:00 AM", "Market Only Close Time")));

        rows.get(0).findViewById(R.id.game_list_linear_layout).performClick();
        Intent tabs = started(screen);
        assertEquals(GameCategoriesActivity.class.getName(), tabs.getComponent().getClassName());
        // The extras carry the tapped row's own market, Gali, and its id and status.
        assertEquals("2", tabs.getStringExtra("marketId"));
        assertEquals("Gali", tabs.getStringExtra("marketName"));
        assertEquals("Active", tabs.getStringExtra("marketStatus"));

        // The chart of the other row, after a tap on the first: that row's id and name.
        rows.get(1).findViewById(R.id.img_graph).performClick();
        Intent chart = started(screen);
        // The chart intent carries Deshawar's id, not that of the row tapped first.
        assertEquals("3", chart.getStringExtra("MarketId"));
        ChartActivity chartScreen = open(ChartActivity.class, chart);
        assertEquals("Deshawar Result Chart", ((TextView) chartScreen.findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void theBidAndWinningHistoriesShowTheRowsOfTheDatesPicked() {
        Map<String, String> bid = server.record(member, "delhiBid", "Gali Jodi Bet", 50, "Sub");
        bid.put("market_name", "Gali");
        bid.put("bat_number", "45");
        Map<String, String> earlier = server.record(member, "delhiBid", "Deshawar Jodi Bet", 30, "Sub");
        earlier.put("bat_number", "12");
        // The earlier bid is dated three days back, so the default date range leaves it out.
        earlier.put("transaction_update_date", LocalDate.now().minusDays(3).toString());
        server.record(member, "delhiWinning", "Gali Winning", 900, "Add").put("bat_number", "45");
        PlayGaliDeshawarActivity screen = openFromHome();

        screen.findViewById(R.id.historyGaliDeshawar).performClick();
        GaliDeshawarBidHistoryActivity bids = open(GaliDeshawarBidHistoryActivity.class, started(screen));
        bids.findViewById(R.id.showBidHistoryBtn).performClick();
        // With the default dates only today's bid is found: one row.
        List<View> today = rows(bids.findViewById(R.id.bidHistoryRecycler), 1);
        assertTrue(texts(today.get(0)).containsAll(Arrays.asList("Gali Jodi Bet", "50 Points ", "45")));

        // From five days back the earlier bid shows too.
        bids.findViewById(R.id.dateFrom).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(5);
        // DatePicker months count from 0, hence the minus one.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The search runs only once the From field shows the picked date, so it uses the new
        // range.
        await(() -> ((TextView) bids.findViewById(R.id.dateFrom)).getText().toString().equals(from.toString()));
        bids.findViewById(R.id.showBidHistoryBtn).performClick();
        // With the range widened, the three-day-old bid comes second, after today's.
        List<View> both = rows(bids.findViewById(R.id.bidHistoryRecycler), 2);
        assertTrue(texts(both.get(1)).containsAll(Arrays.asList("Deshawar Jodi Bet", "30 Points ", "12")));

        screen.findViewById(R.id.galiDeshawarWinningHistory).performClick();
        GaliDeshawarWinningHistoryActivity wins = open(GaliDeshawarWinningHistoryActivity.class, started(screen));
        wins.findViewById(R.id.showBidHistoryBtn).performClick();
        List<View> won = rows(wins.findViewById(R.id.bidHistoryRecycler), 1);
        assertTrue(texts(won.get(0)).containsAll(Arrays.asList("Gali Winning", "900 Points ", "45")));
    }

    @Test
    public void aRefreshThatFindsNoMarketsKeepsTheRowsWorking() {
        PlayGaliDeshawarActivity screen = openFromHome();
        RecyclerView markets = screen.findViewById(R.id.recycleViewGaliDwshawar);
        rows(markets, 2);
        // Both "delhi" markets are removed, so the refresh returns an empty list.
        server.markets.removeIf(market -> "delhi".equals(market.get("market_type")));
        // The member pulls the list down; the spinner then asks for the list (its animation needs
        // frames Robolectric doesn't draw, so its listener is called as the spinner would).
        SwipeRefreshLayout pull = screen.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the refresh reply.
        await(() -> !progress.isShowing());

        // The two earlier rows stay, and a tap still starts their own market, Deshawar.
        List<View> rows = rows(markets, 2);
        rows.get(1).findViewById(R.id.game_list_linear_layout).performClick();
        assertEquals("Deshawar", started(screen).getStringExtra("marketName"));
    }

    @Test
    public void theRowsCountdownsStopWhenTheScreenCloses() {
        PlayGaliDeshawarActivity screen = openFromHome();
        TextView timer = rows(screen.findViewById(R.id.recycleViewGaliDwshawar), 2).get(0).findViewById(R.id.timer);
        String before = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two simulated seconds must change the countdown text while the screen is open.
        assertNotEquals(before, timer.getText().toString());

        close(screen);
        String closed = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After close, three more seconds leave the text as it was.
        assertEquals(closed, timer.getText().toString());
    }

    /** Types the amount on the number's square, which must be on the screen. */
    private static void bet(DelhiMarketDetailActivity screen, String number, String amount) {
        // The squares are in countingRecycler, and the shared bet helper types into them.
        bet((RecyclerView) screen.findViewById(R.id.countingRecycler), number, amount);
    }

    @Test
    public void aJodiBetOnADelhiMarketTakesEachNumbersAmountWithItsGame() {
        signIn(member);
        // Started as a market's Jodi Bet game would start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelhiMarketDetailActivity.class)
                .putExtra("marketId", "2").putExtra("marketName", "Gali").putExtra("gameId", "4").putExtra("marketStatus", "Active");
        DelhiMarketDetailActivity screen = open(DelhiMarketDetailActivity.class, intent);
        // The wallet figure must reach 500 before a bet, or the balance the screen reads would
        // still be empty.
        await(() -> "500".equals(HomePageActivity.wallet_amt));
        settle();
        View submit = screen.findViewById(R.id.btn_continitue);
        View grid = screen.findViewById(R.id.countingRecycler);

        bet(screen, "12", "5");
        // 5 is below the minimum of 10, so the submit is refused with a toast.
        assertEquals("Minimum betting amount is 10", nextToast(submit::performClick));
        // Typing 30 on square 12 replaces the 5.
        bet(screen, "12", "30");
        // Square 86 is scrolled into view before typing, since the helper needs the square on
        // screen, and then the grid is scrolled back.
        swipe(grid, 3000);
        bet(screen, "86", "45");
        swipe(grid, -3000);
        // The total is 30 + 45 = 75.
        assertEquals("75", ((TextView) screen.findViewById(R.id.jan_total_amt)).getText().toString());
        assertEquals("Success", nextToast(submit::performClick));
        // The balance drops from 500 by 75 to 425.
        assertEquals(425, member.balance);
        List<Map<String, String>> bids = server.rows(member.id, "delhiBid", null, null);
        assertEquals(2, bids.size());
        // The server keeps one row per number, in the order entered: 12 first, then 86.
        assertEquals("12", bids.get(0).get("bat_number"));
        assertEquals("30", bids.get(0).get("transaction_amount"));
        assertEquals("86", bids.get(1).get("bat_number"));
        assertEquals("45", bids.get(1).get("transaction_amount"));

        // Another bet meets an HTTP error: the progress dialog closes. The bet carried its game.
        String[] sent = {null};
        // The handler records the jantari_bet_details field sent with the bet so its GameId can be
        // read afterwards.
        server.on("jantari_betting.php", form -> {
            sent[0] = form.get("jantari_bet_details");
            return null;
        });
        DelhiMarketDetailActivity again = open(DelhiMarketDetailActivity.class, intent);
        settle();
        bet(again, "12", "20");
        again.findViewById(R.id.btn_continitue).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
        // The GameId sent is the "4" passed as gameId in the intent.
        assertEquals("4", JsonParser.parseString(sent[0]).getAsJsonObject().get("GameId").getAsString());
    }
}
