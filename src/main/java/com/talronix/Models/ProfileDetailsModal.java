/*
 * Profile data read from profile_details entries. It holds the eight bank and payment keys shared
 * with PaymentDetailsModel, then the member's status, mobile, name, wallet balance, and transfer
 * and betting status. Every value is a String, and the getters return each one unchanged.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class ProfileDetailsModal {
    /**
     * Field names differ from the JSON keys, so renaming a field is safe, while editing an
     * annotation changes which key is read.
     */
    @SerializedName("account_no")
    String accountNum;
    @SerializedName("bank_name")
    String bankName;
    @SerializedName("ifsc_code")
    String ifscCode;
    @SerializedName("ac_holder_name")
    String accountHolderName;
    @SerializedName("branch_name")
    String branchName;
    @SerializedName("paytm_no")
    String paytmNum;
    @SerializedName("google_pay_no")
    String googlePayNum;
    @SerializedName("phone_pay_no")
    String phonePayNum;
    /**
     * The three status strings are returned raw. This class gives their values no meaning, so any
     * check against them is done by callers.
     */
    @SerializedName("member_status")
    String memberStatus;
    @SerializedName("member_mobile")
    String member_mobile;
    @SerializedName("member_name")
    String member_name;
    /**
     * The wallet balance stays text, as in MemberDetailModel; parse it before arithmetic and
     * handle null when the key is absent.
     */
    @SerializedName("member_wallet_balance")
    String member_wallet_balance;
    @SerializedName("member_transferstatus")
    String member_transferstatus;
    @SerializedName("member_bettingstatus")
    String member_bettingstatus;

    public String getMember_wallet_balance() {
        return member_wallet_balance;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPaytmNum() {
        return paytmNum;
    }

    public String getGooglePayNum() {
        return googlePayNum;
    }

    public String getPhonePayNum() {
        return phonePayNum;
    }

    public String getMember_transferstatus() {
        return member_transferstatus;
    }

    public String getMember_bettingstatus() {
        return member_bettingstatus;
    }
}
