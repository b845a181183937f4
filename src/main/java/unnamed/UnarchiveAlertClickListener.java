/*
 * Swipe underlay button handler that takes an archived alert back out of the archive. On click it
 * looks up the alert in the archive list held by AppEntry, shows progress, and sends the alert id
 * with a disposition body through the PDR API's archiveAlert call. The asynchronous callback hides
 * progress in every branch. Only a successful response removes the alert from the shared list and
 * reloads the fragment's list.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.alerts.ArchiveAlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.SwipeHelper;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class UnarchiveAlertClickListener implements SwipeHelper.UnderlayButtonClickListener {

    public final ArchiveAlertsFragment fragment;
    /**
     * Index into AppEntry's archive list, captured when the button was created; onClick ignores
     * its own pos argument and uses this instead.
     */
    public final int position;

    public UnarchiveAlertClickListener(ArchiveAlertsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(int pos) {
        // The alert object is captured here so the success branch removes it by equals rather than
        // by index, which may have shifted by the time the response arrives.
        Alert alert = AppEntry.getArchiveAlertsArrayList().get(position);
        fragment.showProgress();

        ApiClientInterface pdrApi = ApiClient.pdrClient().create(ApiClientInterface.class);
        JsonObject deleteAlert = new JsonObject();
        // The disposition "unknown" takes the alert out of the archive, as on the detail screen.
        deleteAlert.addProperty("disposition", "unknown");
        Call<Alert> deleteAlertCall = pdrApi.archiveAlert(alert.getId(), deleteAlert);
        deleteAlertCall.enqueue(new PDRCallback<Alert>() {

            @Override
            public void onFailure(Call<Alert> call, Throwable t) {
                fragment.hideProgress();
                Timber.e(t.getMessage());
                Toast.makeText(fragment.requireContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<Alert> call, Response<Alert> response) {
                if (response.isSuccessful()) {
                    // Removal comes before reloadAlerts so the reload sees the updated list.
                    AppEntry.getArchiveAlertsArrayList().remove(alert);
                    Toast.makeText(fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.str_unarchived_successfully), Toast.LENGTH_SHORT).show();
                    fragment.hideProgress();
                    ArchiveAlertsFragment.reloadAlerts(fragment);
                    if(fragment.rootView != null) {
                        fragment.rootView.invalidate();
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.str_error_in_unarchiving), Toast.LENGTH_SHORT).show();
                    fragment.hideProgress();
                }
            }
        });
    }
}
