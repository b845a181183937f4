/*
 * Shows one single-choice EID quiz question and records the chosen answer. onCreateView reads the
 * arguments, looks ahead to the next question in AppEntry's shared list, fills the options adapter
 * and wires answer changes to the save button. On save, a question that is not the last stores its
 * answer in AppEntry and opens the next question through EIDQuestionUtil.openQuestion. The last
 * question instead sends every stored answer in one request, handled by EidQuizAnswerCallback.
 * position is 1-based and comes with totalQuestions from the arguments set by EIDQuestionUtil.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.EIDQuestionOptionsAdapter;
import com.gallevex.identitydefense.adapters.QuestionOptionsAdapterBase;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.EIDQuizQuestionAnswer;
import com.gallevex.identitydefense.model.EIDQuizUserAnswer;
import com.gallevex.identitydefense.viewcontrollers.questions.QuestionAnswerFragmentBase;

import java.util.List;

import retrofit2.Call;

import unnamed.EidQuizAnswerCallback;

/**
 * This class will display question in the format of
 *     Text question and single choice
 */
public class EIDQuestionAnswerFragment extends QuestionAnswerFragmentBase<EIDQuizQuestionAnswer> {

    /**
     * Created in createAnswersList, and gets its listener in onCreateView after that call.
     */
    public EIDQuestionOptionsAdapter optionsAdapter;
    /**
     * Kept so that onStop can cancel the final submit request if it is still running.
     */
    public Call<JsonObject> answerCall;

    public EIDQuestionAnswerFragment() {

    }


    @Override
    public boolean isAnswered() {
        return false;
    }

    /**
     * Needs questionAnswer to be set already, because its answers become the adapter's options.
     */
    @Override
    public void createAnswersList() {
        super.createAnswersList();
        optionsAdapter = new EIDQuestionOptionsAdapter();
        questionAnswerRecylerView.setAdapter(optionsAdapter);
        optionsAdapter.setOptionsList(questionAnswer.getAnswers());

    }

    @Override
    public void saveAnswer() {

        // The chosen answer is stored through AppEntry. A non-null nextQuestion means this is not
        // the last question, so the quiz moves on. On the last question, all stored answers are
        // sent in one request.
        if(nextQuestion != null) {
            // Stays false when no answer is selected, so an empty selection leads to handleError
            // instead of the next question.
            boolean result = false;
            if (answerIdList != null && answerIdList.size() > 0) {
                // Only the first ID is used because each question allows a single choice.
                Integer answerId = answerIdList.get(0);
                EIDQuizUserAnswer answer = new EIDQuizUserAnswer();
                answer.setQuestionId(questionAnswer.getQuestionId());
                answer.setAnswerId(answerId.toString());
                result = AppEntry.addEIDUserAnswer(answer);
            }

            if (result) {
                goToNextQuestion();
            } else {
                handleError();
            }
        } else {
            //Use API call for last quesiton
            if (answerIdList != null && answerIdList.size() > 0) {
                EIDQuizUserAnswer answer = new EIDQuizUserAnswer();
                answer.setQuestionId(questionAnswer.getQuestionId());
                answer.setAnswerId(answerIdList.get(0).toString());
                AppEntry.addEIDUserAnswer(answer);
            }
            // Here the result of addEIDUserAnswer is not checked, and the request is sent even if
            // no answer was stored.
            showProgress();

            ApiClientInterface api = ApiClient
                    .pdrClient()
                    .create(ApiClientInterface.class);

            // Sends the whole accumulated answer list from AppEntry, including the answer just
            // added above.
            answerCall = api.answerEidQuiz(AppEntry.getEidQuizUserAnswers());
            // Runs asynchronously; the callback gets this fragment so it can act on the response.
            answerCall.enqueue(new EidQuizAnswerCallback(this));
        }
    }

    /**
     * Save is enabled only when at least one answer ID is selected. The click listener is set
     * again on every call.
     */
    @Override
     public void enableOrDisableSaveButton() {

        if (saveItem != null) {
            saveItem.setEnabled(answerIdList != null && answerIdList.size() != 0);
            saveItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveAnswer();
                }
            });
        } else {
            saveItem.setEnabled(false);
        }

    }

    @Override
    public void goToNextQuestion() {
        EIDQuizQuestionAnswer next = getNextQuestion();
        if (next != null) {
            // position + 1 keeps the 1-based numbering for the next fragment.
            EIDQuestionUtil.openQuestion(getActivity(), nextQuestion, position + 1, totalQuestions, this);
        } else {
            goToDashboard();
        }
    }

    @Override
    public EIDQuizQuestionAnswer getNextQuestion() {

        // position is 1-based, so list index position is the following question. For example, with
        // 3 questions, position 1 returns index 1 (the second question) and position 3 returns
        // null.
        if (this.position == totalQuestions) {
            return null;
        }
        AppEntry app = (AppEntry)getActivity().getApplication();

        // Also returns null for an empty or missing list, or when position is past the list's end,
        // so get() below stays in range.
        if(AppEntry.getEidQuizQuestionAnswerList() == null || AppEntry.getEidQuizQuestionAnswerList().size() <= 0 ||
                this.position >= totalQuestions || this.position >= AppEntry.getEidQuizQuestionAnswerList().size()) {
            return null;
        }
        nextQuestion = AppEntry.getEidQuizQuestionAnswerList().get(this.position);
        return nextQuestion;
    }

    @Override
    public void enableOrDisableSkipButton() {
        // The close icon takes the place of the skip button and leaves the quiz for the dashboard.
        imgClose.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.GONE);
        skipButton.setEnabled(false);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDashboard();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Must come before every use of position, totalQuestions or questionAnswer below.
        parseCommonArguments();

        // Computed here so that saveAnswer can tell the last question by a null nextQuestion.
        nextQuestion = getNextQuestion();

        if (questionAnswer != null) {
            mainTitleView.setText(questionAnswer.getText());
            mainTitleView.setMovementMethod(new ScrollingMovementMethod());

            createAnswersList();

            // Each selection change stores the chosen IDs and the other text, then recomputes the
            // save button state.
            optionsAdapter.setAdapterListener(new QuestionOptionsAdapterBase.AnswersListener() {
                @Override
                public void onAnswerChanged(List<Integer> answersIds, String otherValueText) {
                    EIDQuestionAnswerFragment.this.answerIdList = answersIds;
                    otherValue = otherValueText;
                    enableOrDisableSaveButton();
                }
            });
        }

        // With 3 questions, positions 1 and 2 show the Next label and position 3 shows the Save
        // label.
        if(position < totalQuestions) {
            setTextViewWithString(saveItem, R.string.eid_button_next);
        } else {
            setTextViewWithString(saveItem, R.string.eid_button_save);
        }
        // Starts disabled until the listener reports a selection.
        saveItem.setEnabled(false);
        enableOrDisableSkipButton();

        return view;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops a pending answer submission so that its callback does not run after the fragment
        // stops.
        if (answerCall != null) { //Cancel if still active
            answerCall.cancel();
        }
    }
}
