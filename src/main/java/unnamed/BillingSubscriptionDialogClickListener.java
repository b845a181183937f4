/*
 * Dialog button handler that ignores which button was pressed: it first closes the dialog, then
 * passes the owning billing fragment to its static logoutUser.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;

public class BillingSubscriptionDialogClickListener implements DialogInterface.OnClickListener {
    public final BillingSubscriptionFragment fragment;

    public BillingSubscriptionDialogClickListener(BillingSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BillingSubscriptionFragment.logoutUser(fragment);
    }
}
