/*
 * Covers the family plan screen reached from the home card: how members are listed in their
 * sections, the per-child menu that opens a child's alerts or dark-web items, and removals.
 * childMenu taps the only child row and picks a menu entry by its text. After each screen the
 * tests go back and look up the shown FamilyPlanFragment again, because the earlier reference may
 * not be the one on screen. Results are checked in the UI and, for removals, on the server through
 * invitors(). Some steps stop backend.server partway through a test to force the next request to
 * fail.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebDetailsFragment;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFragment;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Family plan (home → family plan card): members under their section titles, a child's alerts and
 * dark-web items (removing one), removing a child (the emptied section goes with its list) and
 * withdrawing an adult's invite.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyPlanFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.setInstance(null);
    }

    @After
    public void tearDown() {
        AppAlertDialog.clearAlert();
        // AppEntry keeps the alerts filter in static state, and opening a child's alerts may leave
        // one set; without resetting it, a later test's alerts list could start out narrowed.
        AppEntry.setAlertsFilter(null);
    }

    /** Taps the first child's row and picks an item of the menu it opens. */
    private static void childMenu(FamilyPlanFragment family, int title) {
        // Row 0 is the only child in the backend's data, as the first assertion of the first test
        // shows.
        waitFor(() -> family.childrenRecyclerView.findViewHolderForAdapterPosition(0) != null);
        Finger.tap(family.childrenRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        // The menu item is found by its text, so title must be a string resource id.
        Finger.tapText(family.getString(title));
    }

    private static List<String> firstNames(List<Participant> participants) {
        List<String> names = new ArrayList<>();
        for (Participant participant : participants) {
            names.add(participant.getName().getFirst());
        }
        return names;
    }

    @Test
    public void membersTheirAlertsAndDarkWebItemsAreShown() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        FamilyPlanFragment family = FamilyPlanScreen.open(activity);
        assertEquals(List.of("Sam"), firstNames(family.childrenAdapter.getChildren()));
        // assertEquals on lists also fixes the order, and that order is what the tests below rely
        // on when they tap row 1 of the adults list.
        assertEquals(List.of("Jordan", "Pat"), firstNames(family.adultsAdapter.getAdultParticipants()));
        // The two unresolved alerts counted here are the same two that the child's alerts list
        // shows below.
        assertEquals(2, family.childrenAdapter.getChildren().get(0).getUnresolvedAlertsCount());
        assertEquals(family.getString(R.string.family_plan_children_title), family.childrenTitleTextView.getText().toString());
        assertEquals(family.getString(R.string.family_plan_adults_title), family.adultsTitleTextView.getText().toString());
        assertNotNull(family.addFamilyMemberButton.getDrawable());

        childMenu(family, R.string.view_alerts);
        waitFor(() -> shown(activity) instanceof AlertsFragment && ((AlertsFragment) shown(activity)).alertsAdapter.getItemCount() > 0);
        List<String> alertOwners = new ArrayList<>();
        for (Alert alert : ((AlertsFragment) shown(activity)).alertsAdapter.alerts) {
            alertOwners.add(alert.getUserId());
        }
        // Both alerts carry the child's id, showing that the list opened from the child's menu
        // keeps only that child's alerts and none of the user's own.
        assertEquals(List.of("p-3001", "p-3001"), alertOwners);

        activity.onBackPressed();
        // Going back may bring a different FamilyPlanFragment instance, so it is read afresh from
        // shown(activity) instead of reusing the family variable.
        waitFor(() -> shown(activity) instanceof FamilyPlanFragment && ((FamilyPlanFragment) shown(activity)).childrenAdapter.getItemCount() > 0);
        childMenu((FamilyPlanFragment) shown(activity), R.string.dark_web);
        waitFor(() -> shown(activity) instanceof DarkwebFragment && ((DarkwebFragment) shown(activity)).adapter.getItemCount() > 0);
        List<String> itemTypes = new ArrayList<>();
        for (MonitoredItem item : ((DarkwebFragment) shown(activity)).adapter.getMonitoredItemList()) {
            itemTypes.add(item.getItemType());
        }
        // Only presence is checked here, because the order of the monitored items is not fixed by
        // the test.
        assertTrue(itemTypes.contains("ssn") && itemTypes.contains("birth date"));

        // Remove → Delete on the child's e-mail: the child's list read next no longer holds it.
        DarkwebFragment childItems = (DarkwebFragment) shown(activity);
        // itemTypes was built from the adapter's list in order, so the index of the e-mail item is
        // also its adapter position; if there were no such item, indexOf would give -1 and the
        // wait below could never succeed.
        int email = itemTypes.indexOf("email");
        waitFor(() -> childItems.darkwebRecylcerView.findViewHolderForAdapterPosition(email) != null);
        Finger.tap(childItems.darkwebRecylcerView.findViewHolderForAdapterPosition(email).itemView);
        waitFor(() -> shown(activity) instanceof DarkWebDetailsFragment);
        Finger.tap(((DarkWebDetailsFragment) shown(activity)).removeButton);
        Finger.tap(AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE));
        // The check expects the same DarkwebFragment instance, reloaded with one item fewer than
        // were counted before the removal.
        waitFor(() -> shown(activity) == childItems && childItems.adapter.getItemCount() == itemTypes.size() - 1);

        // A failed load of the child's items says so.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof FamilyPlanFragment && ((FamilyPlanFragment) shown(activity)).childrenAdapter.getItemCount() > 0);
        // Stopping the server here makes only the next request fail, after all of the earlier
        // steps have already passed against the live server.
        backend.server.stop();
        childMenu((FamilyPlanFragment) shown(activity), R.string.dark_web);
        String error = activity.getString(R.string.darkweb_error);
        waitFor(() -> {
            // The snackbar is not part of the fragment's view, so its text is looked up from the
            // window's decor view.
            TextView message = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            return message != null && error.equals(message.getText().toString());
        });
    }

    @Test
    public void aRemovedChildAndAWithdrawnInviteLeaveThePlan() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        FamilyPlanFragment family = FamilyPlanScreen.open(activity);

        childMenu(family, R.string.family_member_remove_child_button);
        Finger.tap(AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE));
        // Removing the only child hides the whole section, title included, and not just the rows.
        waitFor(() -> family.childrenSectionLayout.getVisibility() == View.GONE);
        // isShown is false because an ancestor view is GONE, even though the list view itself is
        // not.
        assertFalse(family.childrenRecyclerView.isShown());

        // Pat's invite is still open, so the row offers to withdraw it.
        waitFor(() -> family.adultsRecyclerView.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second adult in the listed order, the one whose invite is still open.
        Finger.tap(family.adultsRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        Finger.tapText(family.getString(R.string.family_plan_adult_remove_invite));
        Finger.tap(AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE));
        // A non-null inviteDeleteCall shows the delete request was made, and a count of 1 shows
        // the row is gone.
        waitFor(() -> family.adultsAdapter.inviteDeleteCall != null && family.adultsAdapter.getItemCount() == 1);

        // The server may finish the delete after the UI has updated, so its list is polled until
        // only the remaining adult is left.
        waitFor(() -> firstNames(invitors()).equals(List.of("Jordan")));
    }

    // Withdrawing an invite while offline drops the row for good, though the invite still stands.
    @Test
    public void anInviteWithdrawnWhileOfflineComesBackInTheList() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        FamilyPlanFragment family = FamilyPlanScreen.open(activity);

        waitFor(() -> family.adultsRecyclerView.findViewHolderForAdapterPosition(1) != null);
        Finger.tap(family.adultsRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        Finger.tapText(family.getString(R.string.family_plan_adult_remove_invite));
        // The server stops after the menu has opened but before the confirmation, so only the
        // delete request fails.
        backend.server.stop();
        Finger.tap(AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the delete has been attempted and the second row is bound again, so the
        // adults list can be checked in full.
        waitFor(() -> family.adultsAdapter.inviteDeleteCall != null && family.adultsAdapter.getItemCount() == 2
                && family.adultsRecyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals(List.of("Jordan", "Pat"), firstNames(family.adultsAdapter.getAdultParticipants()));
    }

    /**
     * Reads the server's participants synchronously and turns any failure into an AssertionError,
     * so callers can poll it inside waitFor.
     */
    private static List<Participant> invitors() {
        try {
            return ApiClient.pdrInterface().getInvitors().execute().body().getParticipants();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
