/*
 * Signs out as a Canadian user. The user enters Settings through SettingsScreen.open, and the
 * profile list ids are checked: they match SettingsMenuFragmentTest's list without 1000. The test
 * then taps Sign out, takes the latest dialog from Robolectric, and taps its positive button. The
 * last checks are that the next started activity is the sign-in screen and that AppEntry no longer
 * holds a user profile.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Signing out, as the Canadian user: from the card home's profile button into Settings (no
 * cancellation row for Canadian users), then Sign out and the confirmation dialog's "Sign out"
 * drop the signed-in state and open the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void canadianUserSignsOutFromSettings() {
        // This account is the one whose profile list lacks id 1000.
        NavigationActivity activity = SignedInSession.fromLauncher("camille.tremblay@example.ca", "Passw0rd!ca");
        SettingsMenuFragment settings = SettingsScreen.open(activity);
        List<Integer> rows = new ArrayList<>();
        for (SettingsMenuItem item : settings.profileAdapter.getSettingsMenuItems()) {
            rows.add(item.getId());
        }
        assertEquals(Arrays.asList(1300, 100, 1800, 1500, 1200, 1900), rows);
        // A profile is present before signing out, so the null check at the end shows a change.
        assertNotNull(AppEntry.getUserProfile());

        Finger.tapText(activity.getString(R.string.button_logout));
        // getLatestDialog returns the most recently shown dialog, which is cast to the appcompat
        // AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must carry the sign-out label.
        assertEquals(activity.getString(R.string.sign_out), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Finger.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // getNextStartedActivity returns the intent the activity started; its component must be
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The profile must be dropped once the confirmation is tapped.
        assertNull(AppEntry.getUserProfile());
    }
}
