/*
 * Dialog button handler that only dismisses the dialog; the fragment passed to the constructor is
 * neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(AlertsFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
