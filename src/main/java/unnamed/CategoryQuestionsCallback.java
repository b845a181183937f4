/*
 * Handles the reply that lists one question group's questions. Each question goes into the
 * answered or the unanswered list. The two lists and their sizes are then stored on the fragment,
 * on its question group and in the AppEntry current-category state, and the adapters, count labels
 * and blocks are redrawn. A result is dropped when the fragment's questionsCall is null or
 * cancelled, or when the screen is gone. A failure shows a snackbar, or for a 401 message goes to
 * the token-expired handling.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistCategoryDetailsFragment;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Splits one group's questions into answered and unanswered lists and shows them. The lists are
 * also kept in AppEntry, where the answer screen finds the next question of the category.
 */
public class CategoryQuestionsCallback extends PDRCallback<QuestionAnswer[]> {

    /**
     * The screen whose questionsCall decides whether a result still counts, and whose lists,
     * counts, adapters and views are filled from it.
     */
    public final WatchlistCategoryDetailsFragment fragment;

    public CategoryQuestionsCallback(WatchlistCategoryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<QuestionAnswer[]> response) {
        // A null or cancelled questionsCall means the request no longer belongs to the screen, so
        // the result is dropped before anything is touched.
        if (fragment.questionsCall == null || fragment.questionsCall.isCanceled()) return;
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        if (response.body() == null) {
            fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.watchlist_error));
            return;
        }

        ArrayList<QuestionAnswer> answered = new ArrayList<>();
        ArrayList<QuestionAnswer> unanswered = new ArrayList<>();
        // A question whose answer is null, or whose answer has null option ids, counts as
        // unanswered. For example, three questions with one answered give lists of sizes 1 and 2.
        for (QuestionAnswer questionAnswer : response.body()) {
            // Same test as WatchlistQuestionAnswerFragment.isAnswered.
            if (questionAnswer.getAnswer() != null && questionAnswer.getAnswer().getOptionIds() != null) {
                answered.add(questionAnswer);
            } else {
                unanswered.add(questionAnswer);
            }
        }

        fragment.answeredQuestions = answered;
        fragment.unAnsweredQuestions = unanswered;
        fragment.answeredCount = answered.size();
        fragment.unAnsweredCount = unanswered.size();
        fragment.questionGroup.setAnsweredQuestionCount(answered.size());
        fragment.questionGroup.setUnansweredQuestionCount(unanswered.size());
        // AppEntry gets the group only after its answered and unanswered counts are set, so the
        // stored group carries the new counts.
        AppEntry.setCurrentCategory(fragment.questionGroup);
        AppEntry.setCurrentCategoryAnsweredList(answered);
        AppEntry.setCurrentCategoryUnAnsweredList(unanswered);

        fragment.answeredAdapter.setQuestionAnswerList(answered);
        fragment.unAnsweredAdapter.setQuestionAnswerList(unanswered);
        fragment.answeredQuestionsCountTextView.setText(String.valueOf(answered.size()));
        fragment.unAnsweredQuestionsCountTextView.setText(String.valueOf(unanswered.size()));
        // An empty answered list hides its block. The unanswered block is made visible only when
        // hideUnAnsweredBlockIfNone returns false, so that method decides the hidden case.
        fragment.answeredBlock.setVisibility(answered.isEmpty() ? View.GONE : View.VISIBLE);
        if (!fragment.hideUnAnsweredBlockIfNone()) {
            fragment.unAnsweredBlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failure(Throwable t) {
        // Unlike success, a failure checks only the call before the 401 test, so the token-expired
        // path runs even when the fragment is no longer added.
        if (fragment.questionsCall == null || fragment.questionsCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.watchlist_error));
        }
    }
}
