/*
 * Dialog button handler that removes the monitored item shown by a dark-web details fragment. It
 * reads the fragment's item at click time, not at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebDetailsFragment;

public class DeleteMonitoredItemListener implements DialogInterface.OnClickListener {

    public final DarkWebDetailsFragment fragment;


    public DeleteMonitoredItemListener(DarkWebDetailsFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MonitoredItem monitoredItem = fragment.monitoredItem;
        // With no item, the dialog is dismissed before the error snackbar is shown. With an item,
        // removal is requested by id before dismissing.
        if (monitoredItem != null) {
            fragment.removeMonitoredItem(monitoredItem.getId());
            dialog.dismiss();
        } else {
            dialog.dismiss();
            fragment.showRemoveErrorSnackbar();
        }
    }
}
