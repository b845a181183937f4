/*
 * Reacts to a tap in the available-reports list: every tap is logged with the item's name and id,
 * and only an item whose id is 100 starts a credit report load on the owning fragment.
 */
package unnamed;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.listeners.AvailableReportsItemListener;
import com.gallevex.identitydefense.model.AvailableReportItem;
import com.gallevex.identitydefense.viewcontrollers.creditreport.AvailableReportsFragment;

public class AvailableReportsClickListener implements AvailableReportsItemListener {
    public final AvailableReportsFragment fragment;

    /**
     * Instantiates a new Available report click listener.
     */
    public AvailableReportsClickListener(AvailableReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(AvailableReportItem item) {
        Log.d(AvailableReportsFragment.TAG, "Selected Fragment with name =" + item.getItemName() + " with id = " + item.getItemId());
        if (item.getItemId() == 100) {
            fragment.showProgress();
            // The report id comes from the item's wrapped object; getItemId only selects the
            // branch.
            fragment.loadCreditReport(item.getItem().getId());
        }
    }
}
