package com.gallevex.identitydefense.viewcontrollers.family;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;

import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistFragment;

/**
 * Test support: the way to the family plan screen. Its only opener is the watch-list category
 * list with AppEntry.showFamily set; nothing in the app opens that list or sets the flag, so the
 * caller sets the flag and this opens the list on the current screen, then taps the family row.
 */
final class FamilyPlanScreen {
    private FamilyPlanScreen() {
    }

    static FamilyPlanFragment open(NavigationActivity activity) {
        ((BaseFragment) shown(activity)).openFragment(WatchlistFragment.newInstance(), true);
        waitFor(() -> shown(activity) instanceof WatchlistFragment
                && ((WatchlistFragment) shown(activity)).categoriesRecyclerView.findViewHolderForAdapterPosition(1) != null);
        ((WatchlistFragment) shown(activity)).categoriesRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shown(activity) instanceof FamilyPlanFragment
                && ((FamilyPlanFragment) shown(activity)).adultsAdapter.getItemCount() > 0);
        return (FamilyPlanFragment) shown(activity);
    }
}
