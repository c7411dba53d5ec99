/*
 * Builds and posts one notification per call. It uses a high-importance channel from Android O, a
 * tap action that opens the caller's intent, a big-text body, and an optional large icon
 * downloaded from imageUrl. The download blocks for up to ten seconds, so sendNotification belongs
 * on a background thread.
 */
package com.talronix.NotificationManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

/**
 * Posts a push message as a system notification that opens the given screen when tapped.
 */
public class MyNotificationManager {

    private static final String CHANNEL_ID = "talronix";
    /** Each notification gets its own number, so none replaces another. */
    private static int nextId;
    private final Context context;

    public MyNotificationManager(Context context) {
        this.context = context;
    }

    public void sendNotification(String title, String body, String imageUrl, Intent intent) {
        // The pending intent can start the screen from outside any activity, which needs NEW_TASK;
        // CLEAR_TOP closes any screens above an existing copy of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Newer Android releases reject a PendingIntent that states no mutability flag, so
        // IMMUTABLE is added wherever the constant exists (API level M and up).
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel id that already exists only updates its name, so calling this
            // on every notification still leaves a single channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Bitmap picture = picture(imageUrl);
        if (picture != null) {
            builder.setLargeIcon(picture);
        }
        // Ids count up from 0 within the process.
        manager.notify(nextId++, builder.build());
    }

    /**
     * The sender's picture, fetched on the calling (background) thread; none when it can't be had.
     */
    private Bitmap picture(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }
        try {
            // Any failure, including the timeout, leaves the notification without an icon rather
            // than stopping it from being posted.
            return Glide.with(context).asBitmap().load(imageUrl).submit().get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }
}
