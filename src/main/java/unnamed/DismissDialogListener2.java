/*
 * Dialog button handler that only dismisses the dialog, whatever button is pressed; the
 * DarkWebDetailsFragment passed to the constructor is neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebDetailsFragment;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {

    /**
     * Instantiates a new Dismiss dialog listener.
     */
    public DismissDialogListener2(DarkWebDetailsFragment f) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
