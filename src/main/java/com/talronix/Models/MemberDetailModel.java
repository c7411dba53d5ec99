/*
 * Member bank and wallet details from MemberDetailList. The class has the same eight account and
 * payment-number keys as PaymentDetailsModel, plus the member's name, username and wallet balance.
 * All values are strings filled by Gson and returned unchanged by the getters.
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

public class MemberDetailModel {
    /**
     * Field names differ from the JSON keys; for example, accountNum is read from account_no. Only
     * the annotation string sets the key.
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

    @SerializedName("member_name")
    String member_name;
    @SerializedName("member_username")
    String member_username;
    /**
     * The balance stays a String, so code doing arithmetic with it must parse it and allow for
     * null.
     */
    @SerializedName("member_wallet_balance")
    String member_wallet_balance;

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

    public String getMember_name() {
        return member_name;
    }

    public String getMember_username() {
        return member_username;
    }

    public String getMember_wallet_balance() {
        return member_wallet_balance;
    }
}
