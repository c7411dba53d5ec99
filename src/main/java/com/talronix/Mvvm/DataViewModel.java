/*
 * Exposes fetched data to the UI as LiveData by delegating to FetchDataRepository. Most getters
 * first call a static fetch method on the repository and then return one of its static LiveData
 * fields, so observers see whatever that fetch later posts. The rest return a field without
 * calling anything, so what they hold depends on other repository calls. Because the fields are
 * static, every DataViewModel instance observes the same data.
 */
package com.talronix.Mvvm;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.BannerModel;
import com.talronix.Models.GameNumberModel;
import com.talronix.Models.MarketListModel;
import com.talronix.Models.MemberDetailModel;
import com.talronix.Models.Message;
import com.talronix.Models.PaymentDetailsModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.ReferDetailModel;
import com.talronix.Models.StarLineMarketModel;

import java.util.List;

public class DataViewModel extends AndroidViewModel {

    /**
     * Built from the Application in the constructor; the methods below reach the repository
     * through its static members.
     */
    FetchDataRepository fetchDataRepository;

    public DataViewModel(Application application) {
        super(application);
        fetchDataRepository = new FetchDataRepository(application);
    }


    public LiveData<List<ProfileDetailsModal>> profileDetails() {
        FetchDataRepository.profileDetails();
        return FetchDataRepository.profiledetailmodel;
    }

    public LiveData<List<StarLineMarketModel>> getstarlinemarketlist() {
        FetchDataRepository.getStarLineMarket();
        return FetchDataRepository.starlinemarketlist;
    }

    /**
     * No fetch is started here; the value comes from whatever repository call fills delhirate.
     */
    public LiveData<String> getdelhirate() {
        return FetchDataRepository.delhirate;
    }

    public LiveData<List<MarketListModel>> getMarketlistmodel() {
        FetchDataRepository.marketListModel();
        return FetchDataRepository.marketlistmodel;
    }

    public LiveData<List<MarketListModel>> getdelhimarket() {
        FetchDataRepository.getDelhiMarket();
        return FetchDataRepository.delhimarketlistmodel;
    }

    public LiveData<List<Message>> getMessages(Context context) {
        FetchDataRepository.getMessages(context);
        return FetchDataRepository.message;
    }

    /**
     * Like getMemberDetail and getwalletbalance, this returns the field without starting a fetch,
     * so its contents depend on other repository calls.
     */
    public LiveData<List<BannerModel>> getsliderimages() {
        return FetchDataRepository.bannermodel;
    }

    public LiveData<List<MemberDetailModel>> getMemberDetail() {
        return FetchDataRepository.memberdetailmodel;
    }

    public LiveData<String> getAdminDetailswhatsp() {
        FetchDataRepository.getAdminDetails();
        return FetchDataRepository.whatspno;
    }

    /**
     * Returns the same admindetailmodel field as fetchadmindetailmodel, but without calling
     * getAdminDetailsall first.
     */
    public LiveData<List<AdminDetaisModel>> getAdminDetailsall() {
        return FetchDataRepository.admindetailmodel;
    }

    /**
     * The five number-list getters each call singleDigite and then return a different list, so
     * observing several of them calls singleDigite once per getter.
     */
    public LiveData<List<GameNumberModel>> gettriplepanamodel() {
        FetchDataRepository.singleDigite();
        return FetchDataRepository.triplepanamodel;
    }

    public LiveData<List<ReferDetailModel>> getReferEarnDetail() {
        FetchDataRepository.getReferEarnDetail();
        return FetchDataRepository.referdetailmodel;

    }

    public LiveData<List<PaymentDetailsModel>> fetchSavePaymentList() {

        FetchDataRepository.fetchSavePaymentList();
        return FetchDataRepository.paymentdetailmodel;
    }

    public LiveData<List<GameNumberModel>> getdoubledigit() {
        FetchDataRepository.singleDigite();
        return FetchDataRepository.doubledigitmodel;
    }

    public LiveData<List<GameNumberModel>> getdoublepanamodel() {
        FetchDataRepository.singleDigite();
        return FetchDataRepository.doublepanamodel;
    }

    public LiveData<List<GameNumberModel>> getsinglepana() {
        FetchDataRepository.singleDigite();
        return FetchDataRepository.singlepanamdoel;
    }

    public LiveData<List<GameNumberModel>> getsingledigit() {
        FetchDataRepository.singleDigite();
        return FetchDataRepository.singledigitmodel;
    }

    /**
     * Calls the repository's getAdminDetailsall, then returns the shared admindetailmodel that
     * getAdminDetailsall in this class also returns.
     */
    public LiveData<List<AdminDetaisModel>> fetchadmindetailmodel() {
        FetchDataRepository.getAdminDetailsall();
        return FetchDataRepository.admindetailmodel;
    }

    public LiveData<String> getwalletbalance() {
        return FetchDataRepository.walletbalance;
    }


}
