/*
 * Test support shared by the Settings tests: shown reads the fragment in the activity's
 * frame_layout container, and open and tap build on it. open waits for either home fragment, taps
 * its profile button, and waits until the Settings fragment's profile list has a non-blank plan
 * row. tap turns a menu id into a position in a Settings list and taps that row. Callers must
 * therefore be on a home screen before calling open, and tap needs a list backed by a
 * SettingsMenuAdapter.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import static com.gallevex.identitydefense.SignedInSession.waitFor;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.SettingsMenuAdapter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DshbdFragment;

/**
 * Test support: a signed-in user's way into Settings (home screen → profile button) and a tap on
 * a Settings row by its menu id.
 */
public final class SettingsScreen {
    private SettingsScreen() {
    }

    /**
     * Returns null while the container holds no fragment. The instanceof checks in the callers'
     * waits are false for null.
     */
    public static Fragment shown(NavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Home (either home screen) → its profile button; waits until the profile list holds the plan
     * the server names.
     */
    public static SettingsMenuFragment open(NavigationActivity activity) {
        // Either home fragment class is accepted, since both carry the profile button.
        waitFor(() -> shown(activity) instanceof DashboardFragment || shown(activity) instanceof DshbdFragment);
        // getView is non-null here because the fragment has just been found shown in the
        // container.
        Finger.tap(shown(activity).getView().findViewById(R.id.title_bar_profile_btn));
        waitFor(() -> shown(activity) instanceof SettingsMenuFragment && planShown((SettingsMenuFragment) shown(activity)));
        return (SettingsMenuFragment) shown(activity);
    }

    /**
     * Returns false while the profile adapter is null, and true once the row with PLAN_MENU_ID has
     * text that is non-blank after trimming.
     */
    private static boolean planShown(SettingsMenuFragment settings) {
        if (settings.profileAdapter == null) {
            return false;
        }
        for (SettingsMenuItem item : settings.profileAdapter.getSettingsMenuItems()) {
            if (item.getId() == SettingsMenuHelper.PLAN_MENU_ID && !item.getText().trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Taps the row with the given menu id in the list, as a finger would. */
    public static void tap(RecyclerView list, int menuId) {
        SettingsMenuAdapter adapter = (SettingsMenuAdapter) list.getAdapter();
        // -1 marks "not found". The loop does not stop at a match, so if an id appears twice the
        // last matching row is tapped.
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getSettingsMenuItems().get(i).getId() == menuId) {
                position = i;
            }
        }
        // An id missing from the list fails the test with the id in the message.
        if (position < 0) {
            throw new AssertionError("No Settings row " + menuId);
        }
        Finger.tapRow(list, position);
    }
}
