/*
 * Receives the two buttons of the password prompt. Cancel only logs and leaves the fields locked.
 * Confirm builds a User from the profile's email and the typed password and passes it to the
 * fragment's login.
 */
package unnamed;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;
import com.gallevex.identitydefense.widgets.InputAlertDialogListener;

/**
 * Handles the password prompt shown before personal details can be edited. The login uses the
 * profile's email address as the username; a successful login unlocks the fields.
 */
public class LoginDialogCallback implements InputAlertDialogListener {

    public final PersonalDetailsFragment fragment;

    public LoginDialogCallback(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelPressed() {
        Log.d(PersonalDetailsFragment.TAG, "User cancelled login alert");
    }

    @Override
    public void onConfirmPressed(String password) {
        Log.d(PersonalDetailsFragment.TAG, "User pressed login on login alert");
        // Without a loaded profile there is no username, so no login is attempted.
        if (fragment.profile != null) {
            // A fresh User is built on every attempt, so nothing from an earlier try is carried
            // over.
            User user = new User();
            user.setUsername(fragment.profile.getEmailAddress());
            user.setPassword(password);
            fragment.login(user);
        } else {
            // The typed password is discarded here, and the fragment's profile error is shown
            // instead.
            PersonalDetailsFragment.showProfileError(fragment);
        }
    }
}
