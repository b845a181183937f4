/*
 * Result handler for the request that saves a watchlist answer; the fragment's answerCall decides
 * whether a result still counts.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistQuestionAnswerFragment;

import retrofit2.Response;

/**
 * Handles the saved watchlist answer: on success the flow moves on to the next question, on
 * failure save is enabled again so the user can retry. Results of a cancelled call are dropped.
 */
public class AnswerSaveCallback extends PDRCallback<JsonObject> {

    public final WatchlistQuestionAnswerFragment fragment;

    public AnswerSaveCallback(WatchlistQuestionAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<JsonObject> response) {
        // Progress is hidden before any early return, so it never stays on screen.
        fragment.hideProgress();
        // A null or cancelled answerCall means the request was dropped, so the result is ignored.
        if (fragment.answerCall == null || fragment.answerCall.isCanceled()) return;
        // Moving on needs a live activity, so a detached fragment drops the success without any
        // message.
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        fragment.goToNextQuestion();
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.answerCall == null || fragment.answerCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            // Runs without the attachment check that the other errors get.
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.enableOrDisableSaveButton();
            fragment.handleError();
        }
    }
}
