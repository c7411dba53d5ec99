package com.talronix.BettingFramgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.GameCategoriesActivity;
import com.talronix.Activity.MarketTest;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The five bet screens that take numbers from the searchable list (single digit, jodi, single,
 * double and triple pana), run as a member runs them from the market's games tab: each check the
 * screen makes, a bet the server refuses as its market is closed, then the same bet taken once the
 * market is open again, with only the numbers picked.
 */
public class NumberListBetsTest extends MarketTest {

    /** A screen's picture on the games tab and its views. */
    private static final class Screen {
        final int picture, numbers, points, open, submit, card, done;

        Screen(int picture, int numbers, int points, int open, int submit, int card, int done) {
            this.picture = picture;
            this.numbers = numbers;
            this.points = points;
            this.open = open;
            this.submit = submit;
            this.card = card;
            this.done = done;
        }
    }

    private Fragment screen;

    private View view(int id) {
        return screen.getView().findViewById(id);
    }

    /** Picks each number from the list as a member does: types it in the search field and taps its row. */
    private void pick(Screen s, String... numbers) {
        view(s.numbers).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.searchList);
        for (String number : numbers) {
            ((EditText) dialog.findViewById(R.id.editSearch)).setText(number);
            await(() -> list.getChildCount() == 1
                    && number.equals(((TextView) list.getChildAt(0).findViewById(R.id.txt_number)).getText().toString()));
            list.getChildAt(0).performClick();
        }
        dialog.findViewById(R.id.okSingleDigit).performClick();
        assertFalse(dialog.isShowing());
    }

    private String submit(Screen s, String points) {
        ((EditText) view(s.points)).setText(points);
        click(view(s.submit));
        return toast();
    }

    private MediaPlayer sound() throws Exception {
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(screen);
    }

    private void bets(Screen s, String game, String first, String second) throws Exception {
        String deactivated = "You Betting has been deactivated.Please Contact Admin to reactivate your Betting";
        member.bettingStatus = "Inactive";
        GameCategoriesActivity tabs = tabs();
        screen = game(tabs, s.picture, Fragment.class);
        pick(s, first);
        if (s.open != 0) view(s.open).performClick();
        assertEquals(deactivated, submit(s, "50"));

        member.bettingStatus = "Active";
        screen = game(tabs, s.picture, Fragment.class);
        assertEquals("Please select number for betting", submit(s, "50"));
        pick(s, first, second);
        submit(s, "");
        assertEquals("Please enter amount", ((EditText) view(s.points)).getError().toString());
        assertEquals("Please Enter Valid Amount", submit(s, "0"));
        assertEquals("Minimum betting amount is 10", submit(s, "5"));
        assertEquals("maximum betting amount is 5000", submit(s, "5001"));
        assertEquals("Insufficient Amount Wallet", submit(s, "501"));
        if (s.open != 0) {
            assertEquals("Please choose betting type", submit(s, "50"));
            view(s.open).performClick();
        }

        market.put("marketActiveStatus", "Removed");
        submit(s, "50");
        await(() -> "Market Betting closed".equals(toast()));
        assertEquals(0, bids().size());

        market.put("marketActiveStatus", "Active");
        submit(s, "50");
        await(() -> "Open Game Bet Success".equals(toast()));
        assertEquals(View.VISIBLE, view(s.card).getVisibility());
        assertTrue(playing(sound()));
        assertEquals(900, member.balance);
        assertEquals(2, bids().size());
        for (Map<String, String> bid : bids()) {
            assertEquals("Kalyan", bid.get("market_name"));
            assertEquals(game, bid.get("game_name"));
            assertEquals("50", bid.get("transaction_amount"));
            assertEquals(s.open != 0 ? "Open" : "", bid.get("bet_type"));
        }
        assertEquals(first, bids().get(0).get("bat_number"));
        assertEquals(second, bids().get(1).get("bat_number"));
        TextView wallet = (TextView) view(R.id.wallet_balanceToolbar);
        await(() -> wallet.getText().toString().endsWith("900"));

        view(s.done).performClick();
        assertTrue(screen.getActivity().isFinishing());
    }

    @Test
    public void singleDigit() throws Exception {
        bets(new Screen(R.id.imgSingleDigit, R.id.SingleDigitetextView, R.id.edtSinglePoints, R.id.radioBtnOpenSingleDigite,
                R.id.submitSingleDigite, R.id.successSingleDigiteBat, R.id.succesBtnSingleDigite), "SingleDigit", "7", "3");
    }

    @Test
    public void singlePana() throws Exception {
        bets(new Screen(R.id.imgSinglePanna, R.id.SinglePanaNumbertextView, R.id.edtSinglePanaPoints, R.id.radioBtnOpenSinglePana,
                R.id.submitSinglePana, R.id.successSinglePanaBat, R.id.succesBtnSinglePana), "Single Pana", "128", "470");
    }

    @Test
    public void doublePana() throws Exception {
        bets(new Screen(R.id.imgDoublePanna, R.id.DoublePanaNumbertextView, R.id.edtDoublePanaPoints, R.id.radioBtnOpenDoublePana,
                R.id.submitDoublePana, R.id.successDoublePanaBat, R.id.succesBtnDoublePana), "Double Pana", "112", "660");
    }

    @Test
    public void triplePana() throws Exception {
        bets(new Screen(R.id.imgTriplePanna, R.id.TriplePanaNumbertextView, R.id.edtTriplePanaPoints, R.id.radioBtnOpenTriplePana,
                R.id.submitTriplePana, R.id.successTriplePanaBat, R.id.succesBtnTriplePana), "Triple Pana", "777", "000");
    }

    @Test
    public void jodiTakesNoSessionAndNoBetOnAMarketLeftOnlyItsCloseSession() throws Exception {
        Screen jodi = new Screen(R.id.imgJodiDigit, R.id.DoubleDigiteNumbertextView, R.id.doubledigitPoints, 0,
                R.id.submitSingleDigite, R.id.successDoubleDigiteBat, R.id.succesBtnDoubleDigite);
        market.put("marketActiveStatus", "Close");
        screen = game(tabs(), jodi.picture, Fragment.class);
        pick(jodi, "05");
        assertEquals("This Market Betting has been closed", submit(jodi, "50"));

        market.put("marketActiveStatus", "Active");
        bets(jodi, "Double digite", "05", "93");
    }
}
