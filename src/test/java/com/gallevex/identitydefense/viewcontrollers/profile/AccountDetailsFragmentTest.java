/*
 * Robolectric tests of the account details editor. Each test signs in, opens Settings, taps into
 * AccountDetailsFragment and waits until its profile has loaded, then edits the login e-mail, the
 * password or both and taps Save. Results are checked against the server directly: signInStatus
 * sends a login request through ApiClient and returns the HTTP status. So 200 proves a login works
 * and 401 proves it was replaced. The shared AppAlertDialog is reset before and cleared after
 * every test because its static instance outlives a single test.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings → Account details → edit: a new login e-mail and password are saved on the server in
 * one Save, whose saving dialog closes; a wrong current password is refused with the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.setInstance(null);
    }

    @After
    public void tearDown() {
        // Closes any alert the test left open, so the next test's wait for a showing alert cannot
        // pass too early.
        AppAlertDialog.clearAlert();
    }

    private static AccountDetailsFragment openAccount(NavigationActivity activity, SettingsMenuFragment settings) {
        // The wait below is what confirms that this tap opened account details.
        SettingsScreen.tap(settings.profileRecylerView, 100);
        waitFor(() -> shown(activity) instanceof AccountDetailsFragment
                && ((AccountDetailsFragment) shown(activity)).userProfile != null);
        return (AccountDetailsFragment) shown(activity);
    }

    private static void typePasswords(AccountDetailsFragment account, String current, String fresh) {
        account.changePasswordView.currentPasswordEditText.setText(current);
        account.changePasswordView.newPasswordEditText.setText(fresh);
        // The confirmation field gets the same value as the new password, so the two always match.
        account.changePasswordView.confirmNewPasswordEditText.setText(fresh);
    }

    private static int signInStatus(String username, String password) throws Exception {
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        // The call runs synchronously, bypasses the UI, and returns only the HTTP status.
        return ApiClient.pdrInterface().loginUser(user).execute().code();
    }

    @Test
    public void newEmailAndPasswordAreTheNewLogin() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        AccountDetailsFragment account = openAccount(activity, SettingsScreen.open(activity));
        assertEquals("alex.morgan@example.com", account.changePasswordView.userNameEditText.getText().toString());

        assertNotNull(account.editBtn.getDrawable());
        Finger.tap(account.editBtn);
        account.changePasswordView.userNameEditText.setText("alex.new@example.com");
        // The current password is the seeded one, so the server accepts the change.
        typePasswords(account, "Passw0rd!us", "N3wPassword!");
        Finger.tap(account.saveButn);
        // Both saves done, no "Saving…" dialog is left.
        waitFor(() -> signInStatusQuietly("alex.new@example.com", "N3wPassword!") == 200
                && account.changePasswordView.getVisibility() == View.GONE
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // Back returns to the settings menu, and reopening builds a new fragment that loads the
        // profile from the server again.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof SettingsMenuFragment);
        AccountDetailsFragment again = openAccount(activity, (SettingsMenuFragment) shown(activity));
        assertEquals("alex.new@example.com", again.changePasswordView.userNameEditText.getText().toString());
        // 401 for the old pair shows that the new e-mail and password replaced the old login.
        assertEquals(401, signInStatus("alex.morgan@example.com", "Passw0rd!us"));
    }

    private static int signInStatusQuietly(String username, String password) {
        // Wraps the checked exception so the check can sit inside a waitFor condition; -1 never
        // equals 200, so a failed request only keeps the wait going.
        try {
            return signInStatus(username, password);
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedWithTheServersReason() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        AccountDetailsFragment account = openAccount(activity, SettingsScreen.open(activity));

        Finger.tap(account.editBtn);
        typePasswords(account, "NotMyPassw0rd", "N3wPassword!");
        Finger.tap(account.saveButn);
        // The refusal comes back as the shared alert, whose message holds the server's reason
        // text.
        waitFor(AppAlertDialog::isAlertShowing);

        TextView message = AppAlertDialog.INSTANCE.findViewById(android.R.id.message);
        assertEquals("The current password is incorrect.", message.getText().toString());
        // 200 for the old pair shows that the refused save changed nothing.
        assertEquals(200, signInStatus("alex.morgan@example.com", "Passw0rd!us"));
    }

    // After a refused e-mail, Save again sent nothing and closed the form as if the e-mail were saved.
    @Test
    public void aRefusedEmailIsSentAgainOnTheNextSave() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        AccountDetailsFragment account = openAccount(activity, SettingsScreen.open(activity));

        Finger.tap(account.editBtn);
        // The server refuses this e-mail; the refusal text is kept so the second attempt can be
        // compared with it.
        account.changePasswordView.userNameEditText.setText("camille.tremblay@example.ca");
        Finger.tap(account.saveButn);
        waitFor(AppAlertDialog::isAlertShowing);
        String refused = ((TextView) AppAlertDialog.INSTANCE.findViewById(android.R.id.message)).getText().toString();
        // Closing the alert with OK and waiting until it is gone lets the next wait detect a new
        // alert rather than this one.
        Finger.tapText(activity.getString(R.string.ok));
        waitFor(() -> !AppAlertDialog.isAlertShowing());

        Finger.tap(account.saveButn);
        // The form must still be open right after the second tap. The same refusal must then show
        // again, which proves the e-mail was sent to the server a second time.
        assertEquals("the form closed as if saved", View.VISIBLE, account.changePasswordView.getVisibility());
        waitFor(AppAlertDialog::isAlertShowing);
        Finger.assertShown(refused);
    }
}
