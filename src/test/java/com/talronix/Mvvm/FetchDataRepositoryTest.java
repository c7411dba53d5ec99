/*
 * Tests that the repository's shared LiveData values fill from the server through DataViewModel.
 * Before each test a member with a Paytm number and bank name is signed in. Each check observes a
 * LiveData until it holds a new value, then reads fields from it. The tests cover the member's
 * data, the club's markets, banners and admin details, the built-in number lists, and a reply
 * other than success, which leaves the value as it was.
 */
package com.talronix.Mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.LiveData;

import com.talronix.AppTest;
import com.talronix.Models.ProfileDetailsModal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class FetchDataRepositoryTest extends AppTest {

    private DataViewModel viewModel;
    private StandInServer.Member member;

    @Before
    public void setUp() {
        // The Paytm number and bank name are set so the payment list and member detail have
        // something to return.
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        member.paytm = "9876500001";
        member.bankName = "State Bank";
        signIn(member);
        viewModel = new DataViewModel(RuntimeEnvironment.getApplication());
    }

    /**
     * Observes forever and waits until the value is a different object from before, so passing the
     * value the LiveData holds now makes only a new reply count.
     */
    private static <T> T observed(LiveData<T> liveData, Object before) {
        Object[] value = {before};
        liveData.observeForever(v -> value[0] = v);
        // Compares by identity, so even an equal list counts as new if it is another object.
        await(() -> value[0] != before);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }

    @Test
    public void memberDataComesFromTheServerForTheStoredMember() {
        // The message and refer details are put on the server before any request, so the first
        // replies carry them.
        server.messagesOf(member.id).add(message("Hello admin"));
        server.referDetails.add(Collections.singletonMap("appurl", "http://club.example/app"));

        // Each before value is read when the argument list is built, before the view model's call
        // can change it.
        List<ProfileDetailsModal> profile = observed(viewModel.profileDetails(), FetchDataRepository.profiledetailmodel.getValue());
        assertEquals("Asha", profile.get(0).getMember_name());
        assertEquals("750", profile.get(0).getMember_wallet_balance());
        assertEquals("Active", profile.get(0).getMemberStatus());
        assertEquals("9876500001", observed(viewModel.fetchSavePaymentList(), FetchDataRepository.paymentdetailmodel.getValue()).get(0).getPaytmNum());
        assertEquals("Hello admin", observed(viewModel.getMessages(RuntimeEnvironment.getApplication()), FetchDataRepository.message.getValue()).get(0).getContent());
        assertEquals("http://club.example/app", observed(viewModel.getReferEarnDetail(), FetchDataRepository.referdetailmodel.getValue()).get(0).getAppurl());

        // before is taken first, then the fetch is started directly on the repository, and only
        // then is the LiveData observed.
        Object before = FetchDataRepository.memberdetailmodel.getValue();
        FetchDataRepository.getMemberDetail();
        assertEquals("State Bank", observed(viewModel.getMemberDetail(), before).get(0).getBankName());
    }

    @Test
    public void clubDataComesFromTheServer() {
        server.addMarket("Kalyan", "10:00 AM", "12:00 PM", "Active", "main");
        server.addMarket("Disawar", "05:00 AM", "06:00 AM", "Active", "delhi");
        Map<String, String> starLine = new HashMap<>();
        starLine.put("market_time", "11:00 AM");
        server.starLineMarkets.add(starLine);
        server.banners.add(Collections.singletonMap("offerimages", "http://club.example/banner.png"));
        server.admin.put("whatsapp_number", "9000000077");
        server.delhiRate = "95";

        assertEquals(2, observed(viewModel.getMarketlistmodel(), FetchDataRepository.marketlistmodel.getValue()).size());
        assertEquals("Disawar", observed(viewModel.getdelhimarket(), FetchDataRepository.delhimarketlistmodel.getValue()).get(0).getMarketName());
        // The Delhi rate is read without waiting, so it must already be set once the Delhi market
        // list has arrived.
        assertEquals("95", viewModel.getdelhirate().getValue());
        assertEquals("11:00 AM", observed(viewModel.getstarlinemarketlist(), FetchDataRepository.starlinemarketlist.getValue()).get(0).getMarket_time());
        assertEquals("9000000077", observed(viewModel.getAdminDetailswhatsp(), FetchDataRepository.whatspno.getValue()));
        assertEquals("9000000077", observed(viewModel.fetchadmindetailmodel(), FetchDataRepository.admindetailmodel.getValue()).get(0).getWhatsappNumber());
        Object banners = FetchDataRepository.bannermodel.getValue();
        // The slider images are fetched directly after banners is read, so the reply counts as
        // new.
        FetchDataRepository.getsliderimages();
        assertEquals("http://club.example/banner.png", observed(viewModel.getsliderimages(), banners).get(0).getOfferimages());
    }

    @Test
    public void numberListsFollowTheGameRules() {
        // Only the single-digit list is awaited; the others are read directly and must be set by
        // then.
        assertEquals(10, observed(viewModel.getsingledigit(), FetchDataRepository.singledigitmodel.getValue()).size());
        // The double-digit list has 100 entries, one for each of 00 through 99.
        assertEquals(100, FetchDataRepository.doubledigitmodel.getValue().size());
        assertEquals(120, FetchDataRepository.singlepanamdoel.getValue().size());
        assertEquals(90, FetchDataRepository.doublepanamodel.getValue().size());
        // The triple-pana list holds 000 at index 9.
        assertEquals("000", FetchDataRepository.triplepanamodel.getValue().get(9).getNumber());
    }

    @Test
    public void aReplyOtherThanSuccessLeavesTheValue() {
        // The profile first shown is kept, to compare by identity after the failed reply.
        List<ProfileDetailsModal> shown = observed(viewModel.profileDetails(), FetchDataRepository.profiledetailmodel.getValue());
        signIn(server.addMember("Ghost", "9000000099", "x", "0000", 0));
        // Signing in Ghost and then clearing the members leaves a stored member id the server no
        // longer knows.
        server.members.clear();

        viewModel.profileDetails();
        // settle lets the reply arrive; nothing can be awaited since the value must not change.
        settle();

        // assertSame shows that the LiveData still holds the very same list and was not set again.
        assertSame(shown, FetchDataRepository.profiledetailmodel.getValue());
    }

    private static Map<String, String> message(String content) {
        // The map holds the fields of one message as the server returns it, marked as received.
        Map<String, String> m = new HashMap<>();
        m.put("content", content);
        m.put("type", "received");
        return m;
    }
}
