/*
 * Drives the home screen against the server for a member who starts with 750 points, changing the
 * member's status or the server's answers in each test before home opens. It covers what active,
 * pending and status-less members see, the refusals when admin details never arrive, drawer
 * navigation with Back and the leave dialog, and the dial and WhatsApp actions. It also covers the
 * install prompt shown when an update download is reported. The helpers look for views on the
 * newest HomeFragment, since a profile load or a refresh puts a fresh one on top of the nav host.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;
import com.talronix.AppTest;
import com.talronix.Fragments.GameRateFragment;
import com.talronix.NavigationPackage.HomeFragment;
import com.talronix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

public class HomePageActivityTest extends AppTest {

    private StandInServer.Member member;

    @Before
    public void member() {
        // A member is added before each test, and tests change its status or balance before
        // calling home().
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
    }

    /** Opens home as the splash does for a stored member, and waits for the profile and admin details. */
    private HomePageActivity home() {
        signIn(member);
        HomePageActivity activity = open(HomePageActivity.class, null);
        // The wait needs both the name and the first title, so the profile and the admin details
        // have both arrived; settle then runs whatever those replies queued.
        await(() -> homeFragment(activity) != null && member.name.equals(text(activity, R.id.userNamee))
                && text(activity, R.id.txt_hometitle1).length() > 0);
        settle();
        return activity;
    }

    /** The HomeFragment the profile put on top of the nav host (the last one added). */
    private static HomeFragment homeFragment(HomePageActivity activity) {
        HomeFragment top = null;
        // Earlier HomeFragments can still be listed after a refresh, so the loop keeps the last
        // one; null means the profile has not arrived yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) top = (HomeFragment) f;
        }
        return top;
    }

    /** The text of the view with that id on the top home screen, else in the activity. */
    private static String text(HomePageActivity activity, int id) {
        HomeFragment top = homeFragment(activity);
        // A view with this id on the home fragment wins; header and toolbar views outside it are
        // taken from the activity.
        View v = top != null && top.getView().findViewById(id) != null ? top.getView().findViewById(id) : activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static View view(HomePageActivity activity, int id) {
        // Throws when no HomeFragment exists yet, so it is used only after home() or an equal
        // wait.
        return homeFragment(activity).getView().findViewById(id);
    }

    private static boolean showsText(View v, String text) {
        // isShown needs the view and every ancestor to be visible, so text in a hidden view does
        // not count; the search goes depth-first through all children.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The drawer can open (DrawerLayout lays out no GONE drawer; it keeps a closed one INVISIBLE). */
    private static boolean drawerCanOpen(HomePageActivity activity) {
        return activity.findViewById(R.id.nav_view).getVisibility() != View.GONE;
    }

    @Test
    public void activeMemberSeesTheirHome() {
        // Worked mapping: the Active market shows Market Running and the Close market shows Market
        // Only Close Time; the Removed market added later shows Market Close.
        server.addMarket("Kalyan", "10:00 AM", "12:00 PM", "Active", "main");
        server.addMarket("Milan", "01:00 PM", "03:00 PM", "Close", "main");
        server.banners.add(Collections.singletonMap("offerimages", server.url() + "banner.png"));

        HomePageActivity activity = home();

        assertEquals("Asha", text(activity, R.id.userNameHeader));
        assertEquals("9876543210", text(activity, R.id.headerMemberMobileNumber));
        assertEquals("Asha", text(activity, R.id.userNamee));
        assertEquals("Available Points :750", text(activity, R.id.txtWalletBalance));
        assertEquals("Results every day", text(activity, R.id.txt_hometitle1));
        assertEquals("Play responsibly", text(activity, R.id.txt_hometitle2));
        assertTrue(view(activity, R.id.txt_hometitle2).isShown());
        // The welcome dialog of the process's first admin details, once.
        assertTrue(HomePageActivity.dialog.isShowing());
        assertEquals("Welcome", ((TextView) HomePageActivity.dialog.findViewById(R.id.txt_weltitle)).getText().toString());
        HomePageActivity.dialog.findViewById(R.id.btn_close).performClick();
        // The markets, from Room, with their state.
        RecyclerView markets = (RecyclerView) view(activity, R.id.marketListRecycler);
        await(() -> markets.getChildCount() == 2);
        assertTrue(showsText(markets.getChildAt(0), "Market Running"));
        assertTrue(showsText(markets.getChildAt(1), "Market Only Close Time"));
        // The single banner entry gives a single slide.
        assertEquals(1, ((SliderView) view(activity, R.id.imageSlider)).getChildCount());
        // The full drawer and tiles.
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertTrue(drawerCanOpen(activity));
        assertNotNull(drawer.getMenu().findItem(R.id.nav_addFunds));
        assertTrue(view(activity, R.id.btnAddPoint).isShown());
        assertTrue(view(activity, R.id.startLineLayout).isShown());

        // Pull to refresh brings what changed on the server.
        member.balance = 900;
        server.addMarket("Disawar", "05:00 AM", "06:00 AM", "Removed", "main");
        HomeFragment before = homeFragment(activity);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(activity, R.id.homePageSwipe);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // listener is fetched and called directly.
        swipe.setRefreshing(true);
        refreshListener(swipe).onRefresh();
        // A new HomeFragment instance together with 900 in the toolbar shows that the refresh
        // rebuilt home from a new profile.
        await(() -> homeFragment(activity) != before && "900".equals(text(activity, R.id.wallet_balanceToolbar)));
        RecyclerView refreshed = (RecyclerView) view(activity, R.id.marketListRecycler);
        await(() -> refreshed.getChildCount() == 3);
        assertTrue(showsText(refreshed.getChildAt(2), "Market Close"));
        assertEquals("₹ 900", text(activity, R.id.walletAmountHeader));

        // The toolbar balance opens the wallet, as its layout does; the bell opens notifications.
        activity.findViewById(R.id.wallet_balanceToolbar).performClick();
        assertEquals(WalletPageActivity.class.getName(), started(activity).getComponent().getClassName());
        activity.findViewById(R.id.notification_icon).performClick();
        assertEquals(NotificationActivity.class.getName(), started(activity).getComponent().getClassName());

        // A second home in the same process shows no welcome.
        HomePageActivity.dialog = null;
        // dialog is static and was cleared just before, so it is still null afterwards only if
        // this second home built no welcome.
        open(HomePageActivity.class, null);
        settle();
        assertNull(HomePageActivity.dialog);
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) {
        try {
            // The listener is kept only in the private field mListener and is read here by
            // reflection; if the field is missing, the test fails with an AssertionError.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) f.get(swipe);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pendingMemberGetsThePendingDrawerAndMessage() {
        member.status = "pending";
        HomePageActivity activity = home();

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertTrue(drawerCanOpen(activity));
        Menu menu = drawer.getMenu();
        assertNotNull(menu.findItem(R.id.nav_logout));
        assertNull(menu.findItem(R.id.nav_addFunds));
        // For a pending member the wallet, add-point and star-line areas are hidden, and the
        // second title carries the approval message instead.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutWallettt).getVisibility());
        assertFalse(view(activity, R.id.btnAddPoint).isShown());
        assertFalse(view(activity, R.id.startLineLayout).isShown());
        assertEquals("Your account is waiting for approval", text(activity, R.id.txt_hometitle2));
        assertTrue(view(activity, R.id.txt_hometitle2).isShown());

        // The transfer tile answers a pending member with the same message as a toast instead of
        // opening a screen.
        view(activity, R.id.btntransfer).performClick();
        assertEquals("Your account is waiting for approval", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProfileWithNoStatusShowsHomeAndItsWalletOpens() {
        // With no status at all, home still opens and its toolbar wallet works.
        member.status = null;
        HomePageActivity activity = home();
        activity.findViewById(R.id.wallet_balanceToolbar).performClick();
        assertEquals(WalletPageActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void beforeTheAdminDetailsAPendingMembersTileAndTheDialAreRefused() {
        member.status = "pending";
        // The null handler leaves admin details unanswered, so the wait below checks only the
        // name, not the title that depends on them.
        server.on("admin_details.php", form -> null);
        signIn(member);
        HomePageActivity activity = open(HomePageActivity.class, null);
        await(() -> homeFragment(activity) != null && member.name.equals(text(activity, R.id.userNamee)));
        settle();

        view(activity, R.id.btntransfer).performClick();
        view(activity, R.id.roulatteGame).performClick();
        view(activity, R.id.dailPhoneNumberLinearLayout).performClick();
        settle();
        // None of the three taps started a screen, and home is still resumed, so nothing replaced
        // it either.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(homeFragment(activity).isResumed());
    }

    @Test
    public void drawerOpensItsScreensAndBackReturnsHomeThenOffersToLeave() {
        server.admin.put("app_url", "http://club.example/app");
        server.admin.put("app_content", "Play with us");
        PreConstants.isfirstopened = true;
        HomePageActivity activity = home();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The nav host is the activity's first fragment; its controller tells which drawer
        // destination is current.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getFragments().get(0);

        drawer.getMenu().performIdentifierAction(R.id.nav_gameRate, 0);
        settle();
        assertEquals(R.id.nav_gameRate, host.getNavController().getCurrentDestination().getId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof GameRateFragment);

        HomeFragment before = homeFragment(activity);
        // Back from a drawer screen rebuilds home as a new HomeFragment and sets the static
        // isHomeFragment flag.
        activity.onBackPressed();
        settle();
        assertTrue(homeFragment(activity) != before && homeFragment(activity).isResumed());
        assertTrue(HomePageActivity.isHomeFragment);

        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = started(activity);
        // Share wraps its ACTION_SEND in a chooser whose EXTRA_INTENT holds the real intent; the
        // text is app_content, then a newline, then app_url.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Play with us\nhttp://club.example/app", share.getStringExtra(Intent.EXTRA_TEXT));

        // Back on home itself asks before leaving; the positive button sends the user to the
        // launcher with a HOME intent and finishes the activity.
        activity.onBackPressed();
        AlertDialog leave = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(started(activity).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeDialsAndWhatsAppsTheAdmin() {
        HomePageActivity activity = home();

        view(activity, R.id.dailPhoneNumberLinearLayout).performClick();
        Intent dial = started(activity);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());

        view(activity, R.id.linear_layoutWhatsapp).performClick();
        // The WhatsApp action is a web link that carries the admin's number as its phone
        // parameter.
        assertEquals("http://api.whatsapp.com/send?phone=+919000000002", started(activity).getDataString());
    }

    @Test
    public void aDownloadedUpdateOffersToInstallOnTheOpenHomeOnlyAndNoTokenIsSentWithoutPlayServices() {
        // The member leaves home with Back and comes again from the launcher, through the splash.
        HomePageActivity closed = home();
        // Back followed by the leave dialog's positive button is how a member leaves home, so the
        // first home is closed the same way.
        closed.onBackPressed();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        close(closed);
        MainActivity splash = open(MainActivity.class, null);
        // Advancing the looper four seconds runs the splash's delayed work, after which it has
        // started home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        HomePageActivity activity = open(HomePageActivity.class, started(splash));
        settle();

        Intent state = new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        state.putExtra("package.name", activity.getPackageName());
        state.putExtra("install.status", com.google.android.play.core.install.model.InstallStatus.DOWNLOADED);
        // The update state goes out as an app-wide broadcast carrying the package name and the
        // DOWNLOADED status, so both homes could receive it.
        RuntimeEnvironment.getApplication().sendBroadcast(state);
        settle();

        // The closed home shows no prompt, while the open one shows it and keeps running.
        assertFalse(texts(closed.getWindow().getDecorView()).contains("New App is Ready"));
        assertTrue(showsText(activity.getWindow().getDecorView(), "New App is Ready"));
        assertFalse(activity.isFinishing());
        // No token reached the server, which the test's name puts down to Play Services being
        // absent.
        assertTrue(server.home.tokens.isEmpty());
    }
}
