package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One game of "gameList"; the icon is a path under the server's base URL.
 */
public class GameListModel {
    /**
     * Gson fills this from the "game_icon" key. It stays null when the key is absent.
     */
    @SerializedName("game_icon")
    private String gameIcon;

    public String getGameIcon() {
        return gameIcon;
    }
}
