/*
 * Describes one banner or offer entry. Gson fills offerid and offerimages from JSON, while the
 * constructor sets only the int sliderimages and leaves both strings null.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class BannerModel {
@SerializedName("sliderimages")
private int sliderimages;
@SerializedName("offerid")
private String offerid;
@SerializedName("offerimages")
private String offerimages;

    public BannerModel(int sliderimages) {
        this.sliderimages = sliderimages;
    }

    public int getSliderimages() {
        return sliderimages;
    }

    public String getOfferid() {
        return offerid;
    }

    public String getOfferimages() {
        return offerimages;
    }
}
