/*
 * Turns incoming push data messages into either a system notification or an in-app broadcast. The
 * service callback converts the data map to JSON and passes it to the routing method, which reads
 * the shared fields and picks a target screen by the NotificationType value. For a chat message,
 * the payload is rebuilt as a Message object. If a process of this package is in the foreground,
 * that object is broadcast locally to an open chat screen; otherwise, and for every other type, a
 * notification is built through MyNotificationManager. Parsing and delivery errors are logged and
 * dropped, so a bad payload produces no notification and no crash.
 */
package com.talronix.NotificationManager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talronix.Activity.HomePageActivity;
import com.talronix.Chat.ChatActivity;
import com.talronix.Models.Message;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                Map<String, String> params = remoteMessage.getData();
                // JSONObject copies the string map, so every value arrives as a string; a failure
                // here or in the routing is caught and only logged.
                sendPushNotification(new JSONObject(params));

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }
    @Override
    public void onDeletedMessages() {

        Log.e(TAG, "Data Payload: " + "Jane");
    }



    private void sendPushNotification(JSONObject json) {
        Log.e(TAG, "Notification JSON " + json.toString());
        try {
            /**
             * Extract message from JSON Object.
             */
            String title = json.getString("title");
            String message = json.getString("content");
            String imageUrl = json.getString("profile_picture");
            String NotificationType = json.getString("NotificationType");
            // The match ignores case, so "addfund" and "ADDFUND" both take this branch; this
            // branch and the next two open the same home screen as the final else.
            if (NotificationType.equalsIgnoreCase("AddFund")) {
                Intent i=new Intent(getApplicationContext(), HomePageActivity.class);
                sendNotification(title, message, imageUrl,i);
            } else if (NotificationType.equalsIgnoreCase("MarketWinningAmount")) {
                Intent i=new Intent(getApplicationContext(), HomePageActivity.class);
                sendNotification(title, message, imageUrl,i);
            } else if (NotificationType.equalsIgnoreCase("StarlineWinningAmount")) {
                Intent i=new Intent(getApplicationContext(), HomePageActivity.class);
                sendNotification(title, message, imageUrl,i);
            } else if(NotificationType.equalsIgnoreCase("Message")){
                // A chat payload must also carry room_id, user_id, username, type and timestamp;
                // any missing key aborts before a notification or broadcast happens.
                String msg = json.getString("content");
                String room_id = json.getString("room_id");
                String user_id = json.getString("user_id");
                String username = json.getString("username");
                String type = json.getString("type");
                String timestamp = json.getString("timestamp");
                Message msgobj = new Message();
                msgobj.setContent(msg);
                msgobj.setRoomId(room_id);
                msgobj.setUserId(user_id);
                msgobj.setUsername(username);
                msgobj.setType(type);
                msgobj.setTimestamp(timestamp);
                // When no foreground process holds this package the notification opens the chat
                // screen; in front, an open ChatActivity gets the message by broadcast, and with
                // none open to hear it the notification comes as in the background.
                boolean isBackground = isAppIsInBackground(this);
                if (isBackground) {
                    Intent i = new Intent(getApplicationContext(), ChatActivity.class);
                    sendNotification(title, message, imageUrl, i);
                } else {
                    // The action string must match the one the chat screen registers its receiver
                    // with, or the broadcast reaches nobody.
                    Intent intent = new Intent("UpdateChateActivity");
                    intent.putExtra("msg", msgobj);
                    // sendBroadcast returns false when no receiver matches the action, which is
                    // how the code detects that no chat screen is listening.
                    if (!LocalBroadcastManager.getInstance(this).sendBroadcast(intent)) {
                        sendNotification(title, message, imageUrl, new Intent(getApplicationContext(), ChatActivity.class));
                    }

                }

            }else {
                Intent i=new Intent(getApplicationContext(), HomePageActivity.class);
                sendNotification(title, message, imageUrl,i);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Method to display the notifications
     */
    public void sendNotification(String title, String body, String imageUrl, Intent intent) {
        // A new manager is created on each call with the application context, so nothing is kept
        // between notifications.
        MyNotificationManager mNotificationManager = new MyNotificationManager(
                getApplicationContext());
        mNotificationManager.sendNotification(title,body,imageUrl,intent);
    }

    /*
              Check whether the app is in the background
             */
    private boolean isAppIsInBackground(Context context) {
        // Starts as background; only a process at foreground importance whose package list
        // contains this app's package flips it to false. The loop keeps scanning after a match
        // without changing the outcome.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }
}
