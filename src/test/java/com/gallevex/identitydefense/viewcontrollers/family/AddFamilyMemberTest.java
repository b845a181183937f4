package com.gallevex.identitydefense.viewcontrollers.family;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.profile.ProtectLovedOnesFragment;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.AppDatePickerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Family plan "+" → invite an adult / add a child: the server holds the new member. After a
 * successful add the app goes to NavigationActivity.goToFamilyPlanFragment, which opens the
 * protect-loved-ones screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyMemberTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedInSession.startServer();
        SignedInSession.signIn();
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.setInstance(null);
        AppEntry.setShowFamily(true);
    }

    @After
    public void tearDown() {
        AppAlertDialog.clearAlert();
        AppEntry.setShowFamily(false);
        server.stop();
    }

    /** Family plan → "+" → the type row (0 child, 1 adult). */
    private static Fragment pickType(NavigationActivity activity, int row) {
        FamilyPlanScreen.open(activity).addFamilyMemberButton.performClick();
        waitFor(() -> shown(activity) instanceof AddFamilyMemberTypePickerFragment
                && ((AddFamilyMemberTypePickerFragment) shown(activity)).memberTypesRecyclerView.findViewHolderForAdapterPosition(row) != null);
        ((AddFamilyMemberTypePickerFragment) shown(activity)).memberTypesRecyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitFor(() -> shown(activity) instanceof InviteAdultFamilyMemberFragment || shown(activity) instanceof AddChildFamilyMemberFragment);
        return shown(activity);
    }

    private static void inviteAdult(NavigationActivity activity, String email) {
        InviteAdultFamilyMemberFragment invite = (InviteAdultFamilyMemberFragment) pickType(activity, 1);
        invite.firstNameEditText.setText("Riley");
        invite.lastNameEditText.setText("Morgan");
        invite.emailAddressEditText.setText(email);
        invite.inviteButton.performClick();
        AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Participant member(String firstName) {
        try {
            for (Participant participant : ApiClient.pdrInterface().getInvitors().execute().body().getParticipants()) {
                if (participant.getName().getFirst().equals(firstName)) {
                    return participant;
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anInvitedAdultIsOnThePlan() {
        NavigationActivity activity = SignedInSession.openMainScreen();
        inviteAdult(activity, "riley@example.com");
        waitFor(() -> shown(activity) instanceof ProtectLovedOnesFragment);

        assertEquals("riley@example.com", member("Riley").getEmailAddress());
    }

    @Test
    public void anAddedChildIsOnThePlan() {
        NavigationActivity activity = SignedInSession.openMainScreen();
        AddChildFamilyMemberFragment child = (AddChildFamilyMemberFragment) pickType(activity, 0);
        child.firstNameEditText.setText("Ava");
        child.lastNameEditText.setText("Morgan");
        child.ssnEditText.setText("987654321");
        long now = SystemClock.uptimeMillis();
        child.dateOfBirthEditText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(AppDatePickerFragment.TAG) != null);
        AppDatePickerFragment picker = (AppDatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag(AppDatePickerFragment.TAG);
        picker.datePicker.updateDate(2016, 4, 20);
        picker.okButton.performClick();
        child.addChildButton.performClick();
        waitFor(() -> shown(activity) instanceof ProtectLovedOnesFragment);

        assertEquals("2016-05-20", member("Ava").getBirthDate());
    }

    @Test
    public void inviteToAnAddressAlreadyInvitedIsRefusedWithTheServersReason() {
        NavigationActivity activity = SignedInSession.openMainScreen();
        inviteAdult(activity, "pat.morgan@example.com");
        waitFor(() -> AppAlertDialog.isAlertShowing()
                && ((TextView) AppAlertDialog.INSTANCE.findViewById(android.R.id.message)).getText().toString()
                        .equals("pat.morgan@example.com is already a member or invited."));

        assertTrue(shown(activity) instanceof InviteAdultFamilyMemberFragment);
    }
}
