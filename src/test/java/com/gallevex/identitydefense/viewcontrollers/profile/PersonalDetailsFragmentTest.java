/*
 * Exercises the personal-details screen reached from Settings, under Robolectric with a
 * StandInBackend rule. openDetails taps the settings item with id 1300 and waits until the
 * fragment holds a profile. The tests then edit fields and save, and where they check what was
 * kept, they go back and open the screen again so it is filled from a new read. The fragment's
 * saveCall shows whether a save request was made at all: it stays null when validation refuses the
 * form. One test stops the backend's server before saving, to reach the save's failure handling.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.validator.InputValidatorBase;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings → Personal details → edit → save: the next read of the profile shows the new values
 * (the street and its second line typed in the fields so hinted); the edit form's message calls
 * support; a Canadian user's details show without the SSN field or number, and editing them shows
 * no support message.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static PersonalDetailsFragment openDetails(NavigationActivity activity, SettingsMenuFragment settings) {
        SettingsScreen.tap(settings.profileRecylerView, 1300);
        // Waits for the profile as well as the screen, so the fields are read only after the
        // fetched profile has been set.
        waitFor(() -> shown(activity) instanceof PersonalDetailsFragment
                && ((PersonalDetailsFragment) shown(activity)).profile != null);
        return (PersonalDetailsFragment) shown(activity);
    }

    @Test
    public void savedDetailsShowOnTheNextRead() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        // Granting CALL_PHONE lets the call-to-change tap start an ACTION_CALL intent that can be
        // checked below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PersonalDetailsFragment details = openDetails(activity, SettingsScreen.open(activity));
        // The ten stored digits are shown formatted, as in "(503) 555-0142".
        assertEquals("(503) 555-0142", details.tvPhno.getText().toString());

        assertNotNull(details.editBtn.getDrawable());
        // Before editing, the support message is hidden. After the edit tap, the title bar button
        // reads Save, and the call-to-change text can be tapped.
        assertFalse(details.messageEditText.isShown());
        Finger.tap(details.editBtn);
        assertEquals(activity.getString(R.string.eid_button_save), details.titleBarSaveButton.getText().toString());
        Finger.tapText(activity.getString(R.string.personal_details_call_to_change));
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        details.phoneNumberEditText.setText("5035550199");
        details.lastNameEditText.setText("Morgan-Lee");
        Finger.type(activity.getString(R.string.street_address), "12 Oak Street");
        Finger.type(activity.getString(R.string.street_address_line2), "Unit 5");
        Finger.tap(details.saveButn);
        // The phone number is entered as bare digits. The wait ends once a save call exists and
        // the fragment's profile holds the saved number.
        waitFor(() -> details.saveCall != null && details.profile.getPhoneNumber().equals("5035550199"));
        Finger.assertShown(activity.getString(R.string.changes_saved));

        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof SettingsMenuFragment);
        // Going back and opening the screen again makes it fetch the profile, so these values come
        // from the server.
        PersonalDetailsFragment again = openDetails(activity, (SettingsMenuFragment) shown(activity));
        // The digits 5035550199 are shown as "(503) 555-0199".
        assertEquals("(503) 555-0199", again.tvPhno.getText().toString());
        assertEquals("Morgan-Lee", again.lastNameEditText.getText().toString());
        // tvAddr joins street, second line and city with no separator: "12 Oak Street" + "Unit 5"
        // + "Portland".
        assertEquals("12 Oak StreetUnit 5Portland", again.tvAddr.getText().toString());
        // The middle name was not edited, so the server keeps its old value.
        assertEquals("James", again.middleNameEditText.getText().toString());
    }

    @Test
    public void aOneLetterMiddleNameIsRefusedWithItsReasonAndNothingIsSent() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        PersonalDetailsFragment details = openDetails(activity, SettingsScreen.open(activity));
        Finger.tap(details.editBtn);
        details.middleNameEditText.setText("J");
        Finger.tap(details.saveButn);
        // Idling the main looper runs the save tap's handling. No waitFor is used, because nothing
        // should reach the server.
        shadowOf(Looper.getMainLooper()).idle();

        // "J" is 1 character, below the 2 to 40 range, so the middle-name layout shows the length
        // error from getFieldLengthError(2, 40).
        assertEquals(InputValidatorBase.getFieldLengthError(2, 40).getMessage(),
                String.valueOf(details.middleNameTextInputLayout.getError()));
        assertNull(details.saveCall);
        assertEquals(View.VISIBLE, details.rllayout.getVisibility());
    }

    @Test
    public void aCanadianUsersDetailsShowWithoutTheSsnField() {
        // Signs in with the second account, whose profile the backend serves as a Canadian user.
        NavigationActivity activity = SignedInSession.fromLauncher("camille.tremblay@example.ca", "Passw0rd!ca");
        PersonalDetailsFragment details = openDetails(activity, SettingsScreen.open(activity));

        assertEquals("Tremblay", details.lastNameEditText.getText().toString());
        assertEquals(View.GONE, details.socialSecurityTextInputLayout.getVisibility());
        // The SSN text stays empty as well as hidden.
        assertEquals("", details.tvSSN.getText().toString());
        Finger.tap(details.editBtn);
        assertFalse(details.messageEditText.isShown());
    }

    @Test
    public void aSaveThatFailsDoesNotSayTheChangesWereSaved() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        PersonalDetailsFragment details = openDetails(activity, SettingsScreen.open(activity));
        Finger.tap(details.editBtn);
        details.lastNameEditText.setText("Morgan-Lee");
        // With the server stopped, the save fails at the network level instead of getting an error
        // response.
        backend.server.stop();
        Finger.tap(details.saveButn);
        // Waits until the save call exists and the shared progress dialog is down, which means the
        // failure has been handled.
        waitFor(() -> details.saveCall != null && !BaseFragment.loginAlertDialog.isShowing());

        Finger.assertShown(activity.getString(R.string.personal_details_error));
        assertFalse(details.chnagesSavedTV.isShown());
    }
}
