/*
 * One market entry from marketList. Gson fills its id, name, open and close times, status strings
 * and a numeric Duration, and the getters return them unchanged.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class MarketListModel {

    @SerializedName("marketId")
    String marketId;
    @SerializedName("marketName")
    String marketName;
    @SerializedName("marketOpenTime")
    String marketOpenTime;
    @SerializedName("marketCloseTime")
    String marketCloseTime;
    @SerializedName("marketActiveStatus")
    String marketActiveStatus;
    @SerializedName("marketTodayOpenNumber")
    String marketTodayOpenNumber;

    /**
     * Duration is a primitive long, so an absent key reads as 0. This class does not fix its unit.
     */
    @SerializedName("Duration")
    long Duration;
    /**
     * market_type and delhiNumber are plain strings; their allowed values are not checked here.
     */
    @SerializedName("market_type")
    String market_type;
    @SerializedName("delhiNumber")
    String delhiNumber;
    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketOpenTime() {
        return marketOpenTime;
    }

    public String getMarketCloseTime() {
        return marketCloseTime;
    }

    public String getMarketActiveStatus() {
        return marketActiveStatus;
    }

    public String getMarketTodayOpenNumber() {
        return marketTodayOpenNumber;
    }

    public long getDuration() {
        return Duration;
    }
    public String getMarket_type() {
        return market_type;
    }

    public String getDelhiNumber() {
        return delhiNumber;
    }
}
