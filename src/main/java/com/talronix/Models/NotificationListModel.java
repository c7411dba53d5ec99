/*
 * One notification row holding id, title, content, picture, creation time and seen-status strings.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class NotificationListModel {
    @SerializedName("notificationid")
    String notificationid;
    @SerializedName("title")
    String title;
    /**
     * The key is spelled cotent and must match the server's JSON exactly for the content to load.
     */
    @SerializedName("cotent")
    String cotent;
    @SerializedName("profile_picture")
    String profile_picture;
    @SerializedName("created_time")
    String created_time;
    @SerializedName("seen_status")
    String seen_status;

    /**
     * Gson does not run this constructor when deserializing, since the class has no no-argument
     * constructor. When an object is built by hand with it, only title is set and the rest stay
     * null.
     */
    public NotificationListModel(String title) {
        this.title = title;
    }

    public String getNotificationid() {
        return notificationid;
    }

    public String getTitle() {
        return title;
    }

    public String getCotent() {
        return cotent;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getCreated_time() {
        return created_time;
    }
    public String getSeen_status() {
        return seen_status;
    }
}
