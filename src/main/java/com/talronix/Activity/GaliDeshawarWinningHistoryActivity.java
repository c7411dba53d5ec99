package com.talronix.Activity;

import com.talronix.Connection.ApiConfig;
import com.talronix.Models.DataResponse;

import retrofit2.Call;

/**
 * Lists the member's Gali Deshawar winnings between two picked dates, as the bid history screen
 * lists the bids.
 */
public class GaliDeshawarWinningHistoryActivity extends GaliDeshawarBidHistoryActivity {

    @Override
    String title() {
        return "Gali Deshawar Winning History";
    }

    /**
     * This sends the same member and date range as the bid screen, but to the winning history
     * call.
     */
    @Override
    Call<DataResponse> historyCall(ApiConfig apiConfig) {
        return apiConfig.getDelhiWinningHistory(memberId, dateFromString, dateToString);
    }
}
