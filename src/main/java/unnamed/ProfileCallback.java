/*
 * Handles the reply to the fragment's profileCall, and drops a reply for a cleared or cancelled
 * call first. A non-null profile is saved to AppEntry before the fragment's attach state is
 * checked, so the profile is kept even when the screen has gone. The card's visibility then comes
 * from the AppEntry flags together with the profile's eid verification.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFragment;

import retrofit2.Response;

/**
 * Stores the fetched profile and shows the verify-identity card on the alerts screen when the
 * user is entitled to identity verification, has not verified yet and the plan does not ignore it.
 * The alerts themselves are loaded separately, so a failure here only hides the card.
 */
public class ProfileCallback extends PDRCallback<UserProfile> {

    public final AlertsFragment fragment;

    public ProfileCallback(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<UserProfile> response) {
        if (fragment.profileCall == null || fragment.profileCall.isCanceled()) return;

        UserProfile profile = response.body();
        if (profile != null) {
            AppEntry.setUserProfile(profile);
        }
        // Everything below changes views, so it stops here once the fragment is detached or its
        // activity is finishing.
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        // A null verification object counts as not verified, so a profile without one can still
        // show the card.
        boolean eidVerified = profile != null && profile.getVerification() != null
                && profile.getVerification().isEidVerified();
        if (AppEntry.isUserXIdFound() && !AppEntry.isUserXIDVERFIED() && !AppEntry.isxIDIgnorePlans()
                && profile != null && !eidVerified) {
            fragment.callToActionLayout.setVisibility(View.VISIBLE);
            // A new listener is set on every success that shows the card; setOnClickListener
            // replaces the one set before.
            fragment.eidButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showProgress();
                    fragment.loadEidVerification();
                }
            });
        } else {
            fragment.callToActionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void failure(Throwable t) {
        // A failure leaves the profile stored in AppEntry untouched.
        if (fragment.profileCall == null || fragment.profileCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            // tokenExpiredError runs even when the fragment is detached; only hiding the card
            // needs the views.
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.callToActionLayout.setVisibility(View.GONE);
        }
    }
}
