/*
 * Holds one roulette winning result, with its number, time and date as strings parsed by Gson.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class WinningNumberModelRoulette {
    @SerializedName("winning_number")
    String winningNumber;
    @SerializedName("winning_time")
    String winningTime;
    /**
     * The field and its getter are spelled winnningDate, with three n's.
     */
    @SerializedName("winning_date")
    String winnningDate;

    public String getWinnningDate() {
        return winnningDate;
    }

    public String getWinningTime() {
        return winningTime;
    }

    public String getWinningNumber() {
        return winningNumber;
    }
}
