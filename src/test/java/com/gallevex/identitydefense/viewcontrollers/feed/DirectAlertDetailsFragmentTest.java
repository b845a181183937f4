package com.gallevex.identitydefense.viewcontrollers.feed;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;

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

import backend.BackendServer;

/**
 * Alerts tab → an alert that asks for an answer → the answer goes to the server, and the screen
 * opened again shows what the server now holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectAlertDetailsFragmentTest {
    private BackendServer server;
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        AppEntry.resetAppEntryObjects();
        server = SignedInSession.startServer();
        SignedInSession.signIn();
        activity = SignedInSession.openMainScreen();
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

    private int rowOf(String alertId) {
        for (int i = 0; i < activeList().alertsAdapter.alerts.size(); i++) {
            if (alertId.equals(activeList().alertsAdapter.alerts.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the Alerts tab and taps the alert's row. */
    private DirectAlertDetailsFragment open(String alertId) {
        activity.navigationView.findViewById(R.id.action_item_alert).performClick();
        waitFor(() -> activeList() != null && activeList().alertsAdapter != null && rowOf(alertId) >= 0);
        activeList().alertsRecyclerView.scrollToPosition(rowOf(alertId));
        waitFor(() -> activeList().alertsRecyclerView.findViewHolderForAdapterPosition(rowOf(alertId)) != null);
        activeList().alertsRecyclerView.findViewHolderForAdapterPosition(rowOf(alertId)).itemView.performClick();
        waitFor(() -> shown() instanceof DirectAlertDetailsFragment && shown().isResumed());
        return (DirectAlertDetailsFragment) shown();
    }

    private static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void notMeOpensACaseAndThisWasMeResolvesTheAlert() {
        DirectAlertDetailsFragment details = open("al-2");
        assertEquals(View.VISIBLE, details.thisWasMeButton.getVisibility());

        details.takeActionButton.performClick();
        waitFor(() -> shows(details.caseDetailsView) && shows(details.directDetailAlertUndo));
        assertEquals("CS-AL-2", details.caseDetailNumberTextView.getText().toString());

        // Read again from the server: the case stays.
        DirectAlertDetailsFragment again = open("al-2");
        assertEquals(View.VISIBLE, again.callSupportActionButton.getVisibility());
        again.directDetailAlertUndo.performClick();
        waitFor(() -> shows(again.thisWasMeButton));
        again.thisWasMeButton.performClick();
        waitFor(() -> again.alert.isResolved());

        activity.navigationView.findViewById(R.id.action_item_alert).performClick();
        waitFor(() -> activeList() != null && activeList().alertsAdapter != null && activeList().alertsAdapter.getItemCount() == 5);
        assertEquals(-1, rowOf("al-2"));
    }
}
