/*
 * Single response envelope that Gson maps the server's JSON onto. Scalar fields such as status,
 * Message and newbalance sit beside many typed lists, and each getter returns its field as stored.
 * Every field whose key is absent from a response stays null, lists included, so callers must
 * null-check a list before iterating it. The other model classes in this package reach callers
 * through these lists. Keys are matched exactly, including case and the space in "admin Details".
 */
package com.talronix.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson rejects a class in which two fields declare the same serialized name, so each new field
 * needs a key that no other field here uses. The keys name, mobile, status and title are already
 * taken.
 */
public class DataResponse {

    /**
     * The status text is kept as a String and never interpreted here; any comparison against
     * expected values is made by the caller.
     */
    @SerializedName("status")
    String status;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String sub_title;
    /**
     * The Java field name differs from the JSON key winningNumber; getRouletteWinningNumber
     * returns this list.
     */
    @SerializedName("winningNumber")
    private List<WinningNumberModelRoulette> RouletteWinningNumber;
    @SerializedName("MemberDetailList")
    private List<MemberDetailModel> memberDetailModels;
    @SerializedName("Alloffercode")
    private List<BannerModel> bannerModels;
    /**
     * The five digit and pana lists share GameNumberModel with game_number_list, so each item in
     * all of them carries the number text and its isCheck flag.
     */
    @SerializedName("doubledigitlist")
    private List<GameNumberModel> doubledigitlist;
    @SerializedName("doublepanalist")
    private List<GameNumberModel> doublepanalist;
    @SerializedName("singledigitlist")
    private List<GameNumberModel> singledigitlist;
    @SerializedName("singlepanalist")
    private List<GameNumberModel> singlepanalist;
    @SerializedName("triplepanalist")
    private List<GameNumberModel> triplepanalist;
    @SerializedName("DelhiRate")
    private String DelhiRate;
    /**
     * Both counters arrive as Strings and are returned unparsed by getTotalRemainingrows and
     * getLastId.
     */
    @SerializedName("TotalRemainingrows")
    String TotalRemainingrows;
    @SerializedName("LastId")
    String LastId;
    /**
     * The key contains a space, which JSON allows. The list holds AdminDetaisModel elements, so a
     * caller wanting the settings reads an element, such as index 0, after checking that the list
     * is non-null and non-empty.
     */
    @SerializedName("admin Details")
    private List<AdminDetaisModel> adminDetaisModels;
    @SerializedName("marketList")
    private List<MarketListModel> marketList;
    @SerializedName("gameRateList")
    private List<GameRateModel> gameRateList;
    @SerializedName("member_payment_details")
    private List<PaymentDetailsModel> memberPaymentList;
    @SerializedName("profile_details")
    private List<ProfileDetailsModal> profileDetailsModals;
    @SerializedName("tab_game_list")
    private List<TabGameList> tabGameLists;
    @SerializedName("game_number_list")
    private List<GameNumberModel> numberList;
    /**
     * The key is newbalance, but the field and its getter use the name newWalletAmount.
     */
    @SerializedName("newbalance")
    String newWalletAmount;
    @SerializedName("transection_id")
    private String transection_id;
    @SerializedName("TransectionHistoryList")
    private List<TransectionHistoryModel> transectionHistoryList;
    /**
     * This one list has two getters: getRouttetGameList and getRouttetGameModels both return this
     * same field.
     */
    @SerializedName("routtetGameList")
    private List<RouttetGameModel> routtetGameModels;
    @SerializedName("starLineMarketList")
    private List<StarLineMarketModel> starLineMarketList;
    /**
     * This is a nested list: the outer JSON array holds arrays of ChartDayListModel, so
     * chartdaylistmodel.get(r).get(c) reaches cell c of row r. Nothing here checks that the inner
     * lists have equal length.
     */
    @SerializedName("MarketChartList")
    private List<List<ChartDayListModel>> chartdaylistmodel;

    @SerializedName("starLineTransectionHistory")
    private List<StarLineTrasactionHistoryModel> starLineTransactionHistoryModels;
    @SerializedName("rouletteTransectionHistory")
    private List<RouletteTransactionHistoryModel> rouletteTransactionHistoryModels;

