/*
 * Holds the name and amount strings for one game rate, mapped by Gson. The order of fields within
 * the class does not affect the mapping.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class GameRateModel {
    @SerializedName("gameName")
    String gameName;

    public String getGameName() {
        return gameName;
    }

    public String getGameAmount() {
        return gameAmount;
    }

    @SerializedName("gameAmount")
    String gameAmount;
}
