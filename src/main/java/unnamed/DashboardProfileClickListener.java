/*
 * Opens the user profile screen when the dashboard's profile view is clicked. The fragment must be
 * attached to a NavigationActivity, or the cast or the null activity fails at click time.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

public class DashboardProfileClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DashboardProfileClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        ((NavigationActivity) this.fragment.getActivity()).goToUserProfileFragment();
    }
}
