/*
 * Asks for confirmation before undoing a direct alert and, if confirmed, asks the server through
 * the API client to ignore that alert. The request is stored on the fragment as ignoreAlertCall
 * and runs asynchronously, with IgnoreAlertCallback receiving the fragment to handle the reply.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class DirectAlertUndoClickListener implements View.OnClickListener {

    public final DirectAlertDetailsFragment fragment;

    public DirectAlertUndoClickListener(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Build the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogTheme);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
                .setTitle(AppEntry.getContext().getString(R.string.undo_title))
                .setMessage(AppEntry.getContext().getString(R.string.undo_msg))
                .setPositiveButton(AppEntry.getContext().getString(R.string.undo_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The alert id is read from the fragment at the moment the button is
                        // pressed, and progress is shown before the request is queued.
                        String alertId = fragment.alert.getId();
                        fragment.showProgress();
                        fragment.ignoreAlertCall = ApiClient.pdrClient().create(ApiClientInterface.class).ignoreAlert(alertId);
                        fragment.ignoreAlertCall.enqueue(new IgnoreAlertCallback(fragment));
                    }
                })
                .setNegativeButton(AppEntry.getContext().getString(R.string.undo_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog; no request is made.
                        dialog.cancel();
                    }
                });

        // Create the dialog and show
        AlertDialog alert = builder.create();
        alert.show();
    }

}
