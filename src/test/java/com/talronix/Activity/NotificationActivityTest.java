/*
 * Robolectric tests of the notification list. Notifications are shown newest first, ten per page,
 * with a "Loading..." row at the end while more remain. The tests cover three cases: a member's
 * own notifications filling in page by page as the load row is scrolled into view, a member with
 * none seeing the empty layout, and a failed page being asked for again on a later scroll.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.AppTest;
import com.talronix.Connection.AppConfig;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

public class NotificationActivityTest extends AppTest {

    /** Waits for a page: the reply, then the screen's 2.5 s before it shows the rows. */
    private static void awaitRows(RecyclerView list, int rows) {
        // Each poll moves the clock 100 ms, so the screen's delayed display eventually runs. The
        // wait ends only on the exact row count.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /** The title shown in the row at that position, scrolling to it as the member does. */
    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling after the scroll lets the row be laid out and bound; without it
        // findViewHolderForAdapterPosition could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void theMembersNotificationsComeAPageAtATimeWhileMoreRemain() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        server.home.notify(server.addMember("Ravi", "9876500000", "secret2", "4321", 0), "Not yours", "-");
        // Asha gets 23 notifications; Ravi's single one must never appear in her list.
        for (int i = 1; i <= 23; i++) server.home.notify(asha, "Result " + i, "Kalyan " + i);
        signIn(asha);

        NotificationActivity activity = open(NotificationActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.list_notification);
        // 11 rows are ten notifications, Result 23 down to Result 14, plus the load row.
        awaitRows(list, 11);
        assertEquals("Result 23", title(list, 0));
        // Reaching the "load" row fetches the next page, until none remain.
        assertEquals("Loading...", title(list, 10));
        // The second page adds Result 13 down to Result 4, giving 20 rows plus the load row, 21 in
        // all.
        awaitRows(list, 21);
        assertEquals("Result 13", title(list, 10));
        assertEquals("Loading...", title(list, 20));
        // The last page holds only Results 3 to 1, so no load row follows and the count is 23.
        awaitRows(list, 23);
        assertEquals("Result 1", title(list, 22));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_default).getVisibility());
    }

    @Test
    public void aMemberWithNoNotificationsSeesTheEmptyScreen() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        server.home.notify(server.addMember("Ravi", "9876500000", "secret2", "4321", 0), "Not yours", "-");
        signIn(asha);

        NotificationActivity activity = open(NotificationActivity.class, null);
        View empty = activity.findViewById(R.id.layout_default);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.list_notification).getVisibility());
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnTheNextScroll() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        for (int i = 1; i <= 23; i++) server.home.notify(asha, "Result " + i, "Kalyan " + i);
        signIn(asha);
        NotificationActivity activity = open(NotificationActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.list_notification);
        awaitRows(list, 11);

        // The second page is asked for while the server can't be reached.
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        assertEquals("Loading...", title(list, 10));
        await(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        AppConfig.BASE_URL = server.url();
        // Scrolling back up and down to the "load" row asks again.
        title(list, 0);
        assertEquals("Loading...", title(list, 10));
        awaitRows(list, 21);
        assertEquals("Result 13", title(list, 10));
    }
}
