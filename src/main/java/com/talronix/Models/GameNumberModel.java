/*
 * Pairs a game number string with a check flag. Gson can read the flag from isCheck, and setCheck
 * can change it later; the boxed Boolean is null when the key is absent.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class GameNumberModel {
    @SerializedName("number")
    String number;
    @SerializedName("isCheck")
    Boolean isCheck;

    public GameNumberModel(String number, Boolean isCheck) {
        this.number = number;
        this.isCheck = isCheck;
    }

    public String getNumber() {
        return number;
    }

    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
