/*
 * Closes the dialog, then runs three static helpers of PersonalDetailsFragment in a fixed order:
 * close the keyboard, reset the edit state, reload the profile.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

/**
 * "Leave" in the unsaved-changes dialog: edit mode ends without saving, and the profile is loaded
 * again so the typed values are dropped.
 */
public class LeaveClickListener implements DialogInterface.OnClickListener {
    public final PersonalDetailsFragment fragment;

    public LeaveClickListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PersonalDetailsFragment.dismissKeyboard(fragment);
        PersonalDetailsFragment.resetEditState(fragment);
        PersonalDetailsFragment.reloadProfile(fragment);
    }
}
