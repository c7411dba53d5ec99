/*
 * Requests each kind of shared data from the server through one helper, fetch, and publishes the
 * parsed reply into the static LiveData fields, which outlive any instance and are read by whoever
 * observes them. The constructor only stores the Application in a static field. The fetches that
 * send the member's id read it from that field, so an instance must exist before profileDetails,
 * getMemberDetail, getReferEarnDetail or fetchSavePaymentList is called. Each public method builds
 * its own call, enqueues it and returns at once; the LiveData changes later, when the reply
 * arrives.
 */
package com.talronix.Mvvm;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.BannerModel;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameNumberModel;
import com.talronix.Models.MarketListModel;
import com.talronix.Models.MemberDetailModel;
import com.talronix.Models.Message;
import com.talronix.Models.PaymentDetailsModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.ReferDetailModel;
import com.talronix.Models.StarLineMarketModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the app's shared data from the server into static LiveData that every DataViewModel
 * and screen shares. Each fetch sets its LiveData only on status "success"; any other reply, or a
 * failed request, leaves the value as it was.
 */
public class FetchDataRepository {

    private static final String TAG = "FetchDataRepository";
    /**
     * Overwritten by every constructor call and null until the first one; getMessages is the only
     * member-id fetch that does not depend on it.
     */
    private static Application application;

    public static MutableLiveData<List<ProfileDetailsModal>> profiledetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<StarLineMarketModel>> starlinemarketlist = new MutableLiveData<>();
    public static MutableLiveData<String> delhirate = new MutableLiveData<>();
    public static MutableLiveData<List<MarketListModel>> marketlistmodel = new MutableLiveData<>();
    public static MutableLiveData<List<MarketListModel>> delhimarketlistmodel = new MutableLiveData<>();
    public static MutableLiveData<List<Message>> message = new MutableLiveData<>();
    public static MutableLiveData<List<BannerModel>> bannermodel = new MutableLiveData<>();
    public static MutableLiveData<List<MemberDetailModel>> memberdetailmodel = new MutableLiveData<>();
    public static MutableLiveData<String> whatspno = new MutableLiveData<>();
    public static MutableLiveData<List<AdminDetaisModel>> admindetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<ReferDetailModel>> referdetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<PaymentDetailsModel>> paymentdetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> singledigitmodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> doubledigitmodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> singlepanamdoel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> doublepanamodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> triplepanamodel = new MutableLiveData<>();
    /**
     * Set by the screens that learn a new balance (the profile, a bet's reply).
     */
    public static MutableLiveData<String> walletbalance = new MutableLiveData<>();

    public FetchDataRepository(Application application) {
        FetchDataRepository.application = application;
    }

    private interface OnSuccess {
        void onSuccess(DataResponse body);
    }

    private static ApiConfig api() {
        return AppConfig.getRetrofit().create(ApiConfig.class);
    }

    /**
     * Reads the id saved under CustomerId in the CustomerDetails preferences; with none saved, the
     * request still goes out with an empty id and the server's reply decides whether anything is
     * set.
     */
    private static String memberId(Context context) {
        return context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
    }

    private static void fetch(Call<DataResponse> call, final OnSuccess onSuccess) {
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A value is published only when all three hold: a 2xx code, a parsed body, and a
                // status equal to success in any letter case, so "Success" passes and a null
                // status does not. Retrofit on Android runs this callback on the main thread,
                // which is what lets the handlers call setValue rather than postValue.
                if (response.isSuccessful() && response.body() != null
                        && "success".equalsIgnoreCase(response.body().getStatus())) {
                    onSuccess.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Only network or parse failures reach here and are logged with the URL; HTTP
                // errors and non-success statuses are dropped without a log, and no LiveData
                // changes in any of these cases.
                Log.e(TAG, "Request failed: " + call.request().url(), t);
            }
        });
    }

    public static void profileDetails() {
        // Each handler passes the getter's result as is, so whatever the getter returns, null
        // included, becomes the new value.
        fetch(api().getProfileDetails(memberId(application)), body -> profiledetailmodel.setValue(body.getProfileDetailsModals()));
    }

    public static void getStarLineMarket() {
        fetch(api().getStarLineMarket(), body -> starlinemarketlist.setValue(body.getStarLineMarketList()));
    }

    public static void marketListModel() {
        fetch(api().getMarketDetailsList(), body -> marketlistmodel.setValue(body.getMarketList()));
    }

    public static void getDelhiMarket() {
        // The rate is set before the list, so an observer of delhimarketlistmodel that reads
        // delhirate sees the rate from the same reply.
        fetch(api().getDelhiMarket(), body -> {
            delhirate.setValue(body.getDelhiRate());
            delhimarketlistmodel.setValue(body.getMarketList());
        });
    }

    /**
     * Reads the id through the given context instead of the stored application, so it works before
     * any instance has been made.
     */
    public static void getMessages(Context context) {
        fetch(api().getMessages(memberId(context)), body -> message.setValue(body.getMessages()));
    }

    /**
     * Fills whatspno, the admin's WhatsApp number, from api/admin_details.php.
     */
    public static void getAdminDetails() {
        fetch(api().getAdminDetails(), body -> {
            // Only the first admin entry is used; an empty or missing list leaves whatspno as it
            // was.
            if (body.getAdminDetaisModels() != null && body.getAdminDetaisModels().size() > 0) {
                whatspno.setValue(body.getAdminDetaisModels().get(0).getWhatsappNumber());
            }
        });
    }

    public static void getAdminDetailsall() {
        // Same endpoint as getAdminDetails but keeps the whole list; calling both sends two
        // requests.
        fetch(api().getAdminDetails(), body -> admindetailmodel.setValue(body.getAdminDetaisModels()));
    }

    /**
     * The member's details ("MemberDetailList") come with the profile, api/membeProfileDetails.php:
     * getProfileDetails is the ApiConfig method whose name and reply fit them.
     */
    public static void getMemberDetail() {
        // Sends the same request as profileDetails; each of the two keeps a different list from
        // the reply.
        fetch(api().getProfileDetails(memberId(application)), body -> memberdetailmodel.setValue(body.getMemberDetailModels()));
    }

    /**
     * The banner images ("Alloffercode") come from the offer table, api/offerTable.php.
     */
    public static void getsliderimages() {
        fetch(api().offerTable(), body -> bannermodel.setValue(body.getBannerModels()));
    }

    /**
     * One request fills all five number lists.
     */
    public static void singleDigite() {
        fetch(api().getGameNumber(), body -> {
            // The five lists are set one after another from the same reply, so an observer of the
            // first runs before the later lists hold the new data.
            singledigitmodel.setValue(body.getSingledigitlist());
            doubledigitmodel.setValue(body.getDoubledigitlist());
            singlepanamdoel.setValue(body.getSinglepanalist());
            doublepanamodel.setValue(body.getDoublepanalist());
            triplepanamodel.setValue(body.getTriplepanalist());
        });
    }

    public static void getReferEarnDetail() {
        fetch(api().getReferEarnDetail(memberId(application)), body -> referdetailmodel.setValue(body.getReferDetailModels()));
    }

    public static void fetchSavePaymentList() {
        fetch(api().getPaymentDetaislList(memberId(application)), body -> paymentdetailmodel.setValue(body.getMemberPaymentList()));
    }
}
