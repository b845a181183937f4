/*
 * Click handler for the billing subscription screen. If the user logged in by fingerprint, did not
 * decline it, and preferences mark them signed in, the hosting activity shows fingerprint login
 * first. Otherwise the fragment goes straight into edit mode.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;

public class SubscriptionClickListener implements View.OnClickListener {

	public final BillingSubscriptionFragment fragment;

	public SubscriptionClickListener(BillingSubscriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (LoginActivity.usedFingerprintToLogin && !LoginActivity.isFingerprintAuthenticationDeclined
				&& SharedPreferenceUtil.getPreferenceBoolean(fragment.getActivity(), "isUserSignedIn")) {
			((BaseActivity) fragment.getActivity()).openFingerPrintLogin();
		} else {
			BillingSubscriptionFragment.enterEditMode(fragment);
		}
	}
}
