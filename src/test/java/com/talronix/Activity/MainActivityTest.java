/*
 * Checks where the splash screen sends the user: to login when no member is stored, and to home
 * after signIn stores one.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talronix.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MainActivityTest extends AppTest {

    private String screenAfterSplash() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moving the main looper 4 s ahead runs the splash screen's delayed start, so
        // getNextStartedActivity has an intent to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWhenNoMemberIsStored() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void splashOpensHomeForAStoredMember() {
        signIn(server.addMember("Asha", "9876543210", "secret1", "1234", 750));
        assertEquals(HomePageActivity.class.getName(), screenAfterSplash());
    }
}
