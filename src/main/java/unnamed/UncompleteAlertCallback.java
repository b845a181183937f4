/*
 * Handles the reply to the adapter's uncompleteCall through CompleteAlertCallback's static
 * helpers. Both paths hide the fragment's progress and drop results for a cleared or cancelled
 * call. The body then goes to showServerAlert, or the throwable goes to handleFailure.
 */
package unnamed;

import com.gallevex.identitydefense.adapters.AlertActionsAdapter;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;

import retrofit2.Response;

/**
 * Counterpart of CompleteAlertCallback: the adapter has already marked the action not done; a
 * failed request marks it done again.
 */
public class UncompleteAlertCallback extends PDRCallback<Alert[]> {

    public final AlertActionsAdapter adapter;

    public UncompleteAlertCallback(AlertActionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void success(Response<Alert[]> response) {
        adapter.fragment.hideProgress();
        if (adapter.uncompleteCall == null || adapter.uncompleteCall.isCanceled()) return;
        // The body may be null here; showServerAlert receives it as it is.
        CompleteAlertCallback.showServerAlert(adapter, response.body());
    }

    @Override
    public void failure(Throwable t) {
        adapter.fragment.hideProgress();
        if (adapter.uncompleteCall == null || adapter.uncompleteCall.isCanceled()) return;
        CompleteAlertCallback.handleFailure(adapter, adapter.uncompleteCall, true, t);
    }
}
