/*
 * Button listener for the personal details dialog; onClick only dismisses the dialog, and nothing
 * in the fragment it holds is read or written.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

/**
 * "Stay" in the unsaved-changes dialog: the dialog closes and the form stays in edit mode with the
 * typed values.
 */
public class StayClickListener implements DialogInterface.OnClickListener {
    public final PersonalDetailsFragment fragment;

    public StayClickListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
