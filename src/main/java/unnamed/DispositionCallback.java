/*
 * Handles the reply to a disposition request. Progress is hidden first, then the result is dropped
 * when dispositionCall is null or cancelled. Success goes to showUpdatedAlert while the screen is
 * still shown. A 401 failure goes to the token-expired handling, and any other failure to a retry
 * snackbar with the generic error.
 */
package unnamed;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

import retrofit2.Response;

/**
 * Shows the alert as the server returns it after a disposition ("this was me", cyberbullying yes
 * or no), so the action buttons follow the new disposition.
 */
public class DispositionCallback extends PDRCallback<Alert> {

    public final DirectAlertDetailsFragment fragment;

    public DispositionCallback(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<Alert> response) {
        fragment.hideProgress();
        if (fragment.dispositionCall == null || fragment.dispositionCall.isCanceled()) return;
        // The screen check runs before showUpdatedAlert because that method writes to the fragment
        // and redraws its views.
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        showUpdatedAlert(fragment, response.body());
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.dispositionCall == null || fragment.dispositionCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showRetrySnackbar(AppEntry.getContext().getString(R.string.generic_load_error));
        }
    }

    /**
     * Keeps the returned alert as the screen's alert (and the saved alert other screens read),
     * then redraws the details and colours. A missing body gets the generic error.
     */
    public static void showUpdatedAlert(DirectAlertDetailsFragment fragment, Alert alert) {
        if (alert == null) {
            fragment.showRetrySnackbar(AppEntry.getContext().getString(R.string.generic_load_error));
            return;
        }
        // The alert is stored before populateAlertDetails and applyColorProfile run, so both
        // redraw from the new alert rather than the one shown before.
        fragment.alert = alert;
        AppEntry.setAlertsSaveState(alert);
        fragment.populateAlertDetails();
        fragment.applyColorProfile();
    }
}
