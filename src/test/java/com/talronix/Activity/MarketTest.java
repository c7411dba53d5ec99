package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.talronix.AppTest;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * An Active member with 1000 points and one market, Kalyan, as the home screen lists it; the
 * member opens the market's screens from there. The shared data the screens load (profile, admin
 * limits, number lists) is emptied before each screen opens, so a screen's checks run on what it
 * loaded itself.
 */
public abstract class MarketTest extends AppTest {

    protected StandInServer.Member member;
    protected Map<String, String> market;

    @Before
    public void activeMemberAndMarket() {
        // Every sound source gets 60 s of media with no preparation delay, so the success sound is
        // still playing when playing() checks it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1000);
        market = server.addMarket("Kalyan", "10:00 AM", "12:00 PM", "Active", "other");
        signIn(member);
    }

    /** Empties the shared data a screen loads when it opens. */
    protected static void forget() {
        // These are static LiveData shared by all screens and tests. Nulling them makes loaded()
        // wait for the next screen's own replies instead of passing on data left behind.
        FetchDataRepository.profiledetailmodel.setValue(null);
        FetchDataRepository.admindetailmodel.setValue(null);
        FetchDataRepository.walletbalance.setValue(null);
        for (androidx.lifecycle.MutableLiveData<List<com.talronix.Models.GameNumberModel>> numbers : lists()) {
            // Set to empty lists, not null, because loaded() calls isEmpty() on each value.
            numbers.setValue(new ArrayList<>());
        }
        HomePageActivity.wallet_amt = "";
    }

    /** Waits until the screen has what it loads: the profile, the admin limits and, for a bet screen, the number lists. */
    protected static void loaded(boolean numbers) {
        await(() -> FetchDataRepository.profiledetailmodel.getValue() != null
                && FetchDataRepository.admindetailmodel.getValue() != null
                && (!numbers || lists().stream().noneMatch(list -> list.getValue().isEmpty())));
        settle();
    }

    /**
     * The five number lists a bet screen must have before its checks can run.
     */
    private static List<androidx.lifecycle.MutableLiveData<List<com.talronix.Models.GameNumberModel>>> lists() {
        return java.util.Arrays.asList(FetchDataRepository.singledigitmodel, FetchDataRepository.doubledigitmodel,
                FetchDataRepository.singlepanamdoel, FetchDataRepository.doublepanamodel, FetchDataRepository.triplepanamodel);
    }

    /** Opens the home screen and taps the view viewId in the market's row: the screen that starts. */
    protected Intent fromHome(int viewId) {
        HomePageActivity home = open(HomePageActivity.class, null);
        // Waits for both the market list and the drawn row; the list can arrive before the row is
        // laid out.
        await(() -> FetchDataRepository.marketlistmodel.getValue() != null && rowOf(home.getWindow().getDecorView()) != null);
        settle();
        View row = rowOf(home.getWindow().getDecorView());
        (row.getId() == viewId ? row : row.findViewById(viewId)).performClick();
        return started(home);
    }

    /** The market's row among the rows the home screen shows. */
    private View rowOf(View view) {
        // isShown() leaves out rows that are not visible, and the market is matched by its name.
        // The search is depth-first and returns the first match.
        if (view.getId() == R.id.game_list_linear_layout && view.isShown()
                && market.get("marketName").equals(((TextView) view.findViewById(R.id.market_name)).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = rowOf(((ViewGroup) view).getChildAt(i));
            if (row != null) return row;
        }
        return null;
    }

    /** The market's game tabs, opened from its row on the home screen. */
    protected GameCategoriesActivity tabs() {
        Intent intent = fromHome(R.id.game_list_linear_layout);
        assertEquals(GameCategoriesActivity.class.getName(), intent.getComponent().getClassName());
        GameCategoriesActivity tabs = open(GameCategoriesActivity.class, intent);
        TabLayout tabLayout = tabs.findViewById(R.id.tabLayout);
        // Both the tabs and at least one fragment must exist before a tab can be selected.
        await(() -> tabLayout.getTabCount() > 0 && tabs.getSupportFragmentManager().getFragments().size() > 0);
        return tabs;
    }

    /** The fragment of the tab at position, once it has loaded what it shows. */
    protected static <T extends Fragment> T tab(GameCategoriesActivity tabs, int position, Class<T> type) {
        ((TabLayout) tabs.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // A one-element array so the lambda can store the fragment it found.
        Fragment[] found = {null};
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position,
        // so position 0 is found by the tag ending in ":0".
        await(() -> (found[0] = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)) != null
                && found[0].getView() != null);
        // A tab needs only the profile and admin limits, not the number lists.
        loaded(false);
        return type.cast(found[0]);
    }

    /** Taps the game's picture on the games tab and returns the bet screen it opens, loaded. */
    protected <T extends Fragment> T game(GameCategoriesActivity tabs, int pictureId, Class<T> type) {
        ReplaceActivity screen = gameToRecreate(tabs, pictureId).get();
        return type.cast(screen.getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity));
    }

    /** Like {@link #game}, but returns the bet screen's controller, to recreate it as Android does after a rotation. */
    protected ActivityController<ReplaceActivity> gameToRecreate(GameCategoriesActivity tabs, int pictureId) {
        // The games are on the first tab.
        tab(tabs, 0, Fragment.class).getView().findViewById(pictureId).performClick();
        Intent intent = started(tabs);
        assertEquals(ReplaceActivity.class.getName(), intent.getComponent().getClassName());
        // Cleared after the tap but before the bet screen opens, so loaded(true) waits for what
        // the bet screen itself loads.
        forget();
        ActivityController<ReplaceActivity> screen = openToRecreate(ReplaceActivity.class, intent);
        loaded(true);
        return screen;
    }

    /** How many observers of the shared data the screen's class registered. */
    protected static int observers(LiveData<?> data, Class<?> screen) throws ReflectiveOperationException {
        // Reads LiveData's private observer map; this depends on androidx keeping the field name
        // mObservers.
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        int count = 0;
        for (Map.Entry<?, ?> observer : (SafeIterableMap<?, ?>) observers.get(data)) {
            // Counts only observers whose class is declared inside the screen's class.
            if (observer.getKey().getClass().getEnclosingClass() == screen) count++;
        }
        return count;
    }

    /** Whether the success sound was started and is still playing. */
    protected static boolean playing(android.media.MediaPlayer sound) {
        // Asserts the state so a sound that was never started fails here rather than just
        // returning false.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        return sound.isPlaying();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and waits for any reply it sends to be handled. */
    protected static void click(View view) {
        // The reset makes toast() return null after a click that sent no reply, instead of an
        // earlier toast.
        ShadowToast.reset();
        view.performClick();
        settle();
    }

    /** The member's bid history rows, as the server holds them. */
    protected List<Map<String, String>> bids() {
        return server.rows(member.id, "bid", null, null);
    }
}
