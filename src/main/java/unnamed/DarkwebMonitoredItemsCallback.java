/*
 * Handles the response to the dark web fragment's dependent-items request. On success it scans the
 * returned children for the one whose id matches fragment.childId, ignoring case, and passes that
 * child's monitored items to handleItemList. A null body, or a failure other than "401", shows the
 * dark web error while the fragment is attached; "401" goes to tokenExpiredError. Both paths hide
 * progress first and then stop if dependentItemsCall is null or cancelled.
 */
package unnamed;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.DependentChildMonitoredItems;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;

import retrofit2.Response;

public class DarkwebMonitoredItemsCallback extends PDRCallback<DependentChildMonitoredItems[]> {

    public final DarkwebFragment fragment;

    public DarkwebMonitoredItemsCallback(DarkwebFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void failure(Throwable throwable) {
        fragment.hideProgress();
        if (fragment.dependentItemsCall == null || fragment.dependentItemsCall.isCanceled()) return;

        if ("401".equals(throwable.getMessage())) {
            fragment.tokenExpiredError();
        } else {
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showError(AppEntry.getContext().getString(R.string.darkweb_error));
            }
        }
    }

    @Override
    public void success(Response<DependentChildMonitoredItems[]> darkwebChildItems) {
        fragment.hideProgress();
        if (fragment.dependentItemsCall == null || fragment.dependentItemsCall.isCanceled()) return;

        if (darkwebChildItems.body() != null) {
            DependentChildMonitoredItems[] dependentChildMonitoredItemsArray = darkwebChildItems.body();
            // Each matching entry is handed on, so a repeated id calls handleItemList more than
            // once. No match calls it never and shows no error.
            for (DependentChildMonitoredItems dependentChildMonitoredItems : dependentChildMonitoredItemsArray) {
                if(dependentChildMonitoredItems.getId().equalsIgnoreCase(fragment.childId)) {
                    fragment.handleItemList(dependentChildMonitoredItems.getMonitoredItems());
                }
            }
        } else {
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showError(AppEntry.getContext().getString(R.string.darkweb_error));
            }
        }
    }
}
