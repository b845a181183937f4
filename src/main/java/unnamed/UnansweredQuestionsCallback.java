/*
 * Receives the result of the unanswered-questions request and does nothing once the fragment's
 * questionsCall is null or canceled. A failure whose message is "401" goes to tokenExpiredError;
 * other failures show a load error if the fragment is still attached. A success stores the groups,
 * resets the counters and adds each group while summing unanswered questions.
 */
package unnamed;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.viewcontrollers.questions.UnAnsweredQuestionsAllFragment;

import retrofit2.Response;

/**
 * Handles response from the questions api.
 */
public class UnansweredQuestionsCallback extends PDRCallback<QuestionGroup[]> {
    public final UnAnsweredQuestionsAllFragment fragment;

    /**
     * Instantiates a new unanswered questions callback.
     */
    public UnansweredQuestionsCallback(UnAnsweredQuestionsAllFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Responds to failure status codes
     */
    @Override
    public void failure(Throwable t) {
        if (fragment.questionsCall != null && !fragment.questionsCall.isCanceled()) {
            if ("401".equals(t.getMessage())) {
                fragment.tokenExpiredError();
            } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showLoadError(AppEntry.getContext().getString(R.string.generic_load_error));
            }
        }
    }

    /**
     * Responds to success status codes
     */
    @Override
    public void success(final Response<QuestionGroup[]> response) {
        if (this.fragment.questionsCall != null && !this.fragment.questionsCall.isCanceled()) {
            // With a null response the fields are not reset, and the groups already on the
            // fragment are iterated again, adding to the existing count.
            if (response != null) {
                this.fragment.questionGroups = response.body();
                this.fragment.pageState = 2;
                this.fragment.unansweredCount = 0;
                this.fragment.loadedCount = 0;
                // The unanswered questions stored in AppEntry are cleared before the groups are
                // added again.
                AppEntry.clearUnansweredAllQuestions();
            }

            for (QuestionGroup group : this.fragment.questionGroups) {

// set the total unanswered count.
                this.fragment.unansweredCount += group.getUnansweredQuestionCount();
                Log.d(UnAnsweredQuestionsAllFragment.TAG, "Getting unanswered count=" + this.fragment.unansweredCount);
                this.fragment.addGroup(group);
            }
        }
    }
}
