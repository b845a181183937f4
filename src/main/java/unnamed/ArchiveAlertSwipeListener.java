/*
 * Archives the alert at a tapped position on the server when its swipe-revealed button is clicked.
 * onClick shows the fragment's progress indicator, sends a JSON body with a fixed disposition and
 * enqueues the request. The callback then reloads the alerts on success, or hides the progress and
 * shows an error toast.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.SwipeHelper;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ArchiveAlertSwipeListener implements SwipeHelper.UnderlayButtonClickListener {
    public final AlertsFragment fragment;

    /**
     * Instantiates a new Archive alert swipe listener.
     */
    public ArchiveAlertSwipeListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        // position indexes fragment.unresolvedAlerts, so it must match that list's current order;
        // an out-of-range position throws before any request is made.
        final Alert alert = fragment.unresolvedAlerts.get(position);
        fragment.showProgress();
        ApiClientInterface apiClient = ApiClient.pdrClient().create(ApiClientInterface.class);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("disposition", "is me");
        Call archiveCall = apiClient.archiveAlert(alert.getId(), jsonBody);
        archiveCall.enqueue(new PDRCallback<Alert>() {
            @Override
            public void onResponse(Call<Alert> call, Response<Alert> response) {
                // The success branch does not call hideProgress and calls
                // AlertsFragment.reloadAlerts instead; only the two failure branches hide the
                // progress indicator.
                if (response.isSuccessful()) {
                    // requireContext throws IllegalStateException if the fragment has been
                    // detached by the time the response arrives.
                    Toast.makeText(fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.str_archived_successfully), Toast.LENGTH_SHORT).show();
                    AlertsFragment.reloadAlerts(fragment);
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.str_error_in_archiving), Toast.LENGTH_SHORT).show();
                    fragment.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<Alert> call, Throwable t) {
                fragment.hideProgress();
                Timber.e(t.getMessage());
                Toast.makeText(fragment.requireContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
