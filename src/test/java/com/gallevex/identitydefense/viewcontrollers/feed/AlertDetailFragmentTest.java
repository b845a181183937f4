/*
 * Drives the signed-in app through the alert screens under Robolectric, with a StandInBackend
 * rule, and checks each change the detail screen makes by reading the alert lists back afterwards
 * instead of trusting the screen's own state. Every test first resets AppEntry and reaches a
 * NavigationActivity from the launcher. Helpers open an alert by id and switch to the Archived
 * page. Checks go through waitFor on a condition, because the views change only after the server's
 * answers are handled. The list sizes asserted below follow from the alerts the backend holds at
 * the start of each test.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.activeList;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.ids;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.page;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.util.Telephony;
import com.gallevex.identitydefense.viewcontrollers.alerts.ArchiveAlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Alerts tab → a transaction alert → read it, archive or unarchive it, or report it as fraud; the
 * Archived tab lists what the server holds as archived.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDetailFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * StandInBackend, and archive changes made in one test are not seen by the next.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        // AppEntry is reached through static calls, so its objects are reset before signing in
        // again; otherwise one test's session and data would leak into the next.
        AppEntry.resetAppEntryObjects();
        activity = SignedInSession.fromLauncher();
    }

    private AlertDetailFragment open(String alertId) {
        // The cast throws ClassCastException if the alert with this id opens another kind of
        // detail screen, so only transaction alert ids fit here.
        return (AlertDetailFragment) AlertsScreen.open(activity, alertId);
    }

    private ArchiveAlertsFragment archivedTab() {
        Finger.tapText("Archived");
        // page(activity, 1) is read as the Archived tab after the tap. Waiting for isResumed keeps
        // callers from reading its adapter before the page is on screen.
        waitFor(() -> page(activity, 1) != null && page(activity, 1).isResumed());
        return (ArchiveAlertsFragment) page(activity, 1);
    }

    @Test
    public void transactionAlertIsReadAndArchived() {
        AlertDetailFragment details = open("al-4");
        assertEquals("ElectroMart Online", details.merchantName.getText().toString());
        // Answers yes to the detail screen's question before the archive button is tapped.
        Finger.tapText(activity.getString(R.string.cancel_yes));
        Finger.tapText(activity.getString(R.string.str_archive_alert));
        // The label flips each time the server takes the change. Traced: archive, so the label
        // reads unarchive; tap, unarchived, so it reads archive; tap, archived again. al-4 ends
        // archived.
        waitFor(() -> details.getString(R.string.str_unarchive_alert).equals(details.archiveAlert.getText().toString()));
        Finger.tap(details.archiveAlert);
        waitFor(() -> details.getString(R.string.str_archive_alert).equals(details.archiveAlert.getText().toString()));
        Finger.tap(details.archiveAlert);
        waitFor(() -> details.getString(R.string.str_unarchive_alert).equals(details.archiveAlert.getText().toString()));

        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        // Once al-4 is archived, the active list settles at 7 rows without it. The Archived tab
        // must now hold al-4 beside al-7, which the server already held archived.
        waitFor(() -> activeList(activity) != null && activeList(activity).isResumed() && activeList(activity).alertsAdapter.getItemCount() == 7);
        assertEquals(-1, ids(activeList(activity).alertsAdapter.alerts).indexOf("al-4"));
        assertTrue(ids(archivedTab().alertsAdapter.alerts).containsAll(List.of("al-4", "al-7")));
    }

    @Test
    public void monitoringAlertShowsItsActivityTypeInTheActivityTypeField() {
        AlertDetailFragment details = open("al-6");
        assertEquals("source update", details.activityTypeTextView.getText().toString());
        assertEquals("bank account", details.verificationTypeTextView.getText().toString());
    }

    @Test
    public void archivedAlertIsUnarchivedFromTheArchivedTab() {
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        // Waits until the active list has rows, so the tab strip holding Archived is on screen to
        // be tapped.
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsAdapter != null && activeList(activity).isResumed()
                && activeList(activity).alertsAdapter.getItemCount() > 0);
        ArchiveAlertsFragment archived = archivedTab();
        // Only al-7 starts archived, so the Archived list is expected to hold exactly one row.
        waitFor(() -> archived.alertsAdapter.getItemCount() == 1);
        assertEquals("al-7", archived.alertsAdapter.alerts.get(0).getId());

        // The row swiped left reveals Unarchive.
        AlertsScreen.tapSwipeButton(archived.archiveAlertsRecyclerView, 0);
        // The row leaves the Archived list only after the unarchive has gone through, so waiting
        // for a count of 0 also waits for the server.
        waitFor(() -> archived.alertsAdapter.getItemCount() == 0);
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        // 7 rows after al-4 left in the first test means 8 active rows at the start. al-7's return
        // here makes 9.
        waitFor(() -> activeList(activity) != null && activeList(activity).isResumed() && activeList(activity).alertsAdapter.getItemCount() == 9);
        assertTrue(ids(activeList(activity).alertsAdapter.alerts).contains("al-7"));
    }

    @Test
    public void unrecognisedTransactionIsReportedToSupport() {
        open("al-4");
        // cancel_no says the transaction was not recognised, which leads to the fraud-report
        // screen.
        Finger.tapText(activity.getString(R.string.cancel_no));
        waitFor(() -> shown(activity) instanceof AlertFraudTransactionFragment && shown(activity).isResumed());

        Finger.tapText(activity.getString(R.string.hint_email));
        // The started intent carries the mail intent inside EXTRA_INTENT, so the action and the
        // recipient are read from that inner intent.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("customercare@company.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // CALL_PHONE is granted first, because Android requires it for an ACTION_CALL intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Finger.tapText(activity.getString(R.string.call_support_phone_err_title));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI is built from the support number with its formatting removed by
        // Telephony.unformattedPhoneNumber.
        assertEquals("tel:" + Telephony.unformattedPhoneNumber(AppEntry.getSupportPhoneNumber()), call.getDataString());
    }
}
