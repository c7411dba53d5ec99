/*
 * Checks the results chart that a market's graph icon on home opens. Results are laid out with one
 * recycler row per week, and a market with no results shows the placeholder button instead of
 * rows.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.R;

import org.junit.Test;

import java.time.LocalDate;

public class ChartActivityTest extends MarketTest {

    private ChartActivity chart() {
        Intent intent = fromHome(R.id.img_graph);
        assertEquals(ChartActivity.class.getName(), intent.getComponent().getClassName());
        return open(ChartActivity.class, intent);
    }

    /**
     * Reads one day cell of a week row as its week text followed by the three numbers joined by
     * hyphens. getChildAt sees only attached views, so the indices count from the first cell on
     * screen.
     */
    private static String day(RecyclerView weeks, int week, int day) {
        View cell = ((RecyclerView) weeks.getChildAt(week).findViewById(R.id.list_chartweek)).getChildAt(day);
        return ((TextView) cell.findViewById(R.id.txtWeek)).getText() + " "
                + ((TextView) cell.findViewById(R.id.txtOneNumber)).getText() + "-"
                + ((TextView) cell.findViewById(R.id.txtWinningNumber)).getText() + "-"
                + ((TextView) cell.findViewById(R.id.txtRightNumber)).getText();
    }

    @Test
    public void theChartIconShowsTheMarketsResultsAWeekARow() {
        String id = market.get("marketId");
        // Results on a Friday and on the following Monday and Tuesday span two weeks: the Friday
        // result is the first cell of row 0 and the Tuesday result is the second cell of row 1.
        server.betting.addResult(id, LocalDate.of(2024, 1, 5), "123", "68", "459");
        server.betting.addResult(id, LocalDate.of(2024, 1, 8), "220", "47", "160");
        server.betting.addResult(id, LocalDate.of(2024, 1, 9), "379", "93", "238");
        ChartActivity chart = chart();
        RecyclerView weeks = chart.findViewById(R.id.list_chart);
        await(() -> weeks.getChildCount() == 2);
        // The placeholder stays hidden once rows exist.
        assertEquals(View.GONE, chart.findViewById(R.id.btn_default).getVisibility());
        assertEquals("Kalyan Result Chart", ((TextView) chart.findViewById(R.id.txt)).getText().toString());
        assertEquals("2024-01-05 123-68-459", day(weeks, 0, 0));
        assertEquals("2024-01-09 379-93-238", day(weeks, 1, 1));
    }

    @Test
    public void aMarketWithoutResultsShowsThePlaceholder() {
        ChartActivity chart = chart();
        View placeholder = chart.findViewById(R.id.btn_default);
        await(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) chart.findViewById(R.id.list_chart)).getChildCount());
    }
}
