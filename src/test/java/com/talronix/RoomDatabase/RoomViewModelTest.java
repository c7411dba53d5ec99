/*
 * Tests that the Room view model keeps a single row for the market list and a single row for the
 * profile, so a later insert replaces an earlier one. Two market lists and two profiles are
 * inserted in turn, and then each LiveData is observed until its only row holds the second insert.
 * rowsWhen waits for a condition rather than taking the first value, because an emission may
 * arrive before the later insert has landed.
 */
package com.talronix.RoomDatabase;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.talronix.AppTest;
import com.talronix.Models.MarketListModel;
import com.talronix.Models.ProfileDetailsModal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class RoomViewModelTest extends AppTest {

    private static <T> List<T> rowsWhen(LiveData<List<T>> liveData, java.util.function.Predicate<List<T>> ready) {
        // A one-element array lets the lambda store the latest value, since a captured local must
        // be effectively final.
        Object[] rows = {null};
        // observeForever needs no lifecycle owner, so the LiveData emits in the test without an
        // activity.
        liveData.observeForever(v -> rows[0] = v);
        // Each emission overwrites the stored list; the wait ends when a stored list meets ready.
        await(() -> rows[0] != null && ready.test((List<T>) rows[0]));
        @SuppressWarnings("unchecked") List<T> list = (List<T>) rows[0];
        return list;
    }

    @Test
    public void keepsOneSnapshotOfTheMarketsAndOfTheProfile() {
        RoomViewModel room = new RoomViewModel(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        MarketListModel kalyan = gson.fromJson("{\"marketId\":\"1\",\"marketName\":\"Kalyan\"}", MarketListModel.class);
        MarketListModel milan = gson.fromJson("{\"marketId\":\"2\",\"marketName\":\"Milan\"}", MarketListModel.class);
        ProfileDetailsModal old = gson.fromJson("{\"member_name\":\"Asha\",\"member_wallet_balance\":\"10\"}", ProfileDetailsModal.class);
        ProfileDetailsModal now = gson.fromJson("{\"member_name\":\"Asha\",\"member_wallet_balance\":\"90\"}", ProfileDetailsModal.class);

        // The first insert holds only Kalyan and the second holds Kalyan and Milan, so a single
        // row with two markets shows that the second insert replaced the first.
        room.InsertMarketDetailListTable(new MarketDetailsListTable(Arrays.asList(kalyan)));
        room.InsertMarketDetailListTable(new MarketDetailsListTable(Arrays.asList(kalyan, milan)));
        room.InsertProfileDetailList(new ProfileDetailListTable(Arrays.asList(old)));
        room.InsertProfileDetailList(new ProfileDetailListTable(Arrays.asList(now)));

        List<MarketDetailsListTable> markets = rowsWhen(room.getmAllMarketList(),
                rows -> rows.size() == 1 && rows.get(0).getMarketListModels().size() == 2);
        assertEquals("Milan", markets.get(0).getMarketListModels().get(1).getMarketName());
        // A balance of "90" marks the second profile, so a single row with that balance shows that
        // the profile was replaced.
        List<ProfileDetailListTable> profiles = rowsWhen(room.getprofiledetailslist(),
                rows -> rows.size() == 1 && "90".equals(rows.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance()));
        assertEquals(1, profiles.size());
    }
}
