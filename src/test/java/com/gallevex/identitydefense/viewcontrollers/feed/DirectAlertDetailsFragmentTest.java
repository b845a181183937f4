/*
 * Tests the alert screens that ask the user for an answer, under Robolectric with a StandInBackend
 * rule. After each answer the test opens the same alert again, so the new screen is filled from
 * what the server returns rather than from the first screen's state. Helpers open an alert by id,
 * go from an alert to its action-steps screen, and fetch one step's button by scrolling the steps
 * list to that position. answered() watches BaseFragment's shared progress dialog to tell when a
 * call has come back. The last test clears the auth token so a step update is refused, then checks
 * the sign-in prompt.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.activeList;
import static com.gallevex.identitydefense.viewcontrollers.feed.AlertsScreen.ids;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.adapters.AlertActionsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertStatus;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Alerts tab → an alert that asks for an answer → the answer goes to the server, and the screen
 * opened again shows what the server now holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectAlertDetailsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        AppEntry.resetAppEntryObjects();
        activity = SignedInSession.fromLauncher();
    }

    private DirectAlertDetailsFragment open(String alertId) {
        return (DirectAlertDetailsFragment) AlertsScreen.open(activity, alertId);
    }

    private static boolean shows(View view) {
        // Reads only the view's own visibility flag. Unlike isShown, it ignores the parents, so it
        // can be checked on views inside containers that are hidden.
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void notMeOpensACaseAndThisWasMeResolvesTheAlert() {
        DirectAlertDetailsFragment details = open("al-2");
        assertEquals(View.VISIBLE, details.thisWasMeButton.getVisibility());

        // take_action answers "not me" on al-2. The case details and the undo button appear only
        // after the server has opened the case.
        Finger.tapText(activity.getString(R.string.take_action));
        waitFor(() -> shows(details.caseDetailsView) && shows(details.directDetailAlertUndo));
        assertEquals("CS-AL-2", details.caseDetailNumberTextView.getText().toString());

        // Read again from the server: the case stays.
        DirectAlertDetailsFragment again = open("al-2");
        // The call-support button still shows on the second open, because the server kept the
        // case.
        assertEquals(View.VISIBLE, again.callSupportActionButton.getVisibility());
        // Undo withdraws the "not me" answer and brings back This was me. Tapping it resolves the
        // alert.
        Finger.tapText(activity.getString(R.string.undo_button));
        waitFor(() -> shows(again.thisWasMeButton));
        Finger.tapText("This was me");
        waitFor(() -> again.alert.isResolved());

        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        // After the alert is resolved, the active list settles at 7 rows, and al-2 is not among
        // them.
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsAdapter != null && activeList(activity).alertsAdapter.getItemCount() == 7);
        assertFalse(ids(activeList(activity).alertsAdapter.alerts).contains("al-2"));
    }

    @Test
    public void cyberbullyingAnswerIsKeptAndLeadsToTheNextSteps() {
        DirectAlertDetailsFragment details = open("al-5");
        // cancel_no answers no on the cyberbullying alert. The bottom detail text then reads the
        // "you said no" string, with undo offered.
        Finger.tapText(activity.getString(R.string.cancel_no));
        waitFor(() -> shows(details.directDetailAlertUndo));
        assertEquals(activity.getString(R.string.cyber_bullying_alert_you_said_no),
                details.directDetailAlertBottomDetail.getText().toString());
        Finger.tapText(activity.getString(R.string.undo_button));
        // Undo brings the yes and no buttons back. Answering yes then shows the next-steps view.
        waitFor(() -> shows(details.cyberBullyingActionButtonYes));
        Finger.tapText(activity.getString(R.string.cancel_yes));
        waitFor(() -> shows(details.cyberBullyingActionNextSteps));

        DirectAlertDetailsFragment again = open("al-5");
        // On the second open, next steps show and the yes button is hidden, because the server
        // kept the yes answer.
        assertEquals(View.VISIBLE, again.cyberBullyingActionNextSteps.getVisibility());
        assertFalse(shows(again.cyberBullyingActionButtonYes));
        Finger.tapText(activity.getString(R.string.take_action));
        waitFor(() -> shown(activity) instanceof ThreatTakeActionFragment);
        ThreatTakeActionFragment steps = (ThreatTakeActionFragment) shown(activity);
        // The take-action screen for al-5 lists the two posts the backend holds for it.
        assertEquals(2, steps.cyberBullyingPostsRecyclerView.getAdapter().getItemCount());
    }

    /** The server has answered: the screens' shared progress dialog is down. */
    private static boolean answered() {
        // The dialog is a static shared by every BaseFragment screen, so this only says that no
        // call is showing progress. Callers wait on it right after the tap that starts a call.
        return !BaseFragment.loginAlertDialog.isShowing();
    }

    private ThreatTakeActionFragment actionSteps(String alertId) {
        open(alertId);
        Finger.tapText(activity.getString(R.string.str_what_should_i_do));
        // Waits until at least one step row is laid out, not just until the screen is shown, so
        // stepButton can find view holders.
        waitFor(() -> shown(activity) instanceof ThreatTakeActionFragment
                && ((ThreatTakeActionFragment) shown(activity)).actionsRecyclerView.getChildCount() > 0);
        return (ThreatTakeActionFragment) shown(activity);
    }

    private static Button stepButton(ThreatTakeActionFragment steps, int position, int id) {
        // RecyclerView binds view holders only for positions near the visible window, and
        // findViewHolderForAdapterPosition returns null for the rest. So the list is scrolled
        // first, and the lookup waits until the holder exists.
        steps.actionsRecyclerView.scrollToPosition(position);
        waitFor(() -> steps.actionsRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return steps.actionsRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void actionStepsAreMarkedOnTheServerAndNotRelevantReopensTheThreat() {
        ThreatTakeActionFragment steps = actionSteps("al-1");
        // ac-1 not done yet (no undo offered), ac-3 done.
        assertFalse(stepButton(steps, 0, R.id.threat_detail_alert_action_undo).isShown());
        // Marks step 0 as done. The wait for answered keeps this call from overlapping with the
        // undo on step 2.
        Finger.tap(stepButton(steps, 0, R.id.threat_detail_alert_action_completed));
        waitFor(DirectAlertDetailsFragmentTest::answered);
        Finger.tap(stepButton(steps, 2, R.id.threat_detail_alert_action_undo));
        waitFor(DirectAlertDetailsFragmentTest::answered);

        ThreatTakeActionFragment again = actionSteps("al-1");
        // The adapter's alert comes from the server on the second open, so these checks read the
        // state the server kept.
        Alert held = ((AlertActionsAdapter) again.actionsRecyclerView.getAdapter()).alert;
        assertTrue(held.getActions().get(0).isCompleted());
        assertFalse(held.getActions().get(2).isCompleted());
        // Once one step is completed, the server reports the alert as InProgress.
        assertEquals(AlertStatus.InProgress, held.getStatus());

        // "Not relevant" → confirm: the server takes the alert back to new.
        DirectAlertDetailsFragment details = open("al-1");
        Finger.tapText("Not relevant");
        // Confirms with the latest dialog's positive button. The status is checked both on the
        // open screen and on a fresh open of al-1.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> details.alert.getStatus() == AlertStatus.New);
        assertEquals(AlertStatus.New, open("al-1").alert.getStatus());
    }

    @Test
    public void anExpiredSessionWhileMarkingAStepAsksToSignInAgainOnTheOpenScreen() {
        ThreatTakeActionFragment steps = actionSteps("al-1");
        // No current token: the server refuses the step, and the app takes it as an expired session.
        AppEntry.setAuthToken("");
        Finger.tap(stepButton(steps, 0, R.id.threat_detail_alert_action_completed));
        // Waits for an AlertDialog that is actually showing; the last dialog created may not be.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // The dialog stays up on the screen, which is still open, until OK sends the user to sign in.
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        // AlertDialog puts its text in the platform view android.R.id.message, which is where the
        // message is read from.
        assertEquals(activity.getString(R.string.token_expired_message),
                ((TextView) expired.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        Finger.tap(expired.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
