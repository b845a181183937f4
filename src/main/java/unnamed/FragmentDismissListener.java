/*
 * Dismisses the alert on a click; the fragment given to the constructor is neither stored nor
 * used, so the listener holds no reference to the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFilterFragment;

/**
 * OK on the filter screen's "family plan not found" alert: only closes the alert. The filter stays
 * usable for the alert types, just without family members.
 */
public class FragmentDismissListener implements DialogInterface.OnClickListener {

    public FragmentDismissListener(AlertsFilterFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
