/*
 * Works like the personal details leave handler, but for the account details screen and through
 * the fragment's own instance methods: hide the keyboard, switch to view mode, fetch the profile.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.AccountDetailsFragment;

/**
 * "Leave" in the account screen's unsaved-changes dialog: back to view mode without saving, and
 * the profile is loaded again so the e-mail field shows the stored value.
 */
public class LeaveClickListener2 implements DialogInterface.OnClickListener {
    public final AccountDetailsFragment fragment;

    public LeaveClickListener2(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the screen changes mode.
        dialog.dismiss();
        fragment.hideKeyboard();
        fragment.showViewMode();
        fragment.getProfile();
    }
}
