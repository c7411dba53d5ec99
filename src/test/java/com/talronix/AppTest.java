package com.talronix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.PreConstants;
import com.talronix.Connection.AppConfig;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.NavigationPackage.HomeFragment;
import com.talronix.RoomDatabase.TitanRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in server for each test and points the app's AppConfig.BASE_URL at it, and does
 * the host's part that Robolectric lacks: Firebase's init provider. On a device Retrofit calls
 * back on the main thread: {@link #await} waits for a reply while letting the main looper run.
 * <p>
 * Each test starts as a fresh install in a fresh process, though Robolectric runs them all in one:
 * the app's statics are given the values they start with, and the Room database is built anew for
 * the test's Application. The screens a test opens with {@link #open} are closed after it, so no
 * observer of the shared data outlives its test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static because open and close are static. It is emptied after every test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The library keeps its view-model factory, with the Application it was first given, for
        // the process; Robolectric makes an Application per test, so the factory is made afresh.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        server = new StandInServer().start();
        // Set before the test opens any screen.
        AppConfig.BASE_URL = server.url();
        // Running the provider creates the default FirebaseApp. Its instances are cleared after
        // the test, so the next test's provider creates it again.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /**
     * What a fresh install in a new process holds: FetchDataRepository's static LiveData new, with no
     * value and no observer; no Room database yet, so the test's Application builds its own, empty;
     * and the flags the app keeps in statics at their first values.
     */
    @Before
    public void freshInstall() throws ReflectiveOperationException {
        // getFields lists only public fields, so a non-public LiveData keeps its value.
        for (Field field : FetchDataRepository.class.getFields()) {
            // The type must match exactly. A field declared as another LiveData type is left as it
            // is.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == MutableLiveData.class) {
                field.set(null, new MutableLiveData<>());
            }
        }
        Field room = TitanRoomDatabase.class.getDeclaredField("titanRoomInstance");
        room.setAccessible(true);
        // The next request for the database builds a new one with this test's Application.
        room.set(null, null);
        // Play Core keeps the AppUpdateManager's parts, with the first Context it was given, for the
        // process (AppUpdateManagerFactory -> appupdate.w.a in core 1.9.0); with an earlier test's
        // Application it would hear no install-state broadcast of this one.
        Field updates = Class.forName("com.google.android.play.core.appupdate.w").getDeclaredField("a");
        updates.setAccessible(true);
        updates.set(null, null);
        PreConstants.isfirstopened = false;
        HomePageActivity.member_status = "";
        HomePageActivity.wallet_amt = "";
        HomePageActivity.dialog = null;
        HomeFragment.mobileNum = null;
    }

    /** Closes the screens the test opened, the newest first, as Android ends them; then the server. */
    @After
    public void closeScreensAndStopServer() {
        try {
            // Newest first.
            for (int i = screens.size() - 1; i >= 0; i--) close(screens.get(i).get());
        } finally {
            screens.clear();
            server.stop();
            FirebaseApp.clearInstancesForTest();
        }
    }

    /** Starts the screen as Android does (intent may be null), to be closed after the test. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return openToRecreate(screen, intent).get();
    }

    /** Like {@link #open}, but returns the screen's controller, to recreate it as Android does after a rotation. */
    protected static <T extends Activity> ActivityController<T> openToRecreate(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Pauses, stops and destroys a screen {@link #open} started, unless it is gone already. */
    protected static void close(Activity screen) {
        for (ActivityController<?> controller : screens) {
            // Compares by identity. It skips a screen that is already destroyed, for example one
            // the test ended through its own controller.
            if (controller.get() == screen && !screen.isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** Stores the member as the login screen does. */
    protected static void signIn(StandInServer.Member member) {
        // commit writes at once, so a screen built next reads the id.
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE)
                .edit().putString("CustomerId", member.id).commit();
    }

    /** The next screen the activity started that the test has not taken yet; fails if there is none. */
    protected static Intent started(Activity activity) {
        // Each call takes one started intent, so the next call sees the one after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    /** Waits until the list holds rows rows and returns those it lays out. */
    protected static List<View> rows(RecyclerView list, int rows) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Lays the list out 1080 by 5000 px. Only rows that fit in that height are returned,
        // though the count check covers them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) views.add(list.getChildAt(i));
        return views;
    }

    /** Drags a finger up the middle of the view's shown part by dy pixels (down for a negative dy) and lifts it still, as a user scrolls. */
    protected static void swipe(View view, int dy) {
        Rect shown = new Rect();
        assertTrue("not shown", view.getGlobalVisibleRect(shown));
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long time = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // 20 steps of dy/20, 10 ms apart. With dy 5000 that is 250 px every 10 ms.
        for (int step = 1; step <= 20; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y - dy * step / 20f, 0));
        }
        // Holds still at the end point until 1000 ms, so the velocity at lift is about zero and no
        // fling carries the scroll further.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the amount on the number's square of a jantari board, which must be on the screen. */
    protected static void bet(RecyclerView squares, String number, String amount) {
        for (int i = 0; i < squares.getChildCount(); i++) {
            View square = squares.getChildAt(i);
            // Scrolled-off squares can still be children, so only a square on the screen counts.
            if (number.equals(((TextView) square.findViewById(R.id.listCounting)).getText().toString())
                    && square.getGlobalVisibleRect(new Rect())) {
                ((EditText) square.findViewById(R.id.jan_enumber)).setText(amount);
                return;
            }
        }
        throw new AssertionError("no square " + number);
    }

    /** The texts a view shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Goes depth-first, and EditTexts count as TextViews.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void await(BooleanSupplier condition) {
        // Uses wall time, not looper time. The sleep gives the server's and the HTTP client's
        // threads time to reply.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the tasks already due without moving the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that replies that change nothing have arrived too. */
    protected static void settle() {
        // A reply that changes nothing gives no condition to wait on, so this waits 500 ms of wall
        // time while the looper keeps running.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }
}
