/*
 * Referral and offer content for ReferDetailList entries: a status, an app link, an offer title,
 * description and image, a video link and a play description. Each is a String mapped by Gson and
 * returned unchanged.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class ReferDetailModel {
    @SerializedName("status")
    String status;
    @SerializedName("appurl")
    String appurl;
    /**
     * Keys here mix cases, such as OfferTitle and youtubelink. Gson matches them exactly, so a
     * change of case on either side leaves the field null.
     */
    @SerializedName("OfferTitle")
    String OfferTitle;
    @SerializedName("OfferDescription")
    String OfferDescription;
    @SerializedName("Offerimage")
    String Offerimage;
    @SerializedName("youtubelink")
    String youtubelink;
    @SerializedName("playdescription")
    String playdescription;

    public String getStatus() {
        return status;
    }

    public String getAppurl() {
        return appurl;
    }

    public String getOfferTitle() {
        return OfferTitle;
    }

    public String getOfferDescription() {
        return OfferDescription;
    }

    public String getOfferimage() {
        return Offerimage;
    }

    public String getYoutubelink() {
        return youtubelink;
    }

    public String getPlaydescription() {
        return playdescription;
    }
}
