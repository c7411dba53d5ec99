/*
 * Drives each number-list bet screen from the games tab and checks the toast texts, the bids the
 * server records, the member's balance and the wallet shown in the toolbar. Each Screen record
 * holds one screen's view ids and numbers, so the single walkthrough in bets serves every screen,
 * and jodi's open id of 0 makes it skip the session radio. pick, submit, view and sound all read
 * the screen field, so it must be set from game() before any of them is called. Between submits
 * the tests change the inherited member and market values to steer what the server answers.
 */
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
import com.talronix.Activity.ReplaceActivity;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/**
 * The five bet screens that take numbers from the searchable list (single digit, jodi, single,
 * double and triple pana), run as a member runs them from the market's games tab: each check the
 * screen makes, a bet the server refuses as its market is closed, then the same bet taken once the
 * market is open again, with only the numbers picked.
 */
public class NumberListBetsTest extends MarketTest {

    /** A screen's picture on the games tab, its views, its game's name and two of its numbers. */
    private static final class Screen {
        /**
         * picture is the games-tab image that opens the screen, numbers the field that opens the
         * number list, points the amount field, open the open-session radio or 0 where the screen
         * has none, submit its button, card the success card and done that card's button.
         */
        final int picture, numbers, points, open, submit, card, done;
        /**
         * game is the game_name every recorded bid must carry; first and second are picked in that
         * order, and the bids are expected back in the same order.
         */
        final String game, first, second;

        Screen(int picture, int numbers, int points, int open, int submit, int card, int done, String game, String first, String second) {
            this.picture = picture;
            this.numbers = numbers;
            this.points = points;
            this.open = open;
            this.submit = submit;
            this.card = card;
            this.done = done;
            this.game = game;
            this.first = first;
            this.second = second;
        }
    }

    private static final Screen SINGLE_DIGIT = new Screen(R.id.imgSingleDigit, R.id.SingleDigitetextView, R.id.edtSinglePoints, R.id.radioBtnOpenSingleDigite,
            R.id.submitSingleDigite, R.id.successSingleDigiteBat, R.id.succesBtnSingleDigite, "SingleDigit", "7", "3");
    private static final Screen SINGLE_PANA = new Screen(R.id.imgSinglePanna, R.id.SinglePanaNumbertextView, R.id.edtSinglePanaPoints, R.id.radioBtnOpenSinglePana,
            R.id.submitSinglePana, R.id.successSinglePanaBat, R.id.succesBtnSinglePana, "Single Pana", "128", "470");
    private static final Screen DOUBLE_PANA = new Screen(R.id.imgDoublePanna, R.id.DoublePanaNumbertextView, R.id.edtDoublePanaPoints, R.id.radioBtnOpenDoublePana,
            R.id.submitDoublePana, R.id.successDoublePanaBat, R.id.succesBtnDoublePana, "Double Pana", "112", "660");
    private static final Screen TRIPLE_PANA = new Screen(R.id.imgTriplePanna, R.id.TriplePanaNumbertextView, R.id.edtTriplePanaPoints, R.id.radioBtnOpenTriplePana,
            R.id.submitTriplePana, R.id.successTriplePanaBat, R.id.succesBtnTriplePana, "Triple Pana", "777", "000");
    /**
     * The 0 for open makes bets and the error-status test skip the session radio, and makes bets
     * expect an empty bet_type on each jodi bid.
     */
    private static final Screen JODI = new Screen(R.id.imgJodiDigit, R.id.DoubleDigiteNumbertextView, R.id.doubledigitPoints, 0,
            R.id.submitSingleDigite, R.id.successDoubleDigiteBat, R.id.succesBtnDoubleDigite, "Double digite", "05", "93");

    /**
     * Reassigned whenever game() opens a screen again, so view() and sound() always reach the
     * fragment now shown.
     */
    private Fragment screen;

    private View view(int id) {
        return screen.getView().findViewById(id);
    }

