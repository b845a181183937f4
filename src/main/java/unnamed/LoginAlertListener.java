/*
 * Handles the password prompt on the billing subscription screen. Cancel only logs. Confirm builds
 * a User from the profile's email address and the entered password and hands it to the fragment's
 * loginUser3.
 */
package unnamed;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;
import com.gallevex.identitydefense.widgets.InputAlertDialogListener;

public class LoginAlertListener implements InputAlertDialogListener {

    public final BillingSubscriptionFragment fragment;

    public LoginAlertListener(BillingSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelPressed() {
        Log.d(BillingSubscriptionFragment.TAG, "User cancelled login alert");
    }

    @Override
    public void onConfirmPressed(String password) {
        Log.d(BillingSubscriptionFragment.TAG, "User pressed login on login alert");
        // Without a loaded profile there is no username, so no login is attempted. The error
        // snackbar is shown only while the fragment is attached and its activity is not finishing.
        if (fragment.userProfile != null) {
            User user = new User();
            user.setUsername(fragment.userProfile.getEmailAddress());
            user.setPassword(password);
            fragment.loginUser3(user);
        } else {
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.user_profile_error));
            }
        }
    }
}
