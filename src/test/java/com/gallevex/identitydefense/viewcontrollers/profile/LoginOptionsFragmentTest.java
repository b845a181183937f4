/*
 * setUp opens the login options screen from the Settings feature list and keeps the activity and
 * LoginOptionsFragment in fields for both tests. switchOnWithPassword taps the fingerprint row,
 * runs the main looper so the password prompt exists, fills its field and confirms. enabled reads
 * the stored IS_FINGER_PRINT_ENABLED flag. Each test then waits for the server's answer: an
 * accepted password leaves the flag and the switch on, while a refused one leaves both off and
 * shows login_auth_failed in the shared alert.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuHelper;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Turning fingerprint login on in the login options (Settings → sign-in options row): the switch asks for the password and the
 * server must accept it before the setting is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOptionsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;
    private LoginOptionsFragment options;

    @Before
    public void setUp() {
        activity = SignedInSession.fromLauncher();
        SettingsScreen.tap(SettingsScreen.open(activity).featureRecyclerView, SettingsMenuHelper.BIO_MENU_ID);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof LoginOptionsFragment);
        options = (LoginOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private void switchOnWithPassword(String password) {
        Finger.tapText(activity.getString(R.string.fp_registration_title));
        // Idling the main looper lets the posted dialog show, so AppAlertDialog.INSTANCE refers to
        // the password prompt before its field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = AppAlertDialog.INSTANCE;
        ((EditText) prompt.findViewById(R.id.et_login_dialog)).setText(password);
        Finger.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private boolean enabled() {
        // Reads the stored preference rather than the switch, so the tests check what is kept and
        // not only what is drawn.
        return SharedPreferenceUtil.getPreferenceBoolean(activity, LoginOptionsFragment.IS_FINGER_PRINT_ENABLED);
    }

    @Test
    public void passwordTurnsFingerprintLoginOnAndTheSwitchTurnsItOff() {
        switchOnWithPassword("Passw0rd!us");
        // The flag turns true once the server has accepted the password, so the test waits on it
        // before reading the switch.
        waitFor(this::enabled);
        assertTrue(options.buttonSwitch.isChecked());

        // Turning the option off needs no password: one tap clears both the switch and the flag,
        // with no wait.
        Finger.tap(options.buttonSwitch);
        assertFalse(options.buttonSwitch.isChecked());
        assertFalse(enabled());
    }

    @Test
    public void refusedPasswordLeavesItOff() {
        switchOnWithPassword("wrong-password");
        // The switch turning unchecked marks the refusal; the flag must stay false, and the alert
        // with login_auth_failed is awaited separately because it may show later.
        waitFor(() -> !options.buttonSwitch.isChecked());
        assertFalse(enabled());
        waitFor(() -> AppAlertDialog.INSTANCE != null && AppAlertDialog.INSTANCE.isShowing());
        assertEquals(activity.getString(R.string.login_auth_failed),
                ((TextView) AppAlertDialog.INSTANCE.findViewById(android.R.id.message)).getText().toString());
    }
}
