/*
 * One cell of a market chart, holding three panel strings and a date string read by Gson.
 * DataResponse holds these as a list of lists, one inner list per chart row.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class ChartDayListModel {
    @SerializedName("panelfirst")
    String panelfirst;
    @SerializedName("panelsecond")
    String panelsecond;
    @SerializedName("panelthird")
    String panelthird;
    @SerializedName("Date")
    String Date;

    public String getPanelfirst() {
        return panelfirst;
    }

    public String getPanelsecond() {
        return panelsecond;
    }

    public String getPanelthird() {
        return panelthird;
    }

    public String getDate() {
        return Date;
    }
}
