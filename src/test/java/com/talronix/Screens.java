package com.talronix;


import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.WalletReplaceActivity;
import com.talronix.Mvvm.FetchDataRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the wallet and account screens as the app does: from the drawer or the wallet page's tiles. */
public final class Screens {

    private Screens() {
    }

    /**
     * Forgets the shared LiveData an earlier test's replies left behind (it is static), so each
     * screen shows what this test's server replies.
     */
    public static void forgetSharedData() {
        FetchDataRepository.profiledetailmodel.setValue(null);
        FetchDataRepository.admindetailmodel.setValue(null);
        FetchDataRepository.paymentdetailmodel.setValue(null);
        FetchDataRepository.referdetailmodel.setValue(null);
        FetchDataRepository.walletbalance.setValue(null);
    }

    /**
     * The home screen of the stored member, once the profile reply has inflated the drawer and the
     * admin details have come.
     */
    public static HomePageActivity home() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        AppTest.await(() -> drawer.getMenu().findItem(R.id.nav_addFunds) != null
                && FetchDataRepository.admindetailmodel.getValue() != null);
        return home;
    }

    /** Chooses the drawer item and returns the fragment it shows. */
    public static <T extends Fragment> T drawer(HomePageActivity home, int itemId, Class<T> type) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        Fragment[] found = {null};
        AppTest.await(() -> (found[0] = find(home.getSupportFragmentManager(), type)) != null && found[0].getView() != null);
        return type.cast(found[0]);
    }

    /**
     * Builds the WalletReplaceActivity a wallet page's tile starts (the wallet page is opened from
     * the home screen), and returns its fragment.
     */
    public static <T extends Fragment> T walletTile(String typeId, Class<T> type) {
        return walletTile(new Intent(RuntimeEnvironment.getApplication(), WalletReplaceActivity.class).putExtra("typeId", typeId), type);
    }

    public static <T extends Fragment> T walletTile(Intent started, Class<T> type) {
        WalletReplaceActivity activity = Robolectric.buildActivity(WalletReplaceActivity.class, started).setup().get();
        Fragment[] found = {null};
        AppTest.await(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    /** The fragment's view with that id. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Fragment fragment, int id) {
        return (V) fragment.requireView().findViewById(id);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return fragment;
            Fragment child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}

