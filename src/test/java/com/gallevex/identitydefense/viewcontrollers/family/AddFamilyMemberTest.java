/*
 * Drives the family plan's add-member flow through the real screens with taps, then checks both
 * what the app lists and what the backend holds. pickType walks from the dashboard (via
 * FamilyPlanScreen) through the "+" button and the type picker to a form. inviteAdult builds on
 * pickType to fill and confirm the adult form. member reads the result straight from the server
 * through a synchronous ApiClient call, independent of the app's own lists. Each test starts from
 * a fresh signed-in launch, and the shared static AppAlertDialog is reset before and cleared after
 * every test.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.AppDatePickerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Family plan "+" → invite an adult / add a child: the server holds the new member, and the app
 * goes back to the family plan, which lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyMemberTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.setInstance(null);
    }

    @After
    public void tearDown() {
        // AppAlertDialog keeps its dialog in static state, so an alert left open here, such as the
        // refusal alert of the last test, would otherwise still be there for the next test.
        AppAlertDialog.clearAlert();
    }

    /** Family plan → "+" → the type row (0 child, 1 adult). */
    private static Fragment pickType(NavigationActivity activity, int row) {
        // FamilyPlanScreen.open returns only once the adults list has loaded, so the "+" tap lands
        // on a populated screen.
        Finger.tap(FamilyPlanScreen.open(activity).addFamilyMemberButton);
        // The row's view holder exists only after the RecyclerView has laid out and bound that
        // row; tapping before then would dereference a null holder.
        waitFor(() -> shown(activity) instanceof AddFamilyMemberTypePickerFragment
                && ((AddFamilyMemberTypePickerFragment) shown(activity)).memberTypesRecyclerView.findViewHolderForAdapterPosition(row) != null);
        Finger.tap(((AddFamilyMemberTypePickerFragment) shown(activity)).memberTypesRecyclerView.findViewHolderForAdapterPosition(row).itemView);
        // Either form ends the wait, so the caller's cast decides which one it expects: row 1
        // gives the invite form and row 0 the child form, and a wrong row fails with a
        // ClassCastException.
        waitFor(() -> shown(activity) instanceof InviteAdultFamilyMemberFragment || shown(activity) instanceof AddChildFamilyMemberFragment);
        return shown(activity);
    }

    private static void inviteAdult(NavigationActivity activity, String email) {
        InviteAdultFamilyMemberFragment invite = (InviteAdultFamilyMemberFragment) pickType(activity, 1);
        invite.firstNameEditText.setText("Riley");
        invite.lastNameEditText.setText("Morgan");
        invite.emailAddressEditText.setText(email);
        Finger.tap(invite.inviteButton);
        // The invite button raises a confirmation first, and its positive button sends the invite;
        // callers must do their own waiting for the outcome.
        Finger.tap(AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Keeps the order of the given participants, so callers can test membership or compare whole
     * lists by first name.
     */
    private static List<String> firstNames(List<Participant> participants) {
        List<String> names = new ArrayList<>();
        for (Participant participant : participants) {
            names.add(participant.getName().getFirst());
        }
        return names;
    }

    private static Participant member(String firstName) {
        try {
            // execute() runs the request synchronously on the test thread and reads the server's
            // list, so the checks below see what the backend stored rather than what the app
            // cached. It returns the first participant whose first name matches, or null, in which
            // case the caller's getter throws a NullPointerException.
            for (Participant participant : ApiClient.pdrInterface().getInvitors().execute().body().getParticipants()) {
                if (participant.getName().getFirst().equals(firstName)) {
                    return participant;
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure, including a missing body, becomes an AssertionError that carries the
            // cause, so the test fails with the cause shown.
            throw new AssertionError(e);
        }
    }

    @Test
    public void anInvitedAdultIsOnThePlan() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        inviteAdult(activity, "riley@example.com");
        // Back on the family plan, which lists the new member and ends the "Saving" progress.
        waitFor(() -> shown(activity) instanceof FamilyPlanFragment
                && firstNames(((FamilyPlanFragment) shown(activity)).adultsAdapter.getAdultParticipants()).contains("Riley"));

        // The saving progress is BaseFragment.loginAlertDialog, so it must be dismissed once the
        // updated list is back.
        assertFalse(BaseFragment.loginAlertDialog.isShowing());
        assertEquals("riley@example.com", member("Riley").getEmailAddress());
    }

    @Test
    public void anAddedChildIsOnThePlan() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        AddChildFamilyMemberFragment child = (AddChildFamilyMemberFragment) pickType(activity, 0);
        child.firstNameEditText.setText("Ava");
        child.lastNameEditText.setText("Morgan");
        child.ssnEditText.setText("987654321");
        Finger.tap(child.dateOfBirthEditText);
        // The date picker is a dialog fragment rather than the shown screen, so it is found by its
        // tag in the activity's fragment manager.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(AppDatePickerFragment.TAG) != null);
        AppDatePickerFragment picker = (AppDatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag(AppDatePickerFragment.TAG);
        // DatePicker months are zero-based, so index 4 is the fifth month, which is the month the
        // stored birth date checked below must show.
        picker.datePicker.updateDate(2016, 4, 20);
        Finger.tap(picker.okButton);
        // The date is set before adding, so the request carries the birth date that is checked at
        // the end.
        Finger.tap(child.addChildButton);
        waitFor(() -> shown(activity) instanceof FamilyPlanFragment
                && firstNames(((FamilyPlanFragment) shown(activity)).childrenAdapter.getChildren()).contains("Ava"));

        assertEquals("2016-05-20", member("Ava").getBirthDate());
    }

    @Test
    public void inviteToAnAddressAlreadyInvitedIsRefusedWithTheServersReason() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        // This address already belongs to a member in the backend's data, so the server refuses
        // the invite, and the wait below expects the server's own message word for word in the
        // alert.
        inviteAdult(activity, "pat.morgan@example.com");
        waitFor(() -> AppAlertDialog.isAlertShowing()
                && ((TextView) AppAlertDialog.INSTANCE.findViewById(android.R.id.message)).getText().toString()
                        .equals("pat.morgan@example.com is already a member or invited."));

        // After the refusal the app stays on the invite form, so the user can change the address.
        assertTrue(shown(activity) instanceof InviteAdultFamilyMemberFragment);
    }
}
