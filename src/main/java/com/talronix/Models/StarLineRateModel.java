/*
 * Holds one game's name and rate from JSON, both as strings.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineRateModel {
    @SerializedName("gameName")
    String GameName;
    @SerializedName("gameRate")
    String GameRate;

    public String getGameName() {
        return GameName;
    }

    public String getGameRate() {
        return GameRate;
    }
}
