/*
 * Same as StayClickListener, for AccountDetailsFragment: onClick only dismisses the dialog and
 * leaves the fragment untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.AccountDetailsFragment;

/**
 * "Stay" in the account screen's unsaved-changes dialog: the dialog closes and editing goes on.
 */
public class StayClickListener2 implements DialogInterface.OnClickListener {
    public final AccountDetailsFragment fragment;

    public StayClickListener2(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
