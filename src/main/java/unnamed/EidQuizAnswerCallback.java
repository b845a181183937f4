/*
 * Turns the reply to the quiz submission into a result page, using EIDErrorHelper to build the
 * result and EIDQuestionUtil to open it.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.viewcontrollers.eid.EIDErrorHelper;
import com.gallevex.identitydefense.viewcontrollers.eid.EIDQuestionAnswerFragment;
import com.gallevex.identitydefense.viewcontrollers.eid.EIDQuestionUtil;

import retrofit2.Response;

/**
 * Handles the submitted identity quiz. Success opens the success page; a failure is turned into
 * an EID error (soft fail, hard fail, too many attempts or server error) and opens the result
 * page for it. Results of a cancelled call only hide the progress.
 */
public class EidQuizAnswerCallback extends PDRCallback<JsonObject> {

    public final EIDQuestionAnswerFragment fragment;

    public EidQuizAnswerCallback(EIDQuestionAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<JsonObject> response) {
        fragment.hideProgress();
        if (fragment.answerCall == null || fragment.answerCall.isCanceled()) return;
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        // Success does not read the body: getEIDVerificationError(true, null) builds the success
        // result without a throwable.
        EIDQuestionUtil.goToResultPage(fragment.getActivity(), EIDErrorHelper.getEIDVerificationError(true, null));
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        // Progress is hidden before the cancel check, so a dropped result still clears it. A 401
        // is handled even when the screen is gone.
        if (fragment.answerCall == null || fragment.answerCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            // The throwable is passed on so that EIDErrorHelper chooses the error result from it.
            EIDQuestionUtil.goToResultPage(fragment.getActivity(), EIDErrorHelper.getEIDVerificationError(false, t));
        }
    }
}
