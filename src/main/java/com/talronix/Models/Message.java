package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat message between the member and the admin: an item of "MessageList", or a chat push.
 * Serializable, since it travels in an Intent extra.
 */
public class Message implements Serializable {
    /**
     * Every field is a String, so the whole message can go into an Intent extra. Gson fills the
     * fields by key, and the setters fill them when a message is built by hand.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("username")
    private String username;
    /**
     * "sent" for the member's own messages, anything else for the admin's.
     */
    @SerializedName("type")
    private String type;
    /**
     * Kept as the text the server sends; nothing here parses it.
     */
    @SerializedName("timestamp")
    private String timestamp;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
