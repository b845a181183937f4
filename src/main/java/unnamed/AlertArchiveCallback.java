/*
 * Handles the result of an alert request from the alert detail screen. Either outcome hides the
 * screen's progress indicator first; success relabels the archive button to offer unarchiving, and
 * failure logs the error and shows its message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertDetailFragment;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AlertArchiveCallback extends PDRCallback<Alert> {

    public final AlertDetailFragment detailFragment;

    public AlertArchiveCallback(AlertDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onResponse(Call<Alert> call, Response<Alert> response) {
        detailFragment.hideProgress();
        // The label changes only while the fragment is still attached, since getResources() needs
        // a host; a non-2xx response leaves the label unchanged.
        if (response.isSuccessful() && detailFragment.isAdded()) {
            detailFragment.archiveAlert.setText(detailFragment.getResources().getString(R.string.str_unarchive_alert));
        }
    }

    @Override
    public void onFailure(Call<Alert> call, Throwable t) {
        detailFragment.hideProgress();
        Timber.e(t.getMessage());
        Toast.makeText(detailFragment.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
