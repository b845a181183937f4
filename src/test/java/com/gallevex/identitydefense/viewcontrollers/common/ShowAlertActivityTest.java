/*
 * Starts from a signed-in session whose tokens are issued already expired, then opens the main
 * screen so the app makes an authenticated call. When both tokens are refused, the app starts
 * ShowAlertActivity, and the test captures that start. The activity is then built from the
 * captured intent, and its dialog's message and positive button are checked. Pressing the button
 * must start LoginActivity and finish the alert.
 */
package com.gallevex.identitydefense.viewcontrollers.common;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An expired session: the server refuses both the access token and the refresh token, so the app
 * says the session has expired and returns to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowAlertActivityTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        // Tokens issued from now on are already out of date, as after a long time away.
        backend.server.setSessionSeconds(0, 0);
        // Sign-in comes after the session length is set, so the tokens handed out here are the
        // ones that expire.
        SignedInSession.signIn();
    }

    @Test
    public void expiredSessionSendsTheUserBackToSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        SignedInSession.openMainScreen();
        // peekNextStartedActivity only looks, so polling with it leaves the intent in place for
        // getNextStartedActivity to take on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent expired = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowAlertActivity.class.getName(), expired.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the alert is built by
        // hand from the captured intent.
        ShowAlertActivity alert = Robolectric.buildActivity(ShowAlertActivity.class, expired).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(alert.getString(R.string.token_expired_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper. Idling the looper runs that
        // work before the started activity and the finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(alert.isFinishing());
    }
}
