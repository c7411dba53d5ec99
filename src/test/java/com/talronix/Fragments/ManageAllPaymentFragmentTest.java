/*
 * Tests the member's saved payment numbers (Paytm, PhonePe, Google Pay) as the drawer's payment
 * menu reaches them. Each test signs in a member with the server and opens the menu fragment from
 * the home drawer. It then either starts each number's screen from the menu or hosts the number
 * fragments directly in a plain AppCompatActivity. The tests check what the server stores, the
 * toasts shown, the field checks, and that a closed or rotated host leaves nothing behind.
 */
package com.talronix.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talronix.ManagePaymentActivity.ManageGooglePayActivitynew;
import com.talronix.ManagePaymentActivity.ManagePaytmActivitynew;
import com.talronix.ManagePaymentActivity.ManagePhonePayActivitynew;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;
import com.talronix.MemberScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import standin.StandInServer;

public class ManageAllPaymentFragmentTest extends MemberScreenTest {

    /**
     * The signed-in member; its paytm, phonePe and googlePay fields are the numbers the server
     * holds, read after each save.
     */
    private StandInServer.Member member;
    /**
     * The payment menu fragment shown in the home screen's drawer, built fresh before each test.
     */
    private ManageAllPaymentFragment menu;

    @Before
    public void setUp() {
        member = server.addMember("Asha", "9876543210", "secret1", "1234", 1500);
        signIn(member);
        // drawer waits until the fragment is added and has a view, so the menu's items can be
        // tapped right away.
        menu = drawer(home(), R.id.nav_managePayment, ManageAllPaymentFragment.class);
    }

    /** Opens the number's screen from the menu and waits for the number the server holds. */
    private Activity open(int item, int field, String shown) {
        view(menu, item).performClick();
        // The tap only records an Intent, so the screen it names is built here by hand from that
        // same Intent and its extras.
        Intent started = shadowOf(menu.requireActivity()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(started), started).setup().get();
        EditText number = screen.findViewById(field);
        // Returns only once the field shows the server's number; with an empty shown value, that
        // means no number is stored yet.
        await(() -> number.getText().toString().equals(shown));
        return screen;
    }

    /**
     * The Intent's component holds only a class name, so the class is loaded by name to build it.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A name that does not resolve fails the test rather than being passed on as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Types the text into the field and taps save in one step; the callers check the outcome
     * themselves.
     */
    private void save(Activity screen, int field, int button, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
    }

