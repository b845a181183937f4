/*
 * Dialog button handler that dismisses the dialog and then switches the billing subscription
 * fragment into edit mode through its static enterEditMode. The button id is ignored, so any
 * button does both.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;

//Dismisses the dialog for this fragment
public class BillingDismissListener implements DialogInterface.OnClickListener {
    public final BillingSubscriptionFragment fragment;

    public BillingDismissListener(BillingSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        dialog.dismiss();
        BillingSubscriptionFragment.enterEditMode(fragment);
    }
}
