/*
 * Checks the alerts filter: openFilter loads the Alerts tab and opens the filter screen from its
 * title button, and waitForList waits for the resumed active list to reach an exact count. The
 * backend's data gives 8 alerts in all: 1 financial alert, 2 alerts for the child, and 2 dark-web
 * alerts, one being the user's own and one the child's. AppEntry is reset before each test, and
 * each test signs in itself.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.activeList;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Alerts tab → filter → a type or a family member → the list keeps only the matching alerts. The
 * user's family plan lists the child's alerts with the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsFilterFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() {
        // Clears the static app-wide objects so that a filter applied in one test does not start
        // the next one already narrowed.
        AppEntry.resetAppEntryObjects();
    }

    private List<String> listedIds() {
        return AlertsScreen.ids(activeList(activity).alertsAdapter.alerts);
    }

    private AlertsFilterFragment openFilter() {
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        // The filter screen is opened only after the list has loaded, so the list reached after
        // applying starts from the full set.
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsAdapter != null && activeList(activity).alertsAdapter.getItemCount() > 0);
        Finger.tap(((BaseAlertsFragment) shown(activity)).titleFilterBtn);
        waitFor(() -> shown(activity) instanceof AlertsFilterFragment);
        return (AlertsFilterFragment) shown(activity);
    }

    /**
     * An exact count on a resumed list is required, because the list passes through other sizes
     * while it reloads after a change.
     */
    private void waitForList(int size) {
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsAdapter != null && activeList(activity).isResumed()
                && activeList(activity).alertsAdapter.getItemCount() == size);
    }

    @Test
    public void financialTypeKeepsOnlyFinancialAlerts() {
        activity = SignedInSession.fromLauncher();
        AlertsFilterFragment filter = openFilter();
        // The types are alert groups: the transaction alert is in the "financial" group.
        Finger.tap(filter.sortByFinancial);
        Finger.tap(filter.applyAlertFilterButton);

        waitForList(1);
        assertEquals(List.of("al-4"), listedIds());

        // Tapping the pill drops the type again.
        ViewGroup pills = activeList(activity).getView().findViewById(R.id.alerts_tab_inner);
        // The first pill in alerts_tab_inner is the applied type, and tapping it brings back all 8
        // alerts.
        Finger.tap(pills.getChildAt(0));
        waitForList(8);
    }

    @Test
    public void familyMemberKeepsOnlyTheirAlerts() {
        activity = SignedInSession.fromLauncher();
        AlertsFilterFragment filter = openFilter();
        // Only the child with alerts is offered.
        waitFor(() -> filter.childrenRecyclerView.getChildCount() == 1);
        CheckBox child = filter.childrenRecyclerView.getChildAt(0).findViewById(R.id.child_name_cb);
        assertEquals("Sam", child.getText().toString());
        // With no type ticked every type is kept.
        Finger.tap(child);
        Finger.tap(filter.applyAlertFilterButton);

        waitForList(2);
        // assertEquals on lists also checks that the child's two alerts appear in this order.
        assertEquals(List.of("al-8", "al-9"), listedIds());
    }

    @Test
    public void clearDropsTheFilter() {
        activity = SignedInSession.fromLauncher();
        AlertsFilterFragment filter = openFilter();
        Finger.tap(filter.sortByDarkweb);
        Finger.tap(filter.applyAlertFilterButton);
        // The user's dark-web alert and the child's.
        waitForList(2);

        Finger.tap(((BaseAlertsFragment) shown(activity)).titleFilterBtn);
        waitFor(() -> shown(activity) instanceof AlertsFilterFragment);
        // Clearing from the filter screen returns to the full list of 8 without tapping apply.
        Finger.tap(((AlertsFilterFragment) shown(activity)).clearAlertFilter);
        waitForList(8);
    }
}
