/*
 * Robolectric tests of the password reset flow. openFromSignIn taps the link on a built
 * LoginActivity, checks that the recorded intent targets ForgotPasswordActivity, and builds that
 * activity from the same intent. The success test submits a known user, waits for the intent back
 * to sign-in, reads the code the server issued for that user, and signs in with it as the
 * password. The failure test submits an unknown user and expects the shared alert with the generic
 * load error while the screen stays open.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import static com.gallevex.identitydefense.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A forgotten password: the sign-in screen's link opens the reset screen, the server sends a reset
 * code, the app returns to sign-in, and the code signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    /**
     * lastResetCode is looked up by this name, so it must match a user the backend holds.
     */
    private static final String USER = "alex.morgan@example.com";

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.clearAlert();
    }

    private static ForgotPasswordActivity openFromSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Finger.tap(login.forgotPasswordTextView);
        // The tap only records the intent on the shadow; the next activity starts only when the
        // test builds it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent carries any extras LoginActivity put in it.
        return Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
    }

    @Test
    public void resetCodeFromTheServerSignsIn() {
        ForgotPasswordActivity forgot = openFromSignIn();
        forgot.pwdEmailEditText.setText(USER);
        Finger.tap(forgot.resetButton);
        // The reset reply arrives asynchronously, so the code polls with peek and takes the intent
        // only once it is there.
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);

        Intent back = shadowOf(forgot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // isFinishing confirms that the reset screen closed itself after sending the user back.
        assertTrue(forgot.isFinishing());
        String code = backend.server.lastResetCode(USER);
        // A null code would mean the server issued no reset code for this user.
        assertNotNull(code);

        // The login screen is built from the intent back, so it starts the way the reset screen
        // launched it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        login.emailEditText.setText(USER);
        login.passwordEditText.setText(code);
        Finger.tap(login.signIn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownUserIsToldAndStays() {
        ForgotPasswordActivity forgot = openFromSignIn();
        forgot.pwdEmailEditText.setText("nobody@example.com");
        Finger.tap(forgot.resetButton);
        // The error flag is polled first, and the alert checks run only once it is set.
        waitFor(() -> forgot.hasErrOccured);

        assertTrue(AppAlertDialog.INSTANCE.isShowing());
        assertEquals(forgot.getString(R.string.generic_load_error),
                ((TextView) AppAlertDialog.INSTANCE.findViewById(android.R.id.message)).getText().toString());
        // Not finishing means an unknown user keeps the reset screen open for another try.
        assertFalse(forgot.isFinishing());
    }
}
