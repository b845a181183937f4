/*
 * Handles the reply to the request that completes an alert action. Both paths first hide the
 * fragment's progress, then drop the result if the adapter's completeCall is null or cancelled.
 * Success passes the returned alerts to showServerAlert. Failure passes the call to handleFailure
 * with false as the state to restore. Both helpers are static and take the adapter and the call as
 * arguments.
 */
package unnamed;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.adapters.AlertActionsAdapter;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertAction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The adapter marks the action done before the request is sent. The alert the server returns
 * replaces the adapter's alert; a failed request turns the action back to not done.
 */
public class CompleteAlertCallback extends PDRCallback<Alert[]> {

    public final AlertActionsAdapter adapter;

    public CompleteAlertCallback(AlertActionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void success(Response<Alert[]> response) {
        // Progress is hidden before the cancel check, so it goes away even when the result is
        // dropped.
        adapter.fragment.hideProgress();
        if (adapter.completeCall == null || adapter.completeCall.isCanceled()) return;
        showServerAlert(adapter, response.body());
    }

    @Override
    public void failure(Throwable t) {
        adapter.fragment.hideProgress();
        if (adapter.completeCall == null || adapter.completeCall.isCanceled()) return;
        handleFailure(adapter, adapter.completeCall, false, t);
    }

    /**
     * Takes the returned alert with the adapter's alert id, if any, as the adapter's alert and as
     * the saved alert the detail screen shows on return.
     */
    public static void showServerAlert(AlertActionsAdapter adapter, Alert[] alerts) {
        if (alerts == null || adapter.alert == null) return;
        for (Alert alert : alerts) {
            // Only an alert with the same id and a non-null action list is taken. The loop stops
            // at the first match, so later alerts with that id are ignored; with no match nothing
            // changes.
            if (alert != null && adapter.alert.getId().equals(alert.getId()) && alert.getActions() != null) {
                AppEntry.setAlertsSaveState(alert);
                adapter.setAlert(alert);
                return;
            }
        }
    }

    /**
     * "401" means the session expired. Otherwise the action named in the failed request
     * (.../actions/{actionId}/complete|uncomplete) gets its previous state back and an error is
     * shown.
     */
    public static void handleFailure(AlertActionsAdapter adapter, Call<Alert[]> call, boolean previousState, Throwable t) {
        if ("401".equals(t.getMessage())) {
            adapter.showSessionExpiredDialog();
            return;
        }
        List<String> segments = call.request().url().pathSegments();
        // The action id is the second-to-last path segment. For .../actions/42/complete the
        // segments end in "42", "complete", so actionId is "42". Fewer than two segments give
        // null, which matches no action.
        String actionId = segments.size() >= 2 ? segments.get(segments.size() - 2) : null;
        // Every action with that id is reset, not just the first, and then the whole list is
        // redrawn.
        for (AlertAction action : adapter.actions) {
            if (action.getId() != null && action.getId().equals(actionId)) {
                action.setCompleted(previousState);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.showErrorSnackbar(AppEntry.getContext().getString(R.string.generic_load_error));
    }
}
