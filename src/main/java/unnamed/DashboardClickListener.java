/*
 * Handles a dashboard click by either starting identity verification or opening the watchlist and
 * its unanswered questions. When verification is required and a retry date is known, the hours
 * until that date choose between a wait alert and loading verification.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.viewcontrollers.eid.EIDErrorHelper;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistUtil;

public class DashboardClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.eidVerificationRequired) {
            if (fragment.eidNextRetryDate != null) {
                final double nextRetryInHours = DateUtil.getDifferenceBetweenTodaysDateInHours(fragment.eidNextRetryDate);
                // A wait of 0.4 hours lies in (0, 1] and is shown as 1 hour.
                if (nextRetryInHours > 0 && nextRetryInHours <= 1) {
                    EIDErrorHelper.showEidVerificationNextRetryTimeAlert(1, fragment.getActivity(), new DismissDialogListener4(fragment));
                } else if (nextRetryInHours > 1) {
                    // The cast truncates, so 2.7 hours is shown as 2.
                    EIDErrorHelper.showEidVerificationNextRetryTimeAlert((int) nextRetryInHours, fragment.getActivity(), new DashboardDismissListener(fragment));
                } else {
                    // Zero or negative hours mean the retry date has been reached, so verification
                    // loads now.
                    fragment.loadEidVerification();
                }
            } else {
                fragment.loadEidVerification();
            }

        } else {
            ((NavigationActivity) fragment.getActivity()).goToWatchList();
            WatchlistUtil.openAllUnansweredQuestions(fragment.getActivity());
        }
    }
}
