/*
 * Tests the bank details screen: saving from the drawer entry, reading the saved details back when
 * the screen is reopened from the wallet tile, and the checks made before anything is saved. fill
 * writes the values into the fields in FIELDS order and taps save. Saved values are checked on the
 * server's member record.
 */
package com.talronix.NavigationPackage;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class ManageBankDetailsFragmentTest extends MemberScreenTest {

    /**
     * Order matters: fill pairs each value by index with these ids, holder name first and branch
     * address last.
     */
    private static final int[] FIELDS = {R.id.edt_HolderName, R.id.edt_AccountNumber, R.id.edt_ConfirmAccountNumber,
            R.id.edt_IFSCCode, R.id.edt_BankName, R.id.edt_BranchAddress};

    private StandInServer.Member member;

    @Before
    public void setUp() {
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        signIn(member);
    }

    private static void fill(ManageBankDetailsFragment screen, String... values) {
        // Each call must pass at least six values; fewer throw ArrayIndexOutOfBoundsException
        // here.
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) view(screen, FIELDS[i])).setText(values[i]);
        }
        view(screen, R.id.btnSave).performClick();
    }

    @Test
    public void bankDetailsAreSavedAndShownAgain() {
        ManageBankDetailsFragment screen = drawer(home(), R.id.nav_manageBank, ManageBankDetailsFragment.class);
        fill(screen, "Asha Rao", "12345678901", "12345678901", "SBIN0001234", "State Bank", "Pune");
        await(() -> "Bank Account Details Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12345678901", member.accountNo);
        assertEquals("SBIN0001234", member.ifsc);

        // Wallet tile "5" opens the same screen, which loads the saved details from the server, so
        // the test waits for the last field before reading the others.
        ManageBankDetailsFragment reopened = walletTile("5", ManageBankDetailsFragment.class);
        EditText branch = view(reopened, R.id.edt_BranchAddress);
        await(() -> branch.getText().toString().equals("Pune"));
        assertEquals("Asha Rao", ((EditText) view(reopened, R.id.edt_HolderName)).getText().toString());
        assertEquals("12345678901", ((EditText) view(reopened, R.id.edt_ConfirmAccountNumber)).getText().toString());
    }

    @Test
    public void theChecksOfTheBankDetails() {
        ManageBankDetailsFragment screen = drawer(home(), R.id.nav_manageBank, ManageBankDetailsFragment.class);
        fill(screen, "", "12345678901", "12345678901", "SBIN0001234", "State Bank", "Pune");
        assertEquals("Please Enter Name", ((EditText) view(screen, R.id.edt_HolderName)).getError().toString());
        // A nine-digit account number fails the length check; the eleven digits used elsewhere
        // pass.
        fill(screen, "Asha Rao", "123456789", "123456789", "SBIN0001234", "State Bank", "Pune");
        assertEquals("Enter Valid Account Number", ShadowToast.getTextOfLatestToast());
        // Numbers that differ only in the last digit fail the confirmation check.
        fill(screen, "Asha Rao", "12345678901", "12345678902", "SBIN0001234", "State Bank", "Pune");
        assertEquals("Account Num And Confirm Account Num Can't Match", ShadowToast.getTextOfLatestToast());
        // settle lets any request run; the account number stays empty, so none of the rejected
        // attempts saved anything.
        settle();
        assertEquals("", member.accountNo);
    }
}
