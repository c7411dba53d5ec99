/*
 * Holds one transaction history row parsed by Gson, covering id, date, amount, title, type,
 * market, game, bat number and sender and receiver names, all as strings.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class TransectionHistoryModel {
    @SerializedName("transaction_id")
    String transaction_id;
    @SerializedName("transaction_update_date")
    String transaction_update_date;
    @SerializedName("transaction_amount")
    String transaction_amount;

    /**
     * The JSON key transaction_title fills a field named title, which is read back through
     * getTitle.
     */
    @SerializedName("transaction_title")
    String title;
    @SerializedName("transaction_type")
    String transaction_type;
    @SerializedName("market_name")
    String market_name;
    @SerializedName("game_name")
    String game_name;
    @SerializedName("bat_number")
    String bat_number;
    /**
     * These two keys are capitalized and spelled exactly as SenderName and ReciverName; Gson binds
     * only on an exact match, so a differently spelled key leaves the field null.
     */
    @SerializedName("SenderName")
    String sender_name;
    @SerializedName("ReciverName")
    String reciver_name;

    public String getTitle() {
        return title;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getTransaction_update_date() {
        return transaction_update_date;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getBat_number() {
        return bat_number;
    }
}
