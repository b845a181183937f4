/*
 * Robolectric tests of the upgrade prompt that LoginActivity shows at start. Each test sets the
 * server's versioning pair, builds the activity and waits for the shared AppAlertDialog instance
 * to show before working its buttons. The forced case checks that only the positive button remains
 * and that it starts a view intent for the store. The recommended case checks that the negative
 * button closes the dialog without starting anything.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import static com.gallevex.identitydefense.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The upgrade check the sign-in screen makes on start: the server's versioning rule decides
 * whether an upgrade is forced, recommended or not asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {
    /**
     * JUnit applies this rule around every test. Versioning must be set on its server before the
     * activity is built, because the check runs while the activity starts.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.clearAlert();
    }

    private static AlertDialog shownAlert() {
        // The dialog appears only after the check's reply, so the code polls the static instance
        // until it both exists and is showing.
        waitFor(() -> AppAlertDialog.INSTANCE != null && AppAlertDialog.INSTANCE.isShowing());
        return AppAlertDialog.INSTANCE;
    }

    @Test
    public void forcedUpgradeOffersOnlyTheStore() {
        // With both values at 2.0.0 the test expects a forced upgrade; the next test's pair, 1.0.0
        // and 1.0.7, expects only a recommended one.
        backend.server.setVersioning("2.0.0", "2.0.0");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog alert = shownAlert();

        assertEquals("This version of the app is no longer supported. Please update to continue.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // GONE rather than disabled: a forced upgrade leaves no button to dismiss the prompt.
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        Finger.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling the main looper runs the work the click posted, so the store intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.gallevex.identitydefense", store.getDataString());
    }

    @Test
    public void recommendedUpgradeCanBeIgnored() {
        backend.server.setVersioning("1.0.0", "1.0.7");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog alert = shownAlert();

        Finger.tap(alert.getButton(DialogInterface.BUTTON_NEGATIVE));
        // After the looper drains, the dialog must be closed and no activity started, so the user
        // stays on sign-in.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
