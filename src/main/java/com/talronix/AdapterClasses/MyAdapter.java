/*
 * Supplies the tab pages of a market screen, where each TabGameList entry becomes one page.
 * getItem picks the fragment type from the entry's market game id and passes every fragment the
 * same marketId, marketName and marketStatus. getCount reports the totalTabs value given to the
 * constructor. getItem and getPageTitle use each position as an index into list, so totalTabs must
 * not exceed the list's size.
 */
package com.talronix.AdapterClasses;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talronix.Models.TabGameList;
import com.talronix.TabFragments.CategoriesGameFragment;
import com.talronix.TabFragments.JantariFragment;
import com.talronix.TabFragments.OpenGameFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;
    List<TabGameList> list = new ArrayList<>();
    String gameId = "";
    String marketName = "";
    String marketStatus = "";
    String marketId;

    public MyAdapter(Context context, FragmentManager fm, int totalTabs, List<TabGameList> list, String marketId, String marketName, String marketStatus) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
        this.list = list;
        this.marketId = marketId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // The id maps by case-insensitive string comparison: "1" gives CategoriesGameFragment, "2"
        // gives OpenGameFragment, and "3" or "4" gives JantariFragment. Any other id returns null.
        gameId = list.get(position).getMarket_game_id();
        if (gameId.equalsIgnoreCase("1")) {
            CategoriesGameFragment categoriesGameFragment = new CategoriesGameFragment(marketId, list.get(position).getMarket_game_id(), marketName, marketStatus);
            return categoriesGameFragment;
        } else if (gameId.equalsIgnoreCase("2")) {
            OpenGameFragment openGameFragment = new OpenGameFragment(marketId, list.get(position).getMarket_game_id(), marketName, marketStatus);
            return openGameFragment;
        } else if (gameId.equalsIgnoreCase("3") || gameId.equalsIgnoreCase("4")) {
            JantariFragment jantariFragment = new JantariFragment(marketId, list.get(position).getMarket_game_id(), marketName, marketStatus);
            return jantariFragment;
        } else {
            return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the list only for positions 0 to 2. Position 3 or higher gets a null
        // title.
        String title = null;
        if (position == 0) {
            title = list.get(position).getTab_game_name();
        } else if (position == 1) {
            title = list.get(position).getTab_game_name();
        } else if (position == 2) {
            title = list.get(position).getTab_game_name();
        }
        return title;
    }
}
