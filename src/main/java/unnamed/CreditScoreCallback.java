/*
 * Handles the score history reply. Progress is hidden first, then the result is dropped when
 * creditScoreCall is null or cancelled or the screen is gone. A missing or empty list and a 404
 * failure both show the no-score state. Any other failure shows an error through showError, and a
 * 401 goes to the token-expired handling. On success the reply replaces the contents of the
 * fragment's creditScores, which is sorted before its last element is shown.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.CreditScore;
import com.gallevex.identitydefense.viewcontrollers.creditscores.CreditReportFragment;

import java.util.Arrays;
import java.util.Collections;

import retrofit2.Response;

/**
 * Fills the credit score screen from the score history. The newest score is the current one; the
 * history is kept oldest first, as fillMissingMonths and renderChart expect.
 */
public class CreditScoreCallback extends PDRCallback<CreditScore[]> {

    public final CreditReportFragment fragment;

    public CreditScoreCallback(CreditReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<CreditScore[]> response) {
        fragment.hideProgress();
        if (fragment.creditScoreCall == null || fragment.creditScoreCall.isCanceled()) return;
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        CreditScore[] scores = response.body();
        // No score yet: the empty gauge and the contact-us panel are shown.
        if (scores == null || scores.length == 0) {
            CreditReportFragment.displayErrorState(fragment);
            return;
        }

        // The list is cleared and refilled in place rather than replaced, so anything holding the
        // creditScores list sees the new scores.
        fragment.creditScores.clear();
        fragment.creditScores.addAll(Arrays.asList(scores));
        // Collections.sort uses CreditScore's own compareTo.
        Collections.sort(fragment.creditScores);

        // The content containers are made visible and the error panel hidden, which undoes a
        // no-score state left by an earlier load.
        fragment.sliderContainer.setVisibility(View.VISIBLE);
        fragment.graphContainerLayout.setVisibility(View.VISIBLE);
        fragment.errorContainer.setVisibility(View.GONE);
        fragment.mainScrollView.setVisibility(View.VISIBLE);

        // The size is at least 1 here, because an empty reply returned above. For example, three
        // scores show the element at index 2.
        fragment.displayCreditScore(fragment.creditScores.get(fragment.creditScores.size() - 1));
        // fillMissingMonths runs before renderChart, so the chart is drawn from the list after
        // that method has worked on it.
        fragment.fillMissingMonths();
        fragment.renderChart();
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.creditScoreCall == null || fragment.creditScoreCall.isCanceled()) return;

        // "401" means the token expired; "404" means the user has no score.
        if ("401".equals(t.getMessage())) {
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            if ("404".equals(t.getMessage())) {
                CreditReportFragment.displayErrorState(fragment);
            } else {
                fragment.showError(AppEntry.getContext().getString(R.string.credit_reports_error), true);
            }
        }
    }
}
