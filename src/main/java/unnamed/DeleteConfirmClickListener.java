/*
 * Keeps the fragment and the monitored item from when the dialog was built. On click it closes the
 * dialog and asks the fragment to delete the item by its id.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddEmailFragment;

/**
 * "Delete" in the remove-e-mail dialog: stops monitoring the e-mail item the row was bound to.
 */
public class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final DarkWebAddEmailFragment fragment;
    public final MonitoredItem item;

    public DeleteConfirmClickListener(DarkWebAddEmailFragment fragment, MonitoredItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the request starts, so it is gone whatever the outcome of
        // the request.
        dialog.dismiss();
        fragment.requestEmailDeletion(item.getId());
    }
}
