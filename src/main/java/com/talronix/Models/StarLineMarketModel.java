/*
 * Holds one star line market entry as parsed by Gson: date, time, status and winning number as
 * strings, plus a numeric Duration.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineMarketModel {

    @SerializedName("market_date")
    String market_date;

    @SerializedName("active_status")
    String active_status;

    @SerializedName("market_time")
    String market_time;
    /**
     * This getter sits between field declarations, and declaration order does not affect how Gson
     * binds keys.
     */
    public String getMarket_time() {
        return market_time;
    }

    @SerializedName("winningNumberStarLine")
    String winningNumberStarLine;
    @SerializedName("Duration")
    long Duration;


    public String getMarket_date() {
        return market_date;
    }

    public String getWinningNumberStarLine() {
        return winningNumberStarLine;
    }

    public String getActive_status() {
        return active_status;
    }


    public long getDuration() {
        return Duration;
    }


}
