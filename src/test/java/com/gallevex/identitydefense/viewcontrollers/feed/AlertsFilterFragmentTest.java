package com.gallevex.identitydefense.viewcontrollers.feed;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Alerts tab → filter → a type or a family member → the list keeps only the matching alerts. The
 * user's family plan lists the child's alerts with the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsFilterFragmentTest {
    private BackendServer server;
    private NavigationActivity activity;

    @Before
    public void setUp() {
        AppEntry.resetAppEntryObjects();
        server = SignedInSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private AlertsFragment activeList() {
        return shown() instanceof BaseAlertsFragment
                ? (AlertsFragment) shown().getChildFragmentManager().findFragmentByTag("f0") : null;
    }

    private List<String> listedIds() {
        List<String> ids = new ArrayList<>();
        for (Alert alert : activeList().alertsAdapter.alerts) {
            ids.add(alert.getId());
        }
        return ids;
    }

    private AlertsFilterFragment openFilter() {
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        waitFor(() -> activeList() != null && activeList().alertsAdapter != null && activeList().alertsAdapter.getItemCount() > 0);
        Finger.tap(((BaseAlertsFragment) shown()).titleFilterBtn);
        waitFor(() -> shown() instanceof AlertsFilterFragment);
        return (AlertsFilterFragment) shown();
    }

    private void waitForList(int size) {
        waitFor(() -> activeList() != null && activeList().alertsAdapter != null && activeList().isResumed()
                && activeList().alertsAdapter.getItemCount() == size);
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
        ViewGroup pills = activeList().getView().findViewById(R.id.alerts_tab_inner);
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
        Finger.tap(child);
        Finger.tap(filter.sortByCredit);
        Finger.tap(filter.applyAlertFilterButton);

        waitForList(2);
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

        Finger.tap(((BaseAlertsFragment) shown()).titleFilterBtn);
        waitFor(() -> shown() instanceof AlertsFilterFragment);
        Finger.tap(((AlertsFilterFragment) shown()).clearAlertFilter);
        waitForList(8);
    }
}
