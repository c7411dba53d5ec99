/*
 * Walks the half and full sangam screens through the games tab, checking the screens' own
 * validation toasts, the server's refusals and the single bid recorded for an accepted bet, whose
 * bat_number joins the two picks with a hyphen. The view field holds the root view of the screen
 * under test; pick, submit and reply all read it, so it is reassigned whenever game() reopens a
 * screen. submit returns the toast shown right after the click, for checks the screen makes
 * itself, while reply waits for a toast before reading it, for answers that come from the server.
 */
package com.talronix.BettingFramgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.GameCategoriesActivity;
import com.talronix.Activity.MarketTest;
import com.talronix.Activity.ReplaceActivity;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.StandInServer;

/**
 * Half and full sangam, run as a member runs them from the market's games tab: each check the
 * screen makes, the server's refusals (market closed, balance too low), then the bet it takes.
 */
public class SangamBetsTest extends MarketTest {

    /**
     * Expected on both screens while the member's bettingStatus is Inactive, even with every field
     * filled in.
     */
    private static final String DEACTIVATED = "You Betting has been deactivated.Please Contact Admin to reactivate your Betting";

    /**
     * Root view of the sangam screen now under test; it must be set before pick, submit or reply
     * runs.
     */
    private View view;

    /** Taps the number field, types the number in the list's search field and taps its row. */
    private void pick(int field, String number) {
        view.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sangam number list uses its own list id and row ids, unlike the number-list screens'
        // dialog.
        RecyclerView list = dialog.findViewById(R.id.searchListRecycler);
        ((EditText) dialog.findViewById(R.id.editSearch)).setText(number);
        // Waits until the search has filtered the list down to one row that shows exactly this
        // number.
        await(() -> list.getChildCount() == 1
                && number.equals(((TextView) list.getChildAt(0).findViewById(R.id.numberBetting)).getText().toString()));
        // The tap goes on the row's selectLayout, not on the row itself.
        list.getChildAt(0).findViewById(R.id.selectLayout).performClick();
        // Picking writes the number back into the field that was tapped, and that is checked here.
        assertEquals(number, ((TextView) view.findViewById(field)).getText().toString());
    }

    private String submit(int points, String amount, int button) {
        ((EditText) view.findViewById(points)).setText(amount);
        click(view.findViewById(button));
        return toast();
    }

    /**
     * For server answers: the toast appears only after the reply, so it is awaited before being
     * read.
     */
    private String reply(int points, String amount, int button) {
        submit(points, amount, button);
        await(() -> toast() != null);
        return toast();
    }

    /**
     * Asserts that exactly one bid exists before returning it, so each call also checks the count
     * again.
     */
    private Map<String, String> onlyBid() {
        assertEquals(1, bids().size());
        return bids().get(0);
    }

