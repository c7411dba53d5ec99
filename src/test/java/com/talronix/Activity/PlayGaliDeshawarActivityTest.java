package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talronix.NavigationPackage.HomeTileTest;
import com.talronix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class PlayGaliDeshawarActivityTest extends HomeTileTest {

    private StandInServer.Member member;

    @Before
    public void markets() {
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 500);
        server.addMarket("Kalyan", "10:00 AM", "12:00 PM", "Active", "main");
        server.addMarket("Gali", "09:00 AM", "11:00 PM", "Active", "delhi").put("delhiNumber", "45");
        server.addMarket("Deshawar", "08:00 AM", "05:00 AM", "Close", "delhi");
        server.delhiRate = "95";
    }

    private PlayGaliDeshawarActivity openFromHome() {
        Intent next = homeTile(member, R.id.galideshwar);
        assertEquals(PlayGaliDeshawarActivity.class.getName(), next.getComponent().getClassName());
        return open(PlayGaliDeshawarActivity.class, next);
    }

    @Test
    public void theDelhiMarketsOpenTheirGameTabsAndEachRowsChart() {
        PlayGaliDeshawarActivity screen = openFromHome();
        List<View> rows = rows(screen.findViewById(R.id.recycleViewGaliDwshawar), 2);
        assertEquals("95", ((TextView) screen.findViewById(R.id.txt_delhirate)).getText().toString());
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("Gali", "45", "Open 09:00 AM", "Market Running")));
        assertTrue(texts(rows.get(1)).containsAll(Arrays.asList("Deshawar", "Close 05:00 AM", "Market Only Close Time")));

        rows.get(0).findViewById(R.id.game_list_linear_layout).performClick();
        Intent tabs = started(screen);
        assertEquals(GameCategoriesActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("2", tabs.getStringExtra("marketId"));
        assertEquals("Gali", tabs.getStringExtra("marketName"));
        assertEquals("Active", tabs.getStringExtra("marketStatus"));

        // The chart of the other row, after a tap on the first: that row's id and name.
        rows.get(1).findViewById(R.id.img_graph).performClick();
        Intent chart = started(screen);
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
        earlier.put("transaction_update_date", LocalDate.now().minusDays(3).toString());
        server.record(member, "delhiWinning", "Gali Winning", 900, "Add").put("bat_number", "45");
        PlayGaliDeshawarActivity screen = openFromHome();

        screen.findViewById(R.id.historyGaliDeshawar).performClick();
        GaliDeshawarBidHistoryActivity bids = open(GaliDeshawarBidHistoryActivity.class, started(screen));
        bids.findViewById(R.id.showBidHistoryBtn).performClick();
        List<View> today = rows(bids.findViewById(R.id.bidHistoryRecycler), 1);
        assertTrue(texts(today.get(0)).containsAll(Arrays.asList("Gali Jodi Bet", "50 Points ", "45")));

        // From five days back the earlier bid shows too.
        bids.findViewById(R.id.dateFrom).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(5);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        await(() -> ((TextView) bids.findViewById(R.id.dateFrom)).getText().toString().equals(from.toString()));
        bids.findViewById(R.id.showBidHistoryBtn).performClick();
        List<View> both = rows(bids.findViewById(R.id.bidHistoryRecycler), 2);
        assertTrue(texts(both.get(1)).containsAll(Arrays.asList("Deshawar Jodi Bet", "30 Points ", "12")));

        screen.findViewById(R.id.galiDeshawarWinningHistory).performClick();
        GaliDeshawarWinningHistoryActivity wins = open(GaliDeshawarWinningHistoryActivity.class, started(screen));
        wins.findViewById(R.id.showBidHistoryBtn).performClick();
        List<View> won = rows(wins.findViewById(R.id.bidHistoryRecycler), 1);
        assertTrue(texts(won.get(0)).containsAll(Arrays.asList("Gali Winning", "900 Points ", "45")));
    }
}
