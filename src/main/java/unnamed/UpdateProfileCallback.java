package unnamed;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

import retrofit2.Response;

/**
 * Shows the saved personal details. The form has already left edit mode when the request was
 * sent, so a failure only reports the error; Retry in the snackbar reloads the profile.
 */
public class UpdateProfileCallback extends PDRCallback<UserProfile> {

    public final PersonalDetailsFragment fragment;

    public UpdateProfileCallback(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<UserProfile> response) {
        if (fragment.saveCall == null || fragment.saveCall.isCanceled()
                || !fragment.isAdded() || fragment.getActivity().isFinishing()) {
            fragment.hideProgress();
            return;
        }

        UserProfile saved = response.body();
        if (saved != null) {
            AppEntry.setUserProfile(saved);
            // fillProfile hides the progress once every field is filled.
            PersonalDetailsFragment.fillProfile(fragment, saved);
            Utilities.displayTxtBorder(fragment.chnagesSavedTV);
        } else {
            fragment.hideProgress();
            fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
        }
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.saveCall == null || fragment.saveCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
        }
    }
}
