/*
 * Handles OK on the dialog: it closes the dialog and, while the fragment is still attached to a
 * running activity, signs the user out through NavigationActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.profile.CancellationFragment;

/**
 * OK on the "cancellation complete" dialog. The account has been cancelled at once, so the user
 * is signed out and taken to the sign-in screen.
 */
public class CompletionDialogListener implements DialogInterface.OnClickListener {
    public final CancellationFragment fragment;

    public CompletionDialogListener(CancellationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed even when the screen is gone; only the sign-out needs the
        // activity.
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            NavigationActivity.logoutUser(fragment.getActivity());
        }
    }
}
