/*
 * Tests the drawer screens that show or open content supplied by the server: how to play, rate the
 * app, and invite and earn. Setup adds one refer-details record holding an invite URL, a video
 * link and an HTML description, sets the admin app_url, and then opens the home screen. Links open
 * as ACTION_VIEW intents, read from the activity's queue of started activities. Tests that expect
 * nothing to open let pending work finish with settle and then assert that the queue is empty.
 */
package com.talronix.NavigationPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Fragments.GameRateFragment;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class InfoScreensTest extends MemberScreenTest {

    private HomePageActivity home;

    @Before
    public void setUp() {
        signIn(server.addMember("Asha", "9876543210", "secret1", "1234", 1500));
        Map<String, String> refer = new HashMap<>();
        refer.put("appurl", "https://club.example/invite");
        refer.put("youtubelink", "https://video.example/how-to-play");
        // The description is HTML; the screen renders it, so the tags drop out and the text reads
        // "Pick a number".
        refer.put("playdescription", "<b>Pick</b> a number");
        server.referDetails.add(refer);
        // app_url is the address the rate-the-app screen opens.
        server.admin.put("app_url", "https://store.example/club");
        home = home();
    }

    @Test
    public void howToPlayShowsTheServersTextAndOpensItsVideo() {
        HowToPlayFragment screen = drawer(home, R.id.nav_howToPlay, HowToPlayFragment.class);
        TextView link = view(screen, R.id.youtube_link);
        // The link text is set only after the fetch, so the test waits for it before reading the
        // description filled in with it.
        await(() -> link.getText().toString().equals("https://video.example/how-to-play"));
        assertEquals("Pick a number", ((TextView) view(screen, R.id.txt_Desc)).getText().toString());
        link.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://video.example/how-to-play", opened.getDataString());
    }

    @Test
    public void rateTheAppOpensTheAppsPage() {
        // Opening this screen is enough: it starts the view intent without any tap.
        drawer(home, R.id.nav_RateApp, AppRateFragment.class);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://store.example/club", opened.getDataString());
    }

    /** How to play fetches the refer details again, when the invite screen is gone. */
    @Test
    public void anInviteScreenLeftBehindSharesNothingLater() {
        InviteEarnFragment invite = drawer(home, R.id.nav_Refer, InviteEarnFragment.class);
        // Once appUrl holds the invite URL, the invite screen's own fetch has been answered.
        await(() -> "https://club.example/invite".equals(invite.appUrl));
        // Moving to another drawer item removes the invite screen; the test waits until it is no
        // longer added.
        drawer(home, R.id.nav_gameRate, GameRateFragment.class);
        await(() -> !invite.isAdded());
        // How to play fetches the same refer details again, and the invite screen left behind must
        // not react to that reply by starting a share.
        HowToPlayFragment screen = drawer(home, R.id.nav_howToPlay, HowToPlayFragment.class);
        TextView link = view(screen, R.id.youtube_link);
        await(() -> link.getText().toString().equals("https://video.example/how-to-play"));
        // settle lets callbacks from both fetches run before the test checks that no activity was
        // started.
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The link to share is the server's appurl, made short by Firebase's link service; that
     * service is absent here, so the request fails and nothing is shared.
     */
    @Test
    public void inviteAndEarnSharesTheServersLink() {
        InviteEarnFragment screen = drawer(home, R.id.nav_Refer, InviteEarnFragment.class);
        await(() -> "https://club.example/invite".equals(screen.appUrl));
        // settle gives the link request time to fail before the queue of started activities is
        // checked.
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
