/*
 * Declares the Retrofit contract for the server's api endpoints. Each method maps to one POST path
 * under api/ and returns a Call<DataResponse>, so every reply is parsed into the same model type.
 * Most methods send their arguments as form-encoded fields keyed by their @Field strings. Methods
 * with no parameters post without fields, and the image upload uses a multipart body. Nothing is
 * sent until the caller runs execute or enqueue on the returned Call, and a Call runs only once
 * unless it is cloned.
 */
package com.talronix.Connection;

import com.talronix.Models.DataResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime through Retrofit.create. The paths have no leading
 * slash, so they are resolved against the base URL's path, which Retrofit requires to end in a
 * slash.
 */
public interface ApiConfig {

    /**
     * The wire keys are the annotation strings, not the Java parameter names, so renaming a
     * parameter changes nothing the server sees. Both credentials travel as ordinary form fields
     * in the request body.
     */
    @FormUrlEncoded
    @POST("api/userLogin.php")
    Call<DataResponse> getLoginDetails(@Field("mobileNum") String mobileNum,
                                       @Field("password") String password);

    /**
     * The key here is memberid, while most calls use member_id and a few use memberId. Each
     * endpoint expects its own spelling, so keys must be copied exactly when adding or editing
     * methods.
     */
    @FormUrlEncoded
    @POST("api/getMessages.php")
    Call<DataResponse> getMessages(@Field("memberid") String memberid);

    /**
     * Both values are form-encoded by Retrofit, so message text with spaces or symbols needs no
     * escaping by the caller.
     */
    @FormUrlEncoded
    @POST("api/sendMessage.php")
    Call<DataResponse> sendMessage(@Field("member_id") String member_id,
                                   @Field("message") String message);


    /**
     * Retrofit sends the path verbatim, so the spelling sendNotficationDetails must match the
     * server's file name exactly.
     */
    @FormUrlEncoded
    @POST("api/sendNotficationDetails.php")
    Call<DataResponse> sendNotificationDetails(@Field("member_id") String member_id,
                                               @Field("token") String token);

    /**
     * The Java parameter is lastId, but the key sent is lowercase lastid.
     */
    @FormUrlEncoded
    @POST("api/getNotificationList.php")
    Call<DataResponse> getNotificationList(@Field("memberid") String memberid,
                                             @Field("lastid") String lastId);


