/*
 * Holds one roulette game's schedule and status as parsed by Gson, with times and status as text
 * and two numeric values as longs.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class RouttetGameModel {
    @SerializedName("gameOpenTime")
    String gameOpenTime;
    @SerializedName("gameCloseTime")
    String gameCloseTime;
    @SerializedName("gameActiveStatus")
    String gameActiveStatus;
    /**
     * The key is capitalized and must match exactly; if Duration or gameid is missing, it stays at
     * 0.
     */
    @SerializedName("Duration")
    long Duration;
    @SerializedName("gameid")
    long gameid;

    public String getGameOpenTime() {
        return gameOpenTime;
    }

    public String getGameCloseTime() {
        return gameCloseTime;
    }

    public String getGameActiveStatus() {
        return gameActiveStatus;
    }

    public long getDuration() {
        return Duration;
    }

    public long getGameid() {
        return gameid;
    }
}
