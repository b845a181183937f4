/*
 * Callback for the watchlist questions request of the threat questions fragment. Both branches act
 * only while the fragment's questionsCall is set and not canceled, so a canceled request leaves
 * the screen unchanged. On success it stores the question groups, resets paging state and totals
 * the unanswered questions. When the fragment is attached it also shows the watchlist button and
 * fills the category filter.
 */
package unnamed;

import android.view.View;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.viewcontrollers.questions.ThreatQuestionsFragment;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistUtil;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Response;

public class WatchlistQuestionsCallback extends PDRCallback<QuestionGroup[]> {

    public final ThreatQuestionsFragment fragment;


    public WatchlistQuestionsCallback(ThreatQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failure(Throwable t) {
        if (fragment.questionsCall != null && !fragment.questionsCall.isCanceled()) {
            // A failure whose message is exactly "401" is handled as an expired token; any other
            // failure shows the generic watchlist error.
            if ("401".equals(t.getMessage())) {
                fragment.tokenExpiredError();
            } else {
                fragment.showErrorMessage(AppEntry.getContext().getString(R.string.watchlist_error));
            }
        }
    }

    @Override
    public void success(Response<QuestionGroup[]> response) {
        if (fragment.questionsCall != null && !fragment.questionsCall.isCanceled() && response.body() != null) {
            fragment.questionGroups = response.body();
            fragment.loadStage = 2;
            fragment.pageIndex = 0;
            fragment.groupIndex = 0;
            fragment.questions = new ArrayList<>();
            fragment.questions.clear();
            for (QuestionGroup questionGroup : response.body()) {
                int unanswered = questionGroup.getUnansweredQuestionCount();
                // unansweredCount is added to and not reset here, so groups with 2 and 3
                // unanswered raise it by 5 on top of any earlier total.
                fragment.unansweredCount += unanswered;
                Log.d(ThreatQuestionsFragment.TAG, questionGroup.toString());
            }
            if (fragment.isAdded()) {
                // The button is only made visible and enabled when something is unanswered; it is
                // not hidden here when the count is zero.
                if(fragment.unansweredCount > 0){
                    fragment.watchlistButton.setVisibility(View.VISIBLE);
                    fragment.watchlistButton.setEnabled(true);
                    fragment.showUnansweredCount(fragment.unansweredCount);
                    fragment.watchlistButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WatchlistUtil.openAllUnansweredQuestions(fragment.getActivity());
                        }
                    });
                }
                ArrayList<QuestionGroup> groups = new ArrayList<>();
                groups.addAll(Arrays.asList(response.body()));
                fragment.categoryFilter.setCategoriesList(groups);
            }
        }
        // Progress is hidden even when the call was canceled or the body was null.
        fragment.hideProgress();
    }
}