    @FormUrlEncoded
    @POST("api/membeProfileDetails.php")
    Call<DataResponse> getProfileDetails(@Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("api/fetchMemberPaymentDetails.php")
    Call<DataResponse> getPaymentDetaislList(@Field("member_id") String member_id);

    @POST("api/getMarketDetails.php")
    Call<DataResponse> getMarketDetailsList();

    @FormUrlEncoded
    @POST("api/getMarketChartList.php")
    Call<DataResponse> getMarketChartList(@Field("market_id") String market_id);

    /**
     * The market is identified twice, by id and by name, and both fields are sent as given without
     * any check that they agree.
     */
    @FormUrlEncoded
    @POST("api/selectGame.php")
    Call<DataResponse> getTabGameList(@Field("market_id") String market_id,
                                      @Field("market_name") String market_name);

    /*Delhi Bazar motka*/
    @POST("api/getDelhiMarket.php")
    Call<DataResponse> getDelhiMarket();

    @POST("api/game.php")
    Call<DataResponse> getGameDetails();

    @FormUrlEncoded
    @POST("api/setBet.php")
    Call<DataResponse> setBettingDetails(@Field("member_id") String member_id,
                                         @Field("market_id") String market_id,
                                         @Field("market_name") String market_name,
                                         @Field("game_name") String game_name,
                                         @Field("game_id") String game_id,
                                         @Field("choice_id") String choice_id,
                                         @Field("bet_num") String bet_num,
                                         @Field("bet_type") String bet_type,
                                         @Field("bet_amount") String bet_amount);

    /**
     * Both date bounds are plain strings, so the caller alone decides their format; the three
     * date-range history calls below use the same date_from and date_to keys.
     */
    @FormUrlEncoded
    @POST("api/transectionHistory.php")
    Call<DataResponse> getTransectionHistory(@Field("member_id") String member_id,
                                             @Field("date_from") String date_from,
                                             @Field("date_to") String date_to);

    @FormUrlEncoded
    @POST("api/GetWalletTransactionHistory.php")
    Call<DataResponse> GetTransactionHistory(@Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("api/getDelhiWinningHistory.php")
    Call<DataResponse> getDelhiWinningHistory(@Field("member_id") String member_id,
                                             @Field("date_from") String date_from,
                                             @Field("date_to") String date_to);



    @FormUrlEncoded
    @POST("api/getdelhiBidHistory.php")
    Call<DataResponse> getdelhiBidHistory(@Field("member_id") String member_id,
                                             @Field("date_from") String date_from,
                                             @Field("date_to") String date_to);

    @FormUrlEncoded
    @POST("api/GetWinningTransactionDetails.php")
    Call<DataResponse>GetWinningTransactionDetails(@Field("member_id") String member_id,
                                             @Field("date_from") String date_from,
                                             @Field("date_to") String date_to);

    @POST("api/bat_number_game.php")
    Call<DataResponse> getGameNumber();

    @POST("api/gameRate.php")
    Call<DataResponse> getGameRateList();

    /**
     * This call and addMoneyInfo both carry a transection_id key.
     */
    @FormUrlEncoded
    @POST("api/transectionId.php")
    Call<DataResponse> getTransectionId(@Field("member_id") String member_id);

    /**
     * The amount is passed as a string, so any formatting such as decimals is whatever the caller
     * produces. PaymentType is the only capitalised key in this interface.
     */
    @FormUrlEncoded
    @POST("api/addMoney.php")
    Call<DataResponse> addMoneyInfo(@Field("member_id") String member_id,
                                    @Field("amount") String amount,
                                    @Field("transection_id") String transection_id,
                                    @Field("PaymentType") String PaymentType);



    /**
     * Unlike setBettingDetails, this call uses bat_ prefixed keys and gameid without an
     * underscore.
     */
    @FormUrlEncoded
    @POST("api/rouletteBat.php")
    Call<DataResponse> setBatRoulette(@Field("member_id") String member_id,
                                      @Field("bat_number") String bat_number,
                                      @Field("bat_amount") String bat_amount,
                                      @Field("bat_open_time") String bat_open_time,
                                      @Field("bat_close_time") String bat_close_time,
                                      @Field("gameid") String gameid);

    /**
     * The star line time is supplied by the caller as a string; this method adds no time of its
     * own.
     */
    @FormUrlEncoded
    @POST("api/starLineBat.php")
    Call<DataResponse> setBattingStarLine(@Field("member_id") String member_id,
                                          @Field("game_name") String game_name,
                                          @Field("game_id") String game_id,
                                          @Field("choice_id") String choice_id,
                                          @Field("bet_num") String bet_num,
                                          @Field("bet_amount") String bet_amount,
                                          @Field("star_line_bat_time") String star_line_bat_time);

    /**
     * All bid details are packed by the caller into one field value. Its layout is set by the
     * caller and the server, not by this interface.
     */
    @FormUrlEncoded
    @POST("api/startLineBid.php")
    Call<DataResponse> setStarLineBid(@Field("star_line_bid") String star_line_bid);

    /**
     * This call takes two numbers, one per sangam field, plus the shared market and game keys. Its
     * amount key is bat_amount, not bet_amount.
     */
    @FormUrlEncoded
    @POST("api/sangamBat.php")
    Call<DataResponse> sangamBat(@Field("member_id") String member_id,
                                 @Field("market_id") String market_id,
                                 @Field("market_name") String market_name,
                                 @Field("game_name") String game_name,
                                 @Field("game_id") String game_id,
                                 @Field("choice_id") String choice_id,
                                 @Field("bat_number_sangam_one") String bat_number_sangam_one,
                                 @Field("bat_number_sangam_second") String bat_number_sangam_second,
                                 @Field("bet_type") String bet_type,
                                 @Field("bat_amount") String bat_amount);

    /**
     * Like setStarLineBid, the whole bet set travels as one string field.
     */
    @FormUrlEncoded
    @POST("api/jantari_betting.php")
    Call<DataResponse> setJantariBettingDetails(@Field("jantari_bet_details") String jantari_bet_details);

    @POST("api/offerTable.php")
    Call<DataResponse> offerTable();

    /**
     * The key is spelled openGame_bet_datails and must stay that way to match the server.
     */
    @FormUrlEncoded
    @POST("api/openGame.php")
    Call<DataResponse> setOpenGameDetails(@Field("openGame_bet_datails") String openGame_bet_datails);


    /**
     * This method and the next three post to the same path. The server can tell them apart only by
     * the status value and by which account fields are present.
     */
    @FormUrlEncoded
    @POST("api/updateMemberPaymentDetails.php")
    Call<DataResponse> updateBankDetails(@Field("member_id") String member_id,
                                     @Field("status") String status,
                                     @Field("ac_holder_name") String ac_holder_name,
                                     @Field("account_no") String account_no,
                                     @Field("ifsc_code") String ifsc_code,
                                     @Field("bank_name") String bank_name,
                                     @Field("branch_name") String branch_name);

    /**
     * Sends just one number field, so bank fields are absent from the body, not sent empty.
     */
    @FormUrlEncoded
    @POST("api/updateMemberPaymentDetails.php")
    Call<DataResponse> updatePaytmDetails(@Field("member_id") String member_id,
                                     @Field("status") String status,
                                     @Field("mobileno") String mobileno);

    @FormUrlEncoded
    @POST("api/updateMemberPaymentDetails.php")
    Call<DataResponse> updatePhonepeDetails(@Field("member_id") String member_id,
                                     @Field("status") String status,
                                     @Field("phone_pay_no") String phone_pay_no);

    @FormUrlEncoded
    @POST("api/updateMemberPaymentDetails.php")
    Call<DataResponse> updateGooglePayDetails(@Field("member_id") String member_id,
                                     @Field("status") String status,
                                     @Field("google_pay_no") String google_pay_no);

    /**
     * The amount is a string. Any limit or balance check happens outside this interface.
     */
    @FormUrlEncoded
    @POST("api/withdrawalrequest.php")
    Call<DataResponse> withdrawPointRequest(@Field("member_id") String member_id,
                                            @Field("amount") String amount);

    /**
     * The old and new passwords are sent together in one request.
     */
    @FormUrlEncoded
    @POST("api/change_password.php")
    Call<DataResponse> changePassword(@Field("member_id") String member_id,
                                      @Field("member_password_old") String member_password_old,
                                      @Field("new_password") String new_password);


    /**
     * This call and the other roulette reads carry no member id, so they return the same data for
     * any user.
     */
    @POST("api/GetRoulettBet.php")
    Call<DataResponse> GetRoulettBet();


    @FormUrlEncoded
    @POST("api/rouletteTrasectionHistory.php")
    Call<DataResponse> getRouletteHistory(@Field("member_id") String member_id);

    @POST("api/rouletteGameList.php")
    Call<DataResponse> getRouttetGameList();

    @FormUrlEncoded
    @POST("api/starLineTrasectionHistory.php")
    Call<DataResponse> getStarLineHistory(@Field("member_id") String member_id);

    @POST("api/starLineMarketList.php")
    Call<DataResponse> getStarLineMarket();

    @POST("api/starLineRate.php")
    Call<DataResponse> getStarLineRate();

    @POST("api/offers.php")
    Call<DataResponse> getOffersTitle();

    /**
     * A null referid is dropped from the body by Retrofit, so registering without a referral only
     * needs a null value.
     */
    @FormUrlEncoded
    @POST("api/userRegistration.php")
    Call<DataResponse> userRegistration(@Field("name") String name,
                                         @Field("mobileNum") String mobileNum,
                                         @Field("password") String password,
                                         @Field("member_passcode") String member_passcode,
                                         @Field("email") String email,
                                         @Field("referid") String referid);

    /**
     * The Java parameter is member_id, but the key on the wire is memberId.
     */
    @FormUrlEncoded
    @POST("api/getReferEarnDetail.php")
    Call<DataResponse> getReferEarnDetail(@Field("memberId") String member_id);

    /**
     * Sends the entered passcode with memberId for the server to match.
     */
    @FormUrlEncoded
    @POST("api/passcode.php")
    Call<DataResponse> getPasscode(@Field("memberId") String memberId,
                                        @Field("passcode") String passcode);
    /**
     * sendOtp and verifyOtp share one path. Only the status value and the presence of otp
     * distinguish a send from a verify.
     */
    @FormUrlEncoded
    @POST("api/otpVerificationRegistration.php")
    Call<DataResponse> sendOtp(@Field("mobileNum") String mobileNum,
                                 @Field("status") String status);

    @FormUrlEncoded
    @POST("api/otpVerificationRegistration.php")
    Call<DataResponse> verifyOtp(@Field("mobileNum") String mobileNum,
                                 @Field("otp") String otp,
                                 @Field("status") String status);
    /**
     * These two methods pair the same way as the registration pair above, on a separate path.
     */
    @FormUrlEncoded
    @POST("api/otpVerificationForgatePass.php")
    Call<DataResponse> sendOtpForgatePass(@Field("mobileNum") String mobileNum,
                                          @Field("status") String status);

    @FormUrlEncoded
    @POST("api/otpVerificationForgatePass.php")
    Call<DataResponse> verifyForgatePass(@Field("mobileNum") String mobileNum,
                                         @Field("otp") String otp,
                                         @Field("status") String status);
    /**
     * Identifies the account only by mobile number. Any earlier OTP verification is not checked by
     * this interface.
     */
    @FormUrlEncoded
    @POST("api/forgatePassword.php")
    Call<DataResponse> forgatePassword(@Field("mobileNum") String mobileNum,
                                           @Field("password") String password);

    /**
     * Resetting the passcode requires the member's password in the same request.
     */
    @FormUrlEncoded
    @POST("api/forgatePasscode.php")
    Call<DataResponse> forgatePasscode(@Field("member_id") String member_id,
                                       @Field("memberPassword") String memberPassword,
                                           @Field("member_passcode") String member_passcode);

    /**
     * The recipient is named by mobile number and the sender by member_id.
     */
    @FormUrlEncoded
    @POST("api/moneytransfer.php")
    Call<DataResponse> moneyTransfer(@Field("member_id") String member_id,
                                           @Field("mobile") String mobile,
                                           @Field("amount") String amount);

    @POST("api/startLineChart.php")
    Call<DataResponse> getStarLineChart();

    @POST("api/admin_details.php")
    Call<DataResponse> getAdminDetails();

    @POST("api/roulettewinnumber.php")
    Call<DataResponse> getWinningNumberRoulette();

    @Multipart
    @POST("api/UploadMessageImage.php")
    Call<DataResponse> UploadMessageImage(@Part MultipartBody.Part file,
                                          @Part("member_id") RequestBody member_id);

}
