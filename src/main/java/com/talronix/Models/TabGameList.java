/*
 * Pairs a market game id with its game name, both read from JSON as strings.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class TabGameList {

    @SerializedName("market_game_id")
    String market_game_id;
    /**
     * The field bound to game_name is named tab_game_name, and its getter is getTab_game_name.
     */
    @SerializedName("game_name")
    String tab_game_name;

    public String getMarket_game_id() {
        return market_game_id;
    }

    public String getTab_game_name() {
        return tab_game_name;
    }
}
