/*
 * Handles the result of the dashboard's question-group request by writing into the
 * DashboardFragment that issued it. Both paths first check that the fragment's questionGroupsCall
 * exists and was not canceled, so late results are ignored. A non-null success response stores the
 * groups and resets the watchlist counters. Each group's unanswered count is then totalled and the
 * fragment is asked to load that group's questions. A failure either starts the token-expiry flow
 * or shows the dashboard error.
 */
package unnamed;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

import retrofit2.Response;

public class DashboardLoadCallback extends PDRCallback<QuestionGroup[]> {
    public final DashboardFragment fragment;

    public DashboardLoadCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failure(Throwable t) {
        if (fragment.questionGroupsCall != null && !fragment.questionGroupsCall.isCanceled()) {
            // An exception message of exactly "401" is treated as an expired token. Other failures
            // hide progress and show the error only while the fragment is attached and its
            // activity is not finishing.
            if ("401".equals(t.getMessage())) {
                fragment.tokenExpiredError();
            } else {
                fragment.hideProgress();
                if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                    fragment.showError(AppEntry.getContext().getString(R.string.dashboard_error), true);
                }
            }
        }
    }

    @Override
    public void success(Response<QuestionGroup[]> response) {
        if (fragment.questionGroupsCall != null && !fragment.questionGroupsCall.isCanceled()) {
            if (response != null) {
                fragment.questionGroups = response.body();
                fragment.watchListCount = 0;
                fragment.watchListTags.clear();
                fragment.watchListExtraCount = 0;
                fragment.loadedCategoryCount = 0;

                AppEntry.clearUnansweredAllQuestions();
            }
            //loading count
            for (QuestionGroup questionGroup : fragment.questionGroups) {
                // Sums unanswered counts across groups into watchListExtraCount; for example,
                // groups with 2 and 3 give 5. When response is null, the counters are not reset
                // and the loop runs over the groups the fragment already held.
                fragment.watchListExtraCount += questionGroup.getUnansweredQuestionCount();
                Log.d("", "Getting unanswered count=" + fragment.watchListExtraCount);
                fragment.loadQuestionsInGroup(questionGroup);
            }
        }
    }
}
