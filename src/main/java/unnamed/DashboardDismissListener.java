package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

/**
 * Dismisses the dialog when a button is clicked.
 */
public class DashboardDismissListener implements DialogInterface.OnClickListener {

    /**
     * The fragment argument is accepted but not kept.
     */
    public DashboardDismissListener(DashboardFragment fragment) {
        //no-op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses for any button; `which` is ignored.
        dialog.dismiss();
    }

}
