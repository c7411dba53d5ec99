package com.talronix.NavigationPackage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.AppTest;
import com.talronix.RoomDatabase.RoomViewModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The games' jobs start at a tile of the home screen, which an Active member sees once the
 * profile has arrived and HomePageActivity has put a new HomeFragment in place. Each test starts
 * as on a new install, with the app's database empty, and ends its screens, whose observers of
 * the shared data would otherwise outlive it.
 */
public abstract class HomeTileTest extends AppTest {

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void emptyDatabase() throws InterruptedException {
        RoomViewModel room = new RoomViewModel(RuntimeEnvironment.getApplication());
        Thread clear = new Thread(() -> {
            room.DeleteMarketDetailsListTable();
            room.DeleteProfiledetailList();
        });
        clear.start();
        clear.join();
    }

    @After
    public void endScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        screens.clear();
    }

    /** Signs the member in, opens the home screen and taps the tile: the screen it starts. */
    protected static Intent homeTile(StandInServer.Member member, int tile) {
        signIn(member);
        HomePageActivity.member_status = "";
        HomePageActivity home = open(HomePageActivity.class, null);
        await(() -> HomeFragment.startLineLayout.getVisibility() == View.VISIBLE);
        HomeFragment.view.findViewById(tile).performClick();
        return started(home);
    }

    protected static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Waits until the list holds rows rows and returns those it lays out. */
    protected static List<View> rows(RecyclerView list, int rows) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) views.add(list.getChildAt(i));
        return views;
    }

    /** The texts a view shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
