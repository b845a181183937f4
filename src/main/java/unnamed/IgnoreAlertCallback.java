/*
 * Finishes the network call stored in the fragment's ignoreAlertCall. The progress indicator
 * always goes away. The result is then dropped if that call was cleared or cancelled; otherwise it
 * is drawn or reported.
 */
package unnamed;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

import retrofit2.Response;

/**
 * Handles the "not relevant" confirmation: the ignored alert, as the server returns it, replaces
 * the one on screen.
 */
public class IgnoreAlertCallback extends PDRCallback<Alert> {

    public final DirectAlertDetailsFragment fragment;

    public IgnoreAlertCallback(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<Alert> response) {
        // Hidden before any check, so the spinner never stays up even when the result is ignored.
        fragment.hideProgress();
        if (fragment.ignoreAlertCall == null || fragment.ignoreAlertCall.isCanceled()) return;
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        // The body is passed as it is; drawing it is left to DispositionCallback.
        DispositionCallback.showUpdatedAlert(fragment, response.body());
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.ignoreAlertCall == null || fragment.ignoreAlertCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            // This path does not check whether the fragment is attached, unlike the retry snackbar
            // below.
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showRetrySnackbar(AppEntry.getContext().getString(R.string.generic_load_error));
        }
    }
}
