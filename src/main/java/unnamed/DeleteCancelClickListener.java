/*
 * Dismisses the dialog it is attached to and does nothing more, so choosing it sends no request
 * and leaves the monitored e-mails as they were.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddEmailFragment;

/**
 * "Nevermind" in the remove-e-mail dialog: only closes the dialog.
 */
public class DeleteCancelClickListener implements DialogInterface.OnClickListener {

    public DeleteCancelClickListener(DarkWebAddEmailFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
