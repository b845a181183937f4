/*
 * Checks what the Alerts tab's active list shows against the backend's data: 8 open alerts for the
 * default family-plan user, empty messages on both tabs for an account with no alerts, a load
 * error when the server is stopped, and removal of a row by the swipe archive. AppEntry is reset
 * before each test and every test signs in itself; activeList and page come from AlertsScreen.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.activeList;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.page;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.alerts.ArchiveAlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Alerts tab → the active list holds the open alerts as the server has them: on a family plan the
 * user's own and their child's; with none, the active and archived tabs say so.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() {
        AppEntry.resetAppEntryObjects();
    }

    @Test
    public void alertsTabListsTheOpenAlerts() {
        activity = SignedInSession.fromLauncher();
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsAdapter != null
                && activeList(activity).alertsAdapter.getItemCount() > 0);

        List<String> ids = AlertsScreen.ids(activeList(activity).alertsAdapter.alerts);
        assertEquals(8, ids.size());
        // A size of 8 together with containsAll pins the list to exactly these alerts in any
        // order; the archived al-7 is absent.
        assertTrue(ids.containsAll(List.of("al-1", "al-2", "al-3", "al-4", "al-5", "al-6", "al-8", "al-9")));
        // A bound holder at position 0 shows that rows were laid out, not only loaded into the
        // adapter.
        assertTrue(activeList(activity).alertsRecyclerView.findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void aUserWithoutAlertsIsToldSo() {
        // This account has no alerts at all, so both tabs take their empty states.
        activity = SignedInSession.fromLauncher("riley.chen@example.com", "Passw0rd!new");
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsEmptyContainer.isShown());

        assertEquals(activity.getString(R.string.no_active_alerts), activeList(activity).alertsEmptyTextMessage.getText().toString());
        assertTrue(activeList(activity).alertsEmptyTextMessage.isShown());

        Finger.tapText("Archived");
        waitFor(() -> page(activity, 1) != null && page(activity, 1).isResumed());
        TextView archived = ((ArchiveAlertsFragment) page(activity, 1)).emptyListErrorView;
        assertEquals(activity.getString(R.string.no_archived_alerts), archived.getText().toString());
        assertTrue(archived.isShown());
    }

    @Test
    public void unreachableServerShowsTheLoadError() {
        // Without a family plan the tab loads the user's own alerts alone.
        activity = SignedInSession.fromLauncher("camille.tremblay@example.ca", "Passw0rd!ca");
        // The server stops before the tab opens, so the very first load fails, the snackbar shows
        // the load error, and the adapter is left with nothing.
        backend.server.stop();
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        String error = activity.getString(R.string.alerts_error_load);
        waitFor(() -> {
            TextView message = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            return message != null && error.equals(message.getText().toString());
        });
        assertEquals(0, activeList(activity).alertsAdapter.getItemCount());
    }

    @Test
    public void swipeArchiveTakesTheAlertOffTheList() {
        activity = SignedInSession.fromLauncher();
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsAdapter != null
                && activeList(activity).alertsAdapter.getItemCount() == 8);
        // The id is read before the swipe, on the assumption that unresolvedAlerts[0] is the alert
        // bound to row 0.
        String first = activeList(activity).unresolvedAlerts.get(0).getId();

        // The row swiped left reveals Archive.
        AlertsScreen.tapSwipeButton(activeList(activity).alertsRecyclerView, 0);
        // 8 becomes 7, and the loop that follows confirms that the alert which left the list is
        // the swiped one.
        waitFor(() -> activeList(activity).alertsAdapter.getItemCount() == 7);
        for (Alert alert : activeList(activity).alertsAdapter.alerts) {
            assertNotEquals(first, alert.getId());
        }
    }
}
