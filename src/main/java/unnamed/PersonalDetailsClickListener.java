/*
 * Gates editing of personal details: a click either sends the user to fingerprint login through
 * the host BaseActivity or enables editing directly.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class PersonalDetailsClickListener implements View.OnClickListener {

    public final PersonalDetailsFragment fragment;

    public PersonalDetailsClickListener(PersonalDetailsFragment personalDetailsFragment) {
        this.fragment = personalDetailsFragment;
    }

    @Override
    public void onClick(View v) {
        // Re-authentication is required only when login used a fingerprint, the fingerprint prompt
        // was not declined, and isUserSignedIn is true; otherwise editing is enabled at once.
        if (LoginActivity.usedFingerprintToLogin &&
                !LoginActivity.isFingerprintAuthenticationDeclined &&
                SharedPreferenceUtil.getPreferenceBoolean(fragment.getActivity(), "isUserSignedIn")) {
            ((BaseActivity) fragment.getActivity()).openFingerPrintLogin();
        } else {
            PersonalDetailsFragment.enableEditing(fragment);
        }
    }
}
