package com.gallevex.identitydefense.viewcontrollers.settings;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Signing out from the settings menu: the confirmation dialog's "Sign out" drops the signed-in
 * state and opens the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedInSession.startServer();
        SignedInSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signOutFromSettingsReturnsToSignIn() {
        NavigationActivity activity = SignedInSession.openMainScreen();
        assertNotNull(AppEntry.getUserProfile());
        ((DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).profileButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof SettingsMenuFragment);
        SettingsMenuFragment settings = (SettingsMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);

        settings.menuLogoutButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sign_out), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppEntry.getUserProfile());
    }
}
