/*
 * Only dismisses the dialog; the fragment given to the constructor is not stored, so this listener
 * keeps no reference to the settings screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;

/**
 * "Cancel" in the sign-out dialog: only closes the dialog.
 */
public class LogoutCancelListener implements DialogInterface.OnClickListener {

    public LogoutCancelListener(SettingsMenuFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