    @Test
    public void eachNumberIsSavedAndShownAgain() {
        // Each row is {menu item, number field, save button} for one screen; the arrays below are
        // read at the same index i.
        int[][] screens = {{R.id.txtManagePaytm, R.id.paytmEdit, R.id.paytmSaveBtn},
                {R.id.txtManagePhonePe, R.id.phonePeEdit, R.id.phonePeSaveBtn},
                {R.id.txtManageGooglePay, R.id.googlePayEdit, R.id.googlePaySaveBtn}};
        String[] numbers = {"9876500001", "9876500002", "9876500003"};
        String[] toasts = {"PayTm Number Updated Successfully", "Phone Pay Number Updated Successfully", "Google Pay Number Updated Successfully"};
        // Suppliers read the member's field at the moment of the check, after the save has reached
        // the server.
        List<Supplier<String>> saved = Arrays.asList(() -> member.paytm, () -> member.phonePe, () -> member.googlePay);
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i][0], screens[i][1], "");
            save(screen, screens[i][1], screens[i][2], numbers[i]);
            // The screen finishes itself after a successful save, so waiting for that orders the
            // toast and server checks after the reply.
            await(screen::isFinishing);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(numbers[i], saved.get(i).get());
        }
        // Reopening each screen passes only when it shows the number saved above, so the numbers
        // are read back from the server rather than kept from the form.
        for (int i = 0; i < screens.length; i++) {
            open(screens[i][0], screens[i][1], numbers[i]);
        }
    }

    @Test
    public void theChecksOfANumber() {
        Activity screen = open(R.id.txtManagePaytm, R.id.paytmEdit, "");
        // An empty number sets an error on the field itself, not a toast.
        save(screen, R.id.paytmEdit, R.id.paytmSaveBtn, "");
        assertEquals("Please Enter PayTm Number", ((EditText) screen.findViewById(R.id.paytmEdit)).getError().toString());
        // A five-digit number is refused with a toast instead.
        save(screen, R.id.paytmEdit, R.id.paytmSaveBtn, "98765");
        assertEquals("Enter Valid PayTm Number", ShadowToast.getTextOfLatestToast());
        // settle lets any pending work finish, so the empty paytm afterwards shows that neither
        // attempt reached the server.
        settle();
        assertEquals("", member.paytm);
    }

    /** Shows the fragment in the host's content, as a screen that hosts it would, and types the number in its field. */
    private static void show(AppCompatActivity host, Fragment form, int field, String number) {
        // commitNow runs the replace at once, so requireView can be used on the next line.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, form).commitNow();
        ((EditText) form.requireView().findViewById(field)).setText(number);
    }

    @Test
    public void aNumberFragmentClosedInItsHostLeavesNothingWatchingTheNumbers() {
        // home watches the same numbers; the member has left it for the screen that hosts the fragments
        close(menu.requireActivity());
        // A bare AppCompatActivity serves as the host, so only the fragment can be observing the
        // payment numbers.
        AppCompatActivity host = open(AppCompatActivity.class, null);
        Fragment[] forms = {new ManagePhonePayActivitynew(), new ManageGooglePayActivitynew()};
        int[][] views = {{R.id.phonePeEdit, R.id.phonePeSaveBtn}, {R.id.googlePayEdit, R.id.googlePaySaveBtn}};
        String[] toasts = {"Phone Pay Number Updated Successfully", "Google Pay Number Updated Successfully"};
        for (int i = 0; i < forms.length; i++) {
            show(host, forms[i], views[i][0], "9876500002");
            // Clearing the toasts means the wait below matches only this form's own save.
            ShadowToast.reset();
            forms[i].requireView().findViewById(views[i][1]).performClick();
            String toast = toasts[i];
            await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            // Removing the fragment with commitNow ends its view's lifecycle before the observer
            // check runs.
            host.getSupportFragmentManager().beginTransaction().remove(forms[i]).commitNow();
            // paymentdetailmodel is static and shared with other screens, so it must be left with
            // no observers once the form is gone.
            assertFalse(FetchDataRepository.paymentdetailmodel.hasObservers());
        }
    }

    @Test
    public void aNumberSavedWhileItsHostIsRotatedIsTakenQuietly() {
        Fragment[] forms = {new ManagePaytmActivitynew(), new ManagePhonePayActivitynew(), new ManageGooglePayActivitynew()};
        int[][] views = {{R.id.paytmEdit, R.id.paytmSaveBtn}, {R.id.phonePeEdit, R.id.phonePeSaveBtn}, {R.id.googlePayEdit, R.id.googlePaySaveBtn}};
        String[] numbers = {"9876500001", "9876500002", "9876500003"};
        List<Supplier<String>> saved = Arrays.asList(() -> member.paytm, () -> member.phonePe, () -> member.googlePay);
        // A controller is kept rather than the activity, so the host can be recreated while a save
        // is in flight.
        ActivityController<AppCompatActivity> host = openToRecreate(AppCompatActivity.class, null);
        for (int i = 0; i < forms.length; i++) {
            // host.get() is read on each pass because recreate replaces the activity; each form
            // goes into the current host.
            show(host.get(), forms[i], views[i][0], numbers[i]);
            // the main thread handles the reply only after the rotation has destroyed the old host
            forms[i].requireView().findViewById(views[i][1]).performClick();
            host.recreate();
            Supplier<String> number = saved.get(i);
            String typed = numbers[i];
            // The server gets the typed number even though the host that asked for it was
            // destroyed.
            await(() -> typed.equals(number.get()));
            // settle runs whatever the late reply left queued, before the next form is shown in
            // the new host.
            settle();
        }
    }
}
