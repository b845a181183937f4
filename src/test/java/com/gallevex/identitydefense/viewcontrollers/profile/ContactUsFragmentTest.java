/*
 * Opens ContactUsFragment from the Settings support list and inspects what its buttons start,
 * using Robolectric's record of started activities and its latest dialog instead of real apps.
 * CALL_PHONE is granted through the application shadow before the screen opens in both tests. The
 * second test sets the SIM state to absent on the TelephonyManager shadow; the call button then
 * starts nothing and shows a dialog holding the number instead.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings → Contact us: call places a call to the user's support number, e-mail opens a mail
 * chooser addressed to customer care; without a SIM the number is shown instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static ContactUsFragment openContactUs(NavigationActivity activity) {
        SettingsScreen.tap(SettingsScreen.open(activity).supportRecyclerView, 800);
        waitFor(() -> shown(activity) instanceof ContactUsFragment);
        return (ContactUsFragment) shown(activity);
    }

    @Test
    public void callAndEmailReachSupport() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactUsFragment contactUs = openContactUs(activity);

        // The call button is found by its text, which is the call_support_phone_err_title string.
        Finger.tapText(activity.getString(R.string.call_support_phone_err_title));
        // getNextStartedActivity removes the intent it returns, so each check reads the intent
        // started by the tap just above it.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the number as bare digits, while the no-SIM dialog in the second
        // test shows it with dashes.
        assertEquals("tel:18005550100", call.getDataString());

        Finger.tapText(activity.getString(R.string.email_address));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits inside the chooser as its EXTRA_INTENT, and its recipients are read
        // from EXTRA_EMAIL as a string array.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"customercare@company.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The back button leaves the screen and returns to SettingsMenuFragment.
        Finger.tap(contactUs.backBtn);
        waitFor(() -> shown(activity) instanceof SettingsMenuFragment);
    }

    @Test
    public void withoutASimTheNumberIsShownInstead() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ContactUsFragment contactUs = openContactUs(activity);

        Finger.tap(contactUs.callButton);
        // With the SIM absent, no activity is started at all; the latest dialog's message carries
        // the number in dashed form.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1-800-555-0100"));
    }
}
