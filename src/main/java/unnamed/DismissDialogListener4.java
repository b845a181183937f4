/*
 * Dialog button handler that, for any button pressed, only closes the dialog it was attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

public class DismissDialogListener4 implements android.content.DialogInterface.OnClickListener {

	public DismissDialogListener4(DashboardFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
