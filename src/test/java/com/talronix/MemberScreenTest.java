package com.talronix;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.WalletReplaceActivity;
import com.talronix.Mvvm.FetchDataRepository;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * For tests of the screens a member opens from the home screen: opens them as the app does, from
 * the drawer or the wallet page's tiles.
 */
public abstract class MemberScreenTest extends AppTest {

    /**
     * The home screen of the stored member, once the profile reply has inflated the drawer and the
     * admin details have come.
     */
    protected static HomePageActivity home() {
        // The drawer's nav_addFunds item exists only once the profile reply has inflated the menu.
        // The admin details come in a separate reply.
        HomePageActivity home = open(HomePageActivity.class, null);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        await(() -> drawer.getMenu().findItem(R.id.nav_addFunds) != null
                && FetchDataRepository.admindetailmodel.getValue() != null);
        return home;
    }

    /** Chooses the drawer item and returns the fragment it shows. */
    protected static <T extends Fragment> T drawer(HomePageActivity home, int itemId, Class<T> type) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's action as a tap would.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        // The one-element array lets the lambda hand back what it found.
        Fragment[] found = {null};
        // Waits for the view too, since view() calls requireView.
        await(() -> (found[0] = find(home.getSupportFragmentManager(), type)) != null && found[0].getView() != null);
        return type.cast(found[0]);
    }

    /**
     * Builds the WalletReplaceActivity a wallet page's tile starts (the wallet page is opened from
     * the home screen), and returns its fragment.
     */
    protected static <T extends Fragment> T walletTile(String typeId, Class<T> type) {
        // The intent carries only typeId, as the wallet page's tile sets it.
        return walletTile(new Intent(RuntimeEnvironment.getApplication(), WalletReplaceActivity.class).putExtra("typeId", typeId), type);
    }

    protected static <T extends Fragment> T walletTile(Intent started, Class<T> type) {
        WalletReplaceActivity activity = open(WalletReplaceActivity.class, started);
        Fragment[] found = {null};
        // Unlike drawer, this waits only for the fragment, not for its view.
        await(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    /** The fragment's view with that id. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Fragment fragment, int id) {
        return (V) fragment.requireView().findViewById(id);
    }

    /** The text of the view with that id in each of the list's rows, once it holds that many rows. */
    protected static List<String> rows(RecyclerView list, int count, int textId) {
        List<String> texts = new ArrayList<>();
        // Waits for count rows. Each row must hold a TextView with textId.
        for (View row : rows(list, count)) texts.add(((TextView) row.findViewById(textId)).getText().toString());
        return texts;
    }

    /**
     * Searches depth first through child managers and returns the first added instance. Fragments
     * not added are skipped.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return fragment;
            Fragment child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}

