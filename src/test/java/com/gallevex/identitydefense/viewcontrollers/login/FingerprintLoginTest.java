/*
 * Robolectric tests of fingerprint sign-in. setUp installs a key store, grants the fingerprint
 * permission and sets up the shadow sensor with hardware and one enrolled finger. It also makes
 * the lock screen secure and turns on the login-options preference. The test signs in with a
 * password, accepts the register prompt, touches the sensor and accepts the confirmation; a second
 * LoginActivity then signs in with the sensor alone. sensor and touchSensor drive the shadow
 * FingerprintManager, and pressOk answers whichever AlertDialog was shown last.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import static com.gallevex.identitydefense.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.profile.LoginOptionsFragment;
import com.vallero.android.secureauth.utility.UserHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;

import java.time.Duration;

import device.AndroidKeyStoreStandIn;

/**
 * Fingerprint sign-in, once it is turned on in the login options: a password sign-in offers to
 * register the fingerprint, and the next launch signs in with the fingerprint alone.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private Application app;

    @Before
    public void setUp() {
        // Installed before any activity is built, so every key operation during the test goes
        // through it.
        AndroidKeyStoreStandIn.install();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Each call extracts the shadow of the application's FingerprintManager, so settings made
        // through one call are seen by the app and by later calls.
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
        ((ShadowKeyguardManager) Shadow.extract(app.getSystemService(KeyguardManager.class))).setIsKeyguardSecure(true);
        // The preference is written before LoginActivity is built, so the activity finds it on
        // start.
        SharedPreferenceUtil.setPreferenceBoolean(app, LoginOptionsFragment.IS_FINGER_PRINT_ENABLED, true);
    }

    private ShadowFingerprintManager sensor() {
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    /** The user lays a finger on the sensor; the prompt reports success after its 1.3 s pause. */
    private void touchSensor() {
        sensor().authenticationSucceeds();
        // Idling advances the main looper's clock by 1300 ms and runs everything posted up to
        // then. A shorter idle would leave the delayed success unreported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    private static void pressOk() {
        // Throws ClassCastException if the latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredFingerprintSignsInOnTheNextLaunch() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.emailEditText.setText("alex.morgan@example.com");
        first.passwordEditText.setText("Passw0rd!us");
        Finger.tap(first.signIn);
        // The register prompt follows the password sign-in, so answering it has to wait until
        // loginComplete is set.
        waitFor(() -> first.loginComplete);
        pressOk(); // "Register your fingerprint?"
        touchSensor();
        pressOk(); // "Fingerprint registered"
        // Registration is checked before the second launch, which can sign in with the sensor only
        // if the fingerprint is registered.
        assertTrue(UserHelper.isUserRegistered(app));
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The second launch gets no typed password. The sensor touch alone must start
        // NavigationActivity, set the static usedFingerprintToLogin and leave the password field
        // empty.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        touchSensor();
        // peek leaves the intent in place, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        Intent home = shadowOf(next).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(LoginActivity.usedFingerprintToLogin);
        assertTrue(next.passwordEditText.getText().toString().isEmpty());
    }
}
