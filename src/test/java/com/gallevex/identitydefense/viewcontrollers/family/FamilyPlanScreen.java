/*
 * Shared navigation for the family tests: starting from the dashboard, it taps the family plan
 * card and returns the fragment only after its adults list has items. Callers can therefore read
 * the adapters right away, but an account with no adults would never pass the wait.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

/**
 * Test support: the way to the family plan screen, the home screen's family plan card.
 */
final class FamilyPlanScreen {
    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private FamilyPlanScreen() {
    }

    static FamilyPlanFragment open(NavigationActivity activity) {
        waitFor(() -> shown(activity) instanceof DashboardFragment);
        Finger.tap(((DashboardFragment) shown(activity)).familyPlanButton);
        waitFor(() -> shown(activity) instanceof FamilyPlanFragment
                && ((FamilyPlanFragment) shown(activity)).adultsAdapter.getItemCount() > 0);
        return (FamilyPlanFragment) shown(activity);
    }
}
