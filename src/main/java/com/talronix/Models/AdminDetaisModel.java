/*
 * Holds the app-wide settings and text that the server sends. Gson fills it from JSON through the
 * @SerializedName key on each field, and callers read it only through the getters, since the class
 * has no setters. Every value except the withdrawal flag is a String, including amounts, limits
 * and times, so callers must parse them and allow for null when a key is missing. The object
 * arrives as an element of the list that DataResponse maps from the "admin Details" key.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor, so each field starts at its
 * Java default and keeps it when its key is absent: null for the Strings and false for the
 * boolean.
 */
public class AdminDetaisModel {
    @SerializedName("name")
    String name;
    @SerializedName("mobile")
    String mobile;
    /**
     * The Java field name and the JSON key differ here. Only the annotation string decides which
     * key is read, so renaming the field is harmless but editing the key breaks the mapping.
     */
    @SerializedName("whatsapp_number")
    String whatsappNumber;
    @SerializedName("upi_id")
    String upi_id;
    @SerializedName("app_url")
    String app_url;
    @SerializedName("app_content")
    String app_content;
    /**
     * Key and field spellings differ: getMarchant_conde returns the value read from the key
     * marchant_code.
     */
    @SerializedName("marchant_code")
    String marchant_conde;
    @SerializedName("offerAmount")
    String offerAmount;
    @SerializedName("offerCode")
    String offerCode;
    @SerializedName("offer_description")
    String offer_description;
    /**
     * Betting, deposit and withdrawal limits follow as Strings. A numeric check, such as comparing
     * an entered 500 against a minimum of "100", needs the text parsed first, and a null or
     * non-numeric value must be handled before that parse.
     */
    @SerializedName("min_betting_rate")
    String min_betting_rate;
    @SerializedName("min_deposit_rate")
    String min_deposit_rate;
    @SerializedName("min_withdreal_rate")
    String min_withdreal_rate;
    @SerializedName("max_deposite_rate")
    String max_deposite_rate;

    @SerializedName("max_withdrawal_rate")
    String max_withdrawal_rate;
    @SerializedName("minimum_transfer")
    String minimum_transfer;
    @SerializedName("maximum_transfer")
    String maximum_transfer;
    @SerializedName("welcome_bonus")
    String welcome_bonus;
    @SerializedName("minimum_bid_money")
    String minimum_bid_money;
    @SerializedName("maximum_bid_amount")
    String maximum_bid_amount;
    @SerializedName("youtube_link")
    String youtube_link;
    @SerializedName("youtube_description")
    String youtube_description;
    @SerializedName("refer_description")
    String refer_description;
    @SerializedName("refer_amount")
    String refer_amount;
    @SerializedName("welcome_title")
    String welcome_title;
    @SerializedName("welcome_description")
    String welcome_description;
    @SerializedName("home_title_message1")
    String home_title_message1;
    @SerializedName("home_title_message2")
    String home_title_message2;
    @SerializedName("pending_account_message")
    String pending_account_message;
    @SerializedName("contact_email")
    String contact_email;

    /**
     * Four UPI id fields follow, each matched by a note field in the group after it.
     */
    @SerializedName("paytm_upiid")
    String paytm_upiid;
    @SerializedName("phonpe_upiid")
    String phonpe_upiid;
    @SerializedName("googlepay_upiid")
    String googlepay_upiid;
    @SerializedName("otherupi_id")
    String otherupi_id;

    @SerializedName("paytm_upinote")
    String paytm_upinote;
    @SerializedName("phonepe_upinote")
    String phonepe_upinote;
    @SerializedName("google_paynote")
    String google_paynote;
    @SerializedName("other_paynote")
    String other_paynote;
    /**
     * The withdrawal window bounds are plain strings. Their format is whatever the server sends,
     * and nothing in this class compares them with the clock.
     */
    @SerializedName("WithdrwalOpenTime")
    String WithdrwalOpenTime;

    @SerializedName("WithdrwalCloseTime")
    String WithdrwalCloseTime;
    /**
     * This is a primitive boolean, so a response that omits the key leaves it false rather than
     * null, which reads the same as an explicit false.
     */
    @SerializedName("iswithdrwaltenable")
    boolean iswithdrwaltenable;

    @SerializedName("withdrawal_message")
    String withdrawal_message;
    @SerializedName("txt_addfundmsg")
    String txt_addfundmsg;
    @SerializedName("telegram_id")
    String telegram_id;
    @SerializedName("txt_withdrawalnoticemsg")
    String txt_withdrawalnoticemsg;

    /**
     * The getters below only return the stored field and none converts or trims the value, so an
     * absent key comes back as null.
     */
    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getMarchant_conde() {
        return marchant_conde;
    }

    public String getApp_content() {
        return app_content;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getOfferAmount() {
        return offerAmount;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getMin_betting_rate() {
        return min_betting_rate;
    }

    public String getMin_deposit_rate() {
        return min_deposit_rate;
    }

    public String getMin_withdreal_rate() {
        return min_withdreal_rate;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public String getMax_deposite_rate() {
        return max_deposite_rate;
    }

    public String getMax_withdrawal_rate() {
        return max_withdrawal_rate;
    }

    public String getMinimum_transfer() {
        return minimum_transfer;
    }

    public String getMaximum_transfer() {
        return maximum_transfer;
    }

    public String getMinimum_bid_money() {
        return minimum_bid_money;
    }

    public String getWelcome_bonus() {
        return welcome_bonus;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public String getYoutube_description() {
        return youtube_description;
    }

    public String getRefer_description() {
        return refer_description;
    }

    public String getRefer_amount() {
        return refer_amount;
    }

    public String getWelcome_title() {
        return welcome_title;
    }

    public String getWelcome_description() {
        return welcome_description;
    }

    public String getHome_title_message1() {
        return home_title_message1;
    }

    public String getHome_title_message2() {
        return home_title_message2;
    }

    public String getPending_account_message() {
        return pending_account_message;
    }

    public String getMaximum_bid_amount() {
        return maximum_bid_amount;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getPaytm_upiid() {
        return paytm_upiid;
    }

    public String getPhonpe_upiid() {
        return phonpe_upiid;
    }

    public String getGooglepay_upiid() {
        return googlepay_upiid;
    }

    public String getOtherupi_id() {
        return otherupi_id;
    }

    public String getPaytm_upinote() {
        return paytm_upinote;
    }

    public String getPhonepe_upinote() {
        return phonepe_upinote;
    }

    public String getGoogle_paynote() {
        return google_paynote;
    }

    public String getOther_paynote() {
        return other_paynote;
    }

    public String getWithdrwalCloseTime() {
        return WithdrwalCloseTime;
    }

    public String getWithdrwalOpenTime() {
        return WithdrwalOpenTime;
    }

    /**
     * The name follows the JavaBeans is-prefix for a boolean field; it returns false when the key
     * was missing.
     */
    public boolean isIswithdrwaltenable() {
        return iswithdrwaltenable;
    }

    public String getWithdrawal_message() {
        return withdrawal_message;
    }

    public String getTxt_addfundmsg() {
        return txt_addfundmsg;
    }

    public String getTelegram_id() {
        return telegram_id;
    }

    public String getTxt_withdrawalnoticemsg() {
        return txt_withdrawalnoticemsg;
    }
}