    @SerializedName("starLineRateList")
    private List<StarLineRateModel> starLineRateModels;
    @SerializedName("star_line_winning_date")
    private List<StarLineChartModel> starLineChartModels;
    /**
     * The key padding_ac_txt maps to panddingUserText, which is read through getPanddingUserText.
     */
    @SerializedName("padding_ac_txt")
    String panddingUserText;
    /**
     * This Message field holds a String, while the list at MessageList uses the type Message. Java
     * keeps the two apart because one is used as a value and the other as a type.
     */
    @SerializedName("Message")
    String Message;
    @SerializedName("roulettwinningbat")
    String roulettwinningbat;
    @SerializedName("gameList")
    private List<GameListModel> gameList;

    @SerializedName("Notificationlist")
    private List<NotificationListModel> notificationListModels;
    @SerializedName("MemberStatus")
    String MemberStatus;

    @SerializedName("ReferDetailList")
    private List<ReferDetailModel> referDetailModels;

    @SerializedName("MessageList")
    private List<Message> messages;
    /**
     * member_id, name and mobile are top-level keys, separate from the member fields inside the
     * profile and member-detail lists.
     */
    @SerializedName("member_id")
    String memberId;
     @SerializedName("name")
    String name;
    @SerializedName("mobile")
    String mobile;
    public String getMemberId() {
        return memberId;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewWalletAmount() {
        return newWalletAmount;
    }

    public String getTransection_id() {
        return transection_id;
    }

    public List<MarketListModel> getMarketList() {
        return marketList;
    }

    public List<GameRateModel> getGameRateList() {
        return gameRateList;
    }

    public List<PaymentDetailsModel> getMemberPaymentList() {
        return memberPaymentList;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }

    public List<TabGameList> getTabGameLists() {
        return tabGameLists;
    }

    public List<GameListModel> getGameList() {
        return gameList;
    }

    public List<GameNumberModel> getNumberList() {
        return numberList;
    }

    public List<TransectionHistoryModel> getTransectionHistoryList() {
        return transectionHistoryList;
    }

    public List<RouttetGameModel> getRouttetGameList() {
        return routtetGameModels;
    }

    public List<StarLineMarketModel> getStarLineMarketList() {
        return starLineMarketList;
    }

    public List<List<ChartDayListModel>> getChartdaylistmodel() {
        return chartdaylistmodel;
    }

    public List<StarLineTrasactionHistoryModel> getStarLineTransactionHistoryModels() {
        return starLineTransactionHistoryModels;
    }

    public List<RouletteTransactionHistoryModel> getRouletteTransactionHistoryModels() {
        return rouletteTransactionHistoryModels;
    }

    public List<StarLineRateModel> getStarLineRateModels() {
        return starLineRateModels;
    }

    public List<WinningNumberModelRoulette> getRouletteWinningNumber() {
        return RouletteWinningNumber;
    }

    public List<StarLineChartModel> getStarLineChartModels() {
        return starLineChartModels;
    }

    public List<AdminDetaisModel> getAdminDetaisModels() {
        return adminDetaisModels;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public List<RouttetGameModel> getRouttetGameModels() {
        return routtetGameModels;
    }

    public String getPanddingUserText() {
        return panddingUserText;
    }

    public String getMessage() {
        return Message;
    }

    public String getRoulettwinningbat() {
        return roulettwinningbat;
    }

    public String getMemberStatus() {
        return MemberStatus;
    }

    public List<NotificationListModel> getNotificationListModels() {
        return notificationListModels;
    }

    public String getLastId() {
        return LastId;
    }

    public String getTotalRemainingrows() {
        return TotalRemainingrows;
    }

    public List<ReferDetailModel> getReferDetailModels() {
        return referDetailModels;
    }

    public String getDelhiRate() {
        return DelhiRate;
    }

    public List<GameNumberModel> getDoubledigitlist() {
        return doubledigitlist;
    }

    public List<GameNumberModel> getDoublepanalist() {
        return doublepanalist;
    }

    public List<GameNumberModel> getSingledigitlist() {
        return singledigitlist;
    }

    public List<GameNumberModel> getSinglepanalist() {
        return singlepanalist;
    }

    public List<GameNumberModel> getTriplepanalist() {
        return triplepanalist;
    }

    public List<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<MemberDetailModel> getMemberDetailModels() {
        return memberDetailModels;
    }
}
