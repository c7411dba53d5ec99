/*
 * Checks the wallet page against the server for a signed-in member who starts with 1500 points and
 * a saved PhonePe number. The tests cover the balance and recent transactions the page loads, the
 * dialog that edits a UPI number, and the screen each tile opens. Each test builds the page
 * directly through Robolectric, and the number test builds a second page after the first one
 * finishes.
 */
package com.talronix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.NavigationPackage.AddFundsFragment;
import com.talronix.NavigationPackage.ManageBankDetailsFragment;
import com.talronix.NavigationPackage.TransectionHistory;
import com.talronix.NavigationPackage.TransferMoneyFragment;
import com.talronix.NavigationPackage.WithdrawPointsFragment;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class WalletPageActivityTest extends MemberScreenTest {

    private StandInServer.Member member;

    @Before
    public void setUp() {
        // 1500 points to start, so one recorded 500 point withdrawal leaves the page showing 1000.
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        member.phonePe = "9876500002";
        // Stores the member's id as the login screen does, so the page loads this member's data.
        signIn(member);
    }

    private WalletPageActivity page() {
        // setup() runs the page through create, start and resume, so its loads are under way when
        // it returns.
        return Robolectric.buildActivity(WalletPageActivity.class).setup().get();
    }

    @Test
    public void showsTheBalanceAndTheRecentTransactions() {
        server.record(member, "wallet", "Withdrawal Request", 500, "Sub");
        WalletPageActivity page = page();
        TextView balance = page.findViewById(R.id.txtWalletBlnc);
        RecyclerView recent = page.findViewById(R.id.transectionHistoryRecycler);
        // Both the balance and the single row come from replies, so the test waits for both before
        // reading the row.
        await(() -> "₹1000".equals(balance.getText().toString()) && recent.getChildCount() == 1);
        TextView title = recent.getChildAt(0).findViewById(R.id.transection_title);
        TextView amount = recent.getChildAt(0).findViewById(R.id.history_bat_amount);
        assertEquals("Withdrawal Request", title.getText().toString());
        // The amount text ends in a space after Points.
        assertEquals("500 Points ", amount.getText().toString());
    }

    @Test
    public void theDialogChangesASavedUpiNumber() {
        WalletPageActivity page = page();
        page.findViewById(R.id.layout_phonepe).performClick();
        // The PhonePe tile opens the phone dialog already filled with the saved number.
        EditText number = page.dialogPhonePe.findViewById(R.id.phonePeEdit);
        assertEquals("9876500002", number.getText().toString());

        number.setText("");
        page.dialogPhonePe.findViewById(R.id.phonePeSaveBtn).performClick();
        // An empty number is flagged on the field itself, while a short one is refused with a
        // toast.
        assertEquals("Please Enter Phone Number", number.getError().toString());
        number.setText("98765");
        page.dialogPhonePe.findViewById(R.id.phonePeSaveBtn).performClick();
        assertEquals("Enter Valid Phone Number", ShadowToast.getTextOfLatestToast());

        number.setText("9876511111");
        page.dialogPhonePe.findViewById(R.id.phonePeSaveBtn).performClick();
        // Saving a valid number finishes the page once the server has stored it.
        await(page::isFinishing);
        assertEquals("9876511111", member.phonePe);
        assertEquals("PhonePe number updated", ShadowToast.getTextOfLatestToast());

        page = page();
        // The Google Pay tile reuses the same dialog and field, and what it saves goes to the
        // Google Pay number only.
        page.findViewById(R.id.layout_googlepay).performClick();
        number = page.dialogPhonePe.findViewById(R.id.phonePeEdit);
        number.setText("9876533333");
        page.dialogPhonePe.findViewById(R.id.phonePeSaveBtn).performClick();
        await(page::isFinishing);
        assertEquals("9876533333", member.googlePay);
        assertEquals("9876511111", member.phonePe);
    }

    @Test
    public void eachTileOpensItsScreen() {
        WalletPageActivity page = page();
        int[] tiles = {R.id.layout_addFunds, R.id.layout_withdraw, R.id.layout_transfer, R.id.layout_wallethistory,
                R.id.btnViewTransHistory, R.id.layout_bank};
        // The wallet history tile and the view-history button both lead to TransectionHistory, so
        // it is listed twice.
        Class<?>[] screens = {AddFundsFragment.class, WithdrawPointsFragment.class, TransferMoneyFragment.class,
                TransectionHistory.class, TransectionHistory.class, ManageBankDetailsFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            page.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(page).getNextStartedActivity();
            // The fragment walletTile gives for the started intent must be of the tile's class,
            // and that class's name labels a failure.
            Fragment screen = walletTile(started, Fragment.class);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(screen));
        }
    }
}
