/*
 * Sends a tap on the reports screen's watchlist area into the questions flow. When the fragment
 * has unanswered questions, the host NavigationActivity switches to the watchlist and all
 * unanswered questions are opened. Otherwise the frame layout is replaced with a new
 * ThreatQuestionsFragment.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.questions.ThreatQuestionsFragment;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistFragment;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistUtil;
import com.gallevex.identitydefense.viewcontrollers.reports.ReportsFragment;

public class ReportsWatchlistTouchListener implements View.OnTouchListener {

    public final ReportsFragment fragment;

    public ReportsWatchlistTouchListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        // The host activity must be a NavigationActivity, otherwise the cast throws
        // ClassCastException.
        if (fragment.unansweredQuestionCount > 0) {
            ((NavigationActivity) fragment.getActivity()).goToWatchList();
            WatchlistUtil.openAllUnansweredQuestions(fragment.getActivity());
        } else {
            // The transaction is built here and passed, together with WatchlistFragment.class, to
            // FragmentTransactionUtil.commit.
            FragmentTransactionUtil.commit(WatchlistFragment.class, fragment.getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, ThreatQuestionsFragment.newInstance()));
        }
        // Only the release event navigates, so a single tap navigates once. The earlier events are
        // taken, as the layout is not clickable and would otherwise never get the release.
        return false;
    }

}
