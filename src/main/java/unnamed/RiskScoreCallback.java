/*
 * Handles the reply to the fragment's riskScoreCall, dropping cleared, cancelled or detached
 * results after hiding progress. A body with the DAYS key is stored in reportsJson and drawn by
 * passing the day toggle to the fragment's own onClick. A body without it only shows the no-data
 * text. A failure shows the risk score error unless the token has expired.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.RiskLevel;
import com.gallevex.identitydefense.viewcontrollers.reports.ReportsFragment;

import retrofit2.Response;

/**
 * Keeps the risk score report (and its count of unanswered questions, when it has one) and shows
 * it by day, the first of the day/week/month toggles. The report's latest point sets scoreValues,
 * which the score circle then shows.
 */
public class RiskScoreCallback extends PDRCallback<JsonObject> {

    public final ReportsFragment fragment;

    public RiskScoreCallback(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<JsonObject> response) {
        fragment.hideProgress();
        if (fragment.riskScoreCall == null || fragment.riskScoreCall.isCanceled()) return;
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        JsonObject report = response.body();
        // Without the DAYS key, the previous reportsJson and score are left as they were.
        if (report == null || !report.has(ReportsFragment.DAYS)) {
            fragment.noDataAvailableTextView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.noDataAvailableTextView.setVisibility(View.GONE);
        fragment.reportsJson = report;
        // When the key is absent, the earlier count is kept rather than reset to 0.
        if (report.has("unansweredQuestionCount")) {
            fragment.unansweredQuestionCount = report.get("unansweredQuestionCount").getAsInt();
        }

        // Same path as tapping the day toggle: styles the toggles and draws the day report.
        fragment.onClick(fragment.reportsByDayTextView);
        // This runs after onClick, so scoreValues[2] is read once the day report has been drawn;
        // the int cast truncates, so 72.9 becomes 72 before it is mapped to a risk level.
        fragment.updateScoreDisplay(RiskLevel.riskLevelForRiskScore((int) fragment.scoreValues[2]), true);
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.riskScoreCall == null || fragment.riskScoreCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showError(AppEntry.getContext().getString(R.string.risk_score_reports_error));
        }
    }
}