    @Test
    public void halfSangamTakesAnOpenDigitWithACloseOrAnOpenPanaWithACloseDigit() {
        // A Close market has only its close session left; with the member deactivated, the
        // deactivation toast still comes first.
        market.put("marketActiveStatus", "Close");
        member.bettingStatus = "Inactive";
        GameCategoriesActivity tabs = tabs();
        HalfSangamFragment half = game(tabs, R.id.imgHalfSangam, HalfSangamFragment.class);
        view = half.getView();
        // The open radio shows the open layout, with an open digit field and a close pana field.
        view.findViewById(R.id.radioBtnOpnHalfSangam).performClick();
        pick(R.id.HalfSangamOpenDigite, "7");
        pick(R.id.HalfSangmaClosePana, "128");
        assertEquals(DEACTIVATED, submit(R.id.halfSangamOpenPoints, "100", R.id.halfSangamOpenBtn));

        member.bettingStatus = "Active";
        half = game(tabs, R.id.imgHalfSangam, HalfSangamFragment.class);
        view = half.getView();
        view.findViewById(R.id.radioBtnOpnHalfSangam).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.halfSangamOpenLayout).getVisibility());
        submit(R.id.halfSangamOpenPoints, "", R.id.halfSangamOpenBtn);
        assertEquals("Please enter amount", ((EditText) view.findViewById(R.id.halfSangamOpenPoints)).getError().toString());
        // On this screen the amount checks come before the number checks, which is the reverse of
        // the number-list screens.
        assertEquals("Minimum betting amount is 10", submit(R.id.halfSangamOpenPoints, "5", R.id.halfSangamOpenBtn));
        assertEquals("maximum betting amount is 5000", submit(R.id.halfSangamOpenPoints, "5001", R.id.halfSangamOpenBtn));
        assertEquals("Please select single digit number for betting", submit(R.id.halfSangamOpenPoints, "100", R.id.halfSangamOpenBtn));
        pick(R.id.HalfSangamOpenDigite, "7");
        assertEquals("Please select single pana number for betting", submit(R.id.halfSangamOpenPoints, "100", R.id.halfSangamOpenBtn));
        pick(R.id.HalfSangmaClosePana, "128");
        // 1001 is over the starting balance of 1000, so the screen refuses it before sending
        // anything.
        assertEquals("Insufficient Amount Wallet", submit(R.id.halfSangamOpenPoints, "1001", R.id.halfSangamOpenBtn));
        // the market has only its close session left: an open half sangam is refused
        assertEquals("you can bet only on open time", reply(R.id.halfSangamOpenPoints, "100", R.id.halfSangamOpenBtn));

        // The close radio switches to the close layout, with a close digit field and an open pana
        // field.
        view.findViewById(R.id.radioBtnCloseHalfSangam).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.halfSangamCloseLayout).getVisibility());
        pick(R.id.HalfSangamCloseDigite, "3");
        pick(R.id.HalfSangmaOpenPana, "470");
        // Only the server's balance is lowered, so the screen's own check passes and the different
        // refusal text comes from the server.
        member.balance = 50;
        assertEquals("Insufficient Wallet Balance", reply(R.id.halfSangamClosePoints, "100", R.id.halfCloseSangamBtn));
        assertEquals(0, bids().size());
        // Restored so that the 100 bet leaves 1000 − 100 = 900.
        member.balance = 1000;
        submit(R.id.halfSangamClosePoints, "100", R.id.halfCloseSangamBtn);
        await(() -> view.findViewById(R.id.successHalfSangamBat).getVisibility() == View.VISIBLE);
        assertTrue(playing(half.mediaPlayer));
        assertEquals(900, member.balance);
        Map<String, String> bid = onlyBid();
        // The close bet joins the close digit first and then the open pana: "3" and "470" give
        // "3-470".
        assertEquals("3-470", bid.get("bat_number"));
        assertEquals("Close", bid.get("bet_type"));
        // Half sangam bids carry choice_id 6; full sangam bids carry 7.
        assertEquals("6", bid.get("choice_id"));
        assertEquals("Half Sangam", bid.get("game_name"));
        assertEquals("Kalyan", bid.get("market_name"));
        TextView wallet = view.findViewById(R.id.wallet_balanceToolbar);
        // Here the exact text is checked, with the rupee sign before the figure.
        await(() -> wallet.getText().toString().equals("₹900"));
        view.findViewById(R.id.succesBtnHalfSangam).performClick();
        assertTrue(half.getActivity().isFinishing());
    }

    @Test
    public void anOpenHalfSangamFromTheFormShownFirstGoesAsOpen() {
        // No radio is clicked: the open form is the one shown first.
        HalfSangamFragment half = game(tabs(), R.id.imgHalfSangam, HalfSangamFragment.class);
        view = half.getView();
        pick(R.id.HalfSangamOpenDigite, "7");
        pick(R.id.HalfSangmaClosePana, "128");
        submit(R.id.halfSangamOpenPoints, "100", R.id.halfSangamOpenBtn);
        await(() -> view.findViewById(R.id.successHalfSangamBat).getVisibility() == View.VISIBLE);
        assertEquals("7-128", onlyBid().get("bat_number"));
        assertEquals("Open", onlyBid().get("bet_type"));
    }

    @Test
    public void aFullSangamScreenRecreatedAfterARotationKeepsItsMarketAndNumbers() throws Exception {
        ActivityController<ReplaceActivity> screen = gameToRecreate(tabs(), R.id.imgFullSangam);
        // the number lists asked for again after the rotation don't come
        server.on("bat_number_game.php", form -> StandInServer.status("success"));
        screen.recreate();
        settle();
        // only the screen shown watches the wallet, not those of before the rotation
        assertEquals(1, observers(FetchDataRepository.walletbalance, FullSangamFragment.class));
        // The view is read from the recreated activity's fragment, because the one from before the
        // rotation is gone.
        view = screen.get().getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity).getView();
        pick(R.id.fullSangamOpenPana, "128");
        pick(R.id.fullSangmaClosePana, "470");
        submit(R.id.fullSangamPoints, "100", R.id.fullSangamBtn);
        await(() -> view.findViewById(R.id.successFullSangamBat).getVisibility() == View.VISIBLE);
        assertEquals("128-470", onlyBid().get("bat_number"));
        assertEquals("Kalyan", onlyBid().get("market_name"));
    }

    @Test
    public void aFullSangamScreenRecreatedWhileItsNumbersCantBeHadSaysSo() {
        ActivityController<ReplaceActivity> screen = gameToRecreate(tabs(), R.id.imgFullSangam);
        // A failure answer for the number list after the rotation must come up as a toast.
        server.on("bat_number_game.php", form -> StandInServer.status("failure"));
        screen.recreate();
        await(() -> "List Can Not Fetch".equals(toast()));
    }

    @Test
    public void fullSangamTakesAnOpenAndAClosePana() {
        member.bettingStatus = "Inactive";
        GameCategoriesActivity tabs = tabs();
        FullSangamFragment full = game(tabs, R.id.imgFullSangam, FullSangamFragment.class);
        view = full.getView();
        pick(R.id.fullSangamOpenPana, "128");
        pick(R.id.fullSangmaClosePana, "470");
        assertEquals(DEACTIVATED, submit(R.id.fullSangamPoints, "100", R.id.fullSangamBtn));

        member.bettingStatus = "Active";
        full = game(tabs, R.id.imgFullSangam, FullSangamFragment.class);
        view = full.getView();
        submit(R.id.fullSangamPoints, "", R.id.fullSangamBtn);
        assertEquals("Please enter amount", ((EditText) view.findViewById(R.id.fullSangamPoints)).getError().toString());
        // Full sangam words its minimum-amount toast differently from the other screens.
        assertEquals("Minimum Betting Amt ₹10", submit(R.id.fullSangamPoints, "5", R.id.fullSangamBtn));
        assertEquals("maximum betting amount is 5000", submit(R.id.fullSangamPoints, "5001", R.id.fullSangamBtn));
        // The open pana is checked first, then the close pana; the toast texts are the same ones
        // half sangam uses.
        assertEquals("Please select single digit number for betting", submit(R.id.fullSangamPoints, "100", R.id.fullSangamBtn));
        pick(R.id.fullSangamOpenPana, "128");
        assertEquals("Please select single pana number for betting", submit(R.id.fullSangamPoints, "100", R.id.fullSangamBtn));
        pick(R.id.fullSangmaClosePana, "470");
        assertEquals("Insufficient Amount Wallet", submit(R.id.fullSangamPoints, "1001", R.id.fullSangamBtn));
        // A Removed market makes the server refuse, answering with the open-time text.
        market.put("marketActiveStatus", "Removed");
        assertEquals("you can bet only on open time", reply(R.id.fullSangamPoints, "100", R.id.fullSangamBtn));

        market.put("marketActiveStatus", "Active");
        // Back to Active, the same 100 bet is taken and 1000 − 100 = 900 is left.
        submit(R.id.fullSangamPoints, "100", R.id.fullSangamBtn);
        await(() -> view.findViewById(R.id.successFullSangamBat).getVisibility() == View.VISIBLE);
        assertTrue(playing(full.mediaPlayer));
        assertEquals(900, member.balance);
        Map<String, String> bid = onlyBid();
        assertEquals("128-470", bid.get("bat_number"));
        assertEquals("7", bid.get("choice_id"));
        assertEquals("FullSangam", bid.get("game_name"));
        view.findViewById(R.id.succesBtnFullSangam).performClick();
        assertTrue(full.getActivity().isFinishing());
    }
}
