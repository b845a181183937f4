/*
 * Answers the sign-out dialog's confirm button by closing the dialog and calling the settings
 * fragment's logoutUser.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsMenuFragment fragment;

    public LogoutConfirmListener(SettingsMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "Sign out": the stored session is cleared and the sign-in screen opens.
        dialog.dismiss();
        fragment.logoutUser();
    }
}
