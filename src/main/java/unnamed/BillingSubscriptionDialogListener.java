/*
 * Dialog button handler that closes the dialog and then asks BillingSubscriptionFragment to reload
 * the profile for the fragment given at construction; which is ignored, so every button acts the
 * same.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;

public class BillingSubscriptionDialogListener implements DialogInterface.OnClickListener {
    public final BillingSubscriptionFragment fragment;

    /**
     * Instantiates a new Billing subscription dialog listener.
     */
    public BillingSubscriptionDialogListener(BillingSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BillingSubscriptionFragment.reloadProfile(fragment);
    }
}
