package com.talronix.Activity;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.talronix.R;
import com.talronix.TabFragments.CategoriesGameFragment;
import com.talronix.TabFragments.JantariFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameCategoriesActivityTest extends MarketTest {

    private static Map<String, String> tab(String id, String name) {
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("market_game_id", id);
        tab.put("game_name", name);
        return tab;
    }

    @Test
    public void aMarketRowOpensTheTabsTheServerGivesForIt() {
        server.betting.tabs.put(market.get("marketId"), Arrays.asList(tab("1", "Games"), tab("4", "Jodi Bat")));
        GameCategoriesActivity tabs = tabs();
        TabLayout tabLayout = tabs.findViewById(R.id.tabLayout);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Games", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Jodi Bat", tabLayout.getTabAt(1).getText().toString());
        assertEquals("Kalyan", ((android.widget.TextView) tabs.findViewById(R.id.toolbarTitle)).getText().toString());
        tab(tabs, 0, CategoriesGameFragment.class);
        tab(tabs, 1, JantariFragment.class);
    }
}