    /** Picks each number from the list as a member does: types it in the search field and taps its row. */
    private void pick(Screen s, String... numbers) {
        view(s.numbers).performClick();
        // The latest dialog is the number list that the click on the numbers field has just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.searchList);
        for (String number : numbers) {
            ((EditText) dialog.findViewById(R.id.editSearch)).setText(number);
            // The search filters asynchronously, so this waits until exactly one row is left and
            // it shows that very number; only then does the click on child 0 pick the right row.
            await(() -> list.getChildCount() == 1
                    && number.equals(((TextView) list.getChildAt(0).findViewById(R.id.txt_number)).getText().toString()));
            list.getChildAt(0).performClick();
        }
        // The OK button confirms all picks at once and must close the list, which the next line
        // checks.
        dialog.findViewById(R.id.okSingleDigit).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns whatever toast is shown right after the click, which fits the screen's own checks; a
     * server reply arrives later, so callers wait for its toast with await instead.
     */
    private String submit(Screen s, String points) {
        ((EditText) view(s.points)).setText(points);
        click(view(s.submit));
        return toast();
    }

    private MediaPlayer sound() throws Exception {
        // Reads the screen's private mediaPlayer field by reflection, because the screens are
        // typed only as Fragment here; a screen without that field throws NoSuchFieldException.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(screen);
    }

    private void bets(Screen s) throws Exception {
        // The text every screen shows while the member's bettingStatus is Inactive.
        String deactivated = "You Betting has been deactivated.Please Contact Admin to reactivate your Betting";
        member.bettingStatus = "Inactive";
        GameCategoriesActivity tabs = tabs();
        // With betting deactivated, the screen refuses a bet even after a number and a session are
        // chosen.
        screen = game(tabs, s.picture, Fragment.class);
        pick(s, s.first);
        if (s.open != 0) view(s.open).performClick();
        assertEquals(deactivated, submit(s, "50"));

        member.bettingStatus = "Active";
        // Reopening gives a screen with nothing picked, so the first submit below fails the number
        // check.
        screen = game(tabs, s.picture, Fragment.class);
        assertEquals("Please select number for betting", submit(s, "50"));
        pick(s, s.first, s.second);
        // An empty amount sets an error on the field instead of a toast, so the returned toast is
        // ignored.
        submit(s, "");
        assertEquals("Please enter amount", ((EditText) view(s.points)).getError().toString());
        assertEquals("Please Enter Valid Amount", submit(s, "0"));
        // The checks run in this order: number, empty, zero, below 10, above 5000, then wallet.
        assertEquals("Minimum betting amount is 10", submit(s, "5"));
        assertEquals("maximum betting amount is 5000", submit(s, "5001"));
        // The balance ends at 900 after two bets of 50, so it starts at 1000; 501 alone would fit,
        // but with two numbers picked it is 2 × 501 = 1002 against 1000, so the check counts every
        // number.
        assertEquals("Insufficient Amount Wallet", submit(s, "501"));
        if (s.open != 0) {
            // The session check comes after all the amount checks, so the radio is clicked only
            // once they have passed.
            assertEquals("Please choose betting type", submit(s, "50"));
            view(s.open).performClick();
        }

        // With the market marked Removed the server answers later with its own refusal, hence the
        // await, and records no bid.
        market.put("marketActiveStatus", "Removed");
        submit(s, "50");
        await(() -> "Market Betting closed".equals(toast()));
        assertEquals(0, bids().size());

        market.put("marketActiveStatus", "Active");
        submit(s, "50");
        await(() -> "Open Game Bet Success".equals(toast()));
        assertEquals(View.VISIBLE, view(s.card).getVisibility());
        assertTrue(playing(sound()));
        // 1000 − 2 × 50 = 900, taken once per number picked.
        assertEquals(900, member.balance);
        assertEquals(2, bids().size());
        for (Map<String, String> bid : bids()) {
            assertEquals("Kalyan", bid.get("market_name"));
            assertEquals(s.game, bid.get("game_name"));
            assertEquals("50", bid.get("transaction_amount"));
            // Screens with a session radio send Open; jodi, which has none, sends an empty
            // bet_type.
            assertEquals(s.open != 0 ? "Open" : "", bid.get("bet_type"));
        }
        assertEquals(s.first, bids().get(0).get("bat_number"));
        assertEquals(s.second, bids().get(1).get("bat_number"));
        TextView wallet = (TextView) view(R.id.wallet_balanceToolbar);
        // The toolbar updates after the reply, hence the await; endsWith lets a currency sign
        // stand before the figure.
        await(() -> wallet.getText().toString().endsWith("900"));

        view(s.done).performClick();
        // The success card's button finishes the host activity.
        assertTrue(screen.getActivity().isFinishing());
    }

    @Test
    public void singleDigit() throws Exception {
        bets(SINGLE_DIGIT);
    }

    @Test
    public void singlePana() throws Exception {
        bets(SINGLE_PANA);
    }

    @Test
    public void doublePana() throws Exception {
        bets(DOUBLE_PANA);
    }

    @Test
    public void triplePana() throws Exception {
        bets(TRIPLE_PANA);
    }

    @Test
    public void jodiTakesNoSessionAndNoBetOnAMarketLeftOnlyItsCloseSession() throws Exception {
        // With the market marked Close, the jodi screen refuses on its own: submit returns the
        // toast at once, without waiting for a server reply.
        market.put("marketActiveStatus", "Close");
        screen = game(tabs(), JODI.picture, Fragment.class);
        pick(JODI, JODI.first);
        assertEquals("This Market Betting has been closed", submit(JODI, "50"));

        market.put("marketActiveStatus", "Active");
        // bets opens the tabs again, so this run starts from the games tab with the market active.
        bets(JODI);
    }

    @Test
    public void aBetTheServerAnswersWithAnErrorStatusTakesTheProgressDialogDownOnEachScreen() {
        AtomicInteger sent = new AtomicInteger();
        // Counts each bet request; the null return gives the request an error status instead of a
        // reply body.
        server.on("openGame.php", form -> {
            sent.incrementAndGet();
            return null;
        });
        GameCategoriesActivity tabs = tabs();
        for (Screen s : new Screen[]{SINGLE_DIGIT, JODI, SINGLE_PANA, DOUBLE_PANA, TRIPLE_PANA}) {
            screen = game(tabs, s.picture, Fragment.class);
            pick(s, s.first);
            if (s.open != 0) view(s.open).performClick();
            // The count is taken before the submit, so the wait cannot pass on a request left by
            // an earlier screen.
            int asked = sent.get() + 1;
            submit(s, "50");
            await(() -> sent.get() == asked);
            // Lets the error callback run on the main thread before the progress dialog is
            // checked.
            settle();
            // pick closed the number list, so the latest dialog is the progress dialog that submit
            // raised; the message names the game whose dialog stayed up.
            assertFalse(s.game, ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aScreenRecreatedAfterARotationKeepsItsMarketAndNumbers() throws Exception {
        ActivityController<ReplaceActivity> recreated = gameToRecreate(tabs(), SINGLE_PANA.picture);
        // the number lists asked for again after the rotation don't come
        server.on("bat_number_game.php", form -> StandInServer.status("success"));
        recreated.recreate();
        settle();
        // only the screen shown watches the wallet, not those of before the rotation
        assertEquals(1, observers(FetchDataRepository.walletbalance, SinglePanaFragment.class));
        // The fragment is fetched again from the recreated activity, because the one shown before
        // the rotation is gone.
        screen = recreated.get().getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity);
        pick(SINGLE_PANA, SINGLE_PANA.first, SINGLE_PANA.second);
        view(SINGLE_PANA.open).performClick();
        submit(SINGLE_PANA, "50");
        await(() -> "Open Game Bet Success".equals(toast()));
        assertEquals(2, bids().size());
        // The market name from before the rotation still goes out with each bid.
        assertEquals("Kalyan", bids().get(0).get("market_name"));
        assertEquals(SINGLE_PANA.second, bids().get(1).get("bat_number"));
    }

    @Test
    public void aScreenRecreatedWhileItsBetIsOnTheWayStaysUp() {
        ActivityController<ReplaceActivity> recreated = gameToRecreate(tabs(), SINGLE_PANA.picture);
        screen = recreated.get().getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity);
        pick(SINGLE_PANA, SINGLE_PANA.first);
        view(SINGLE_PANA.open).performClick();
        Semaphore rotated = new Semaphore(0);
        // Holds the server's answer until the semaphore is released, so the "closed" reply comes
        // only after the screen has been recreated.
        server.on("openGame.php", form -> {
            rotated.acquireUninterruptibly();
            return StandInServer.status("closed");
        });
        ((EditText) view(SINGLE_PANA.points)).setText("50");
        // This click sends the bet, which then stays parked in the handler above.
        view(SINGLE_PANA.submit).performClick();
        recreated.recreate();
        // the reply comes to the screen of before the rotation, which has left
        rotated.release();
        settle();
        // The late "closed" reply reaches the old fragment; the new one must still be resumed, so
        // that reply must not finish or replace it.
        assertTrue(recreated.get().getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity).isResumed());
    }
}
