/*
 * Tests how the messaging service turns data pushes into notifications or chat updates. push
 * builds a data message with a title, content, an empty profile_picture and a NotificationType,
 * plus extra key-value pairs; chat builds a Message push that also carries a room, a sender and a
 * time. Whether a chat push posts a notification or goes into the open chat depends on whether the
 * app is in front, so appIsInBackground lists the app's process as cached in the shadow
 * ActivityManager. Results are read from the shadow NotificationManager: how many notifications
 * were posted, their title and text, and which screen each one opens.
 */
package com.talronix.NotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.talronix.Activity.HomePageActivity;
import com.talronix.AppTest;
import com.talronix.Chat.ChatActivity;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

public class MyFirebaseMessagingServiceTest extends AppTest {

    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static RemoteMessage push(String type, String... extra) {
        RemoteMessage.Builder push = new RemoteMessage.Builder("club@fcm.googleapis.com")
                .addData("title", type + " title").addData("content", type + " text")
                .addData("profile_picture", "").addData("NotificationType", type);
        // extra holds pairs, a key and then its value, so its length must be even; an odd length
        // reads past the end of the array.
        for (int i = 0; i < extra.length; i += 2) push.addData(extra[i], extra[i + 1]);
        return push.build();
    }

    private static RemoteMessage chat(String text) {
        // content is given again here, and the later value for a key replaces the earlier one, so
        // the chat text takes the place of "Message text".
        return push("Message", "content", text, "room_id", "7", "user_id", "1", "username", "Club Admin",
                "type", "received", "timestamp", "12-12-2026 08:00 PM");
    }

    /** The screen the notification opens. */
    private static String opens(Notification n) {
        // The content intent is a PendingIntent; the shadow returns the Intent saved in it, and
        // that Intent's component is the screen to open.
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private void appIsInBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, new String[]{RuntimeEnvironment.getApplication().getPackageName()});
        // IMPORTANCE_CACHED marks the process as not in front, and it is the only process listed.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    @Test
    public void eachPushPostsANotificationThatOpensItsScreen() {
        appIsInBackground();
        // "Other" is expected to open HomePageActivity, just like the three named types.
        for (String type : new String[]{"AddFund", "MarketWinningAmount", "StarlineWinningAmount", "Other"}) {
            service.onMessageReceived(push(type));
        }
        service.onMessageReceived(chat("Your deposit is in"));

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Four typed pushes plus one chat push give five notifications.
        assertEquals(5, posted.size());
        for (Notification n : posted) {
            String title = shadowOf(n).getContentTitle().toString();
            // Titles are the type followed by " title", so only the chat push's title starts with
            // "Message".
            assertEquals(title.startsWith("Message") ? ChatActivity.class.getName() : HomePageActivity.class.getName(), opens(n));
        }
        assertTrue(posted.stream().anyMatch(n -> "AddFund text".equals(shadowOf(n).getContentText().toString())));
    }

    @Test
    public void aChatPushInFrontShowsInTheOpenChat() {
        // Signing in and opening ChatActivity put the chat screen in front; the test waits until
        // the repository's message LiveData has loaded.
        signIn(server.addMember("Asha", "9876543210", "secret1", "1234", 750));
        ChatActivity chat = open(ChatActivity.class, null);
        RecyclerView messages = chat.findViewById(R.id.chatRecyclerView);
        await(() -> FetchDataRepository.message.getValue() != null);

        service.onMessageReceived(chat("Results are out"));
        // Idling the main looper lets the posted update reach the list before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("Results are out", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtMessage)).getText().toString());
        // The open chat takes the message, so no notification is posted.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aChatPushInFrontWithNoChatOpenPostsANotification() {
        // No chat screen is open here, so the push posts a notification that opens ChatActivity.
        service.onMessageReceived(chat("Results are out"));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(ChatActivity.class.getName(), opens(posted.get(0)));
    }

    @Test
    public void aPushMissingAKeyPostsNothing() {
        appIsInBackground();
        // This push has no profile_picture key.
        RemoteMessage noPicture = new RemoteMessage.Builder("club@fcm.googleapis.com")
                .addData("title", "Funds").addData("content", "Added").addData("NotificationType", "AddFund").build();
        service.onMessageReceived(noPicture);
        // This chat push has no room_id; neither push posts a notification.
        service.onMessageReceived(push("Message", "user_id", "1", "username", "Club Admin", "type", "received", "timestamp", "now"));

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
