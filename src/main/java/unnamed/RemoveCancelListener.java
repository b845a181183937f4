/*
 * Negative button of the loved-ones removal dialog: the constructor stores nothing, and onClick
 * only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.ProtectLovedOnesFragment;

/**
 * "no" in the remove-member dialog: only closes the dialog; the list is unchanged.
 */
public class RemoveCancelListener implements DialogInterface.OnClickListener {

    public RemoveCancelListener(ProtectLovedOnesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
