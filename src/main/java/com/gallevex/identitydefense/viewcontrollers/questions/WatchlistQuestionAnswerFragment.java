/*
 * One screen of the watchlist questionnaire: it shows a question with its options, records the
 * user's selection, posts it to the API and then moves on. Inherited state (questionAnswer,
 * position, totalQuestions, answerIdList, otherValue, saveItem, nextQuestion) is shared with
 * QuestionAnswerFragmentBase. onCreateView reads the arguments, computes nextQuestion, then builds
 * the options list. The mode decides where the next question comes from: the app-wide unanswered
 * list, or the current category's answered or unanswered list held by AppEntry. After a save,
 * goToNextQuestion opens the next question, the category's detail page or the categories list,
 * depending on mode, nextQuestion and questionGroup.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.QuestionOptionsAdapter;
import com.gallevex.identitydefense.adapters.QuestionOptionsAdapterBase;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.Answer;
import com.gallevex.identitydefense.model.Question;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.model.UnAnsweredQuestionAnswer;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import unnamed.AnswerSaveCallback;

public class WatchlistQuestionAnswerFragment extends QuestionAnswerFragmentBase<QuestionAnswer>{

    /**
     * Values of mode. The categories branches compare against 1 and 2, and any other value follows
     * the unanswered-all path.
     */
    static public final int MODE_CATEGORY_ANSWERED = 1;
    static public final int MODE_CATEGORY_UNANSWERED = 2;
    static public final int MODE_UNANSWERED_ALL = 3;
    public static final String TAG = WatchlistQuestionAnswerFragment.class.getSimpleName();

    public final static String QUESTION_GROUP_OBJECT = "questionGroup";
    public final static String MODE_KEY = "mode";

    public QuestionOptionsAdapter optionsAdapter;


    /**
     * Stays 0 when the arguments lack MODE_KEY, because getInt returns 0 for a missing key. With
     * 0, getNextQuestion finds nothing, and goToNextQuestion takes the non-category paths.
     */
    public int mode = 0;

    /**
     * The pending save request, if any; onStop cancels it.
     */
    public Call<JsonObject> answerCall;

    public QuestionGroup questionGroup;

    @Override
    public void createAnswersList() {
        super.createAnswersList();
        // The adapter needs the question's selection rule and the ids of its special "other" and
        // "none" options when it is created.
        optionsAdapter = new QuestionOptionsAdapter(questionAnswer.getQuestion().isSingleSelection(),
                questionAnswer.getQuestion().getOtherId(),
                questionAnswer.getQuestion().getNoneId());

        questionAnswerRecylerView.setAdapter(optionsAdapter);

        optionsAdapter.setOptionsList(questionAnswer.getQuestion().getOptions());

        // For an already answered question, the adapter is seeded with the saved option ids and
        // other-text value.
        if(questionAnswer.getAnswer() != null){
            optionsAdapter.setAnswerOptionsList(Arrays.asList(questionAnswer.getAnswer().getOptionIds()));
            optionsAdapter.setAnswerOtherValue(questionAnswer.getAnswer().getOtherValue());
        }

        // Save starts disabled, even for a prefilled answer, until the listener reports a change.
        saveItem.setEnabled(false);

        enableOrDisableSkipButton();

        // Each selection change copies the adapter's ids and other text into the inherited fields
        // that saveAnswer reads, then re-evaluates the save button.
        optionsAdapter.setAdapterListener(new QuestionOptionsAdapterBase.AnswersListener() {
            @Override
            public void onAnswerChanged(List<Integer> answerIdList, String otherValue) {
                WatchlistQuestionAnswerFragment.this.answerIdList = answerIdList;
                WatchlistQuestionAnswerFragment.this.otherValue = otherValue;
                enableOrDisableSaveButton();
            }
        });
        // Scrolls the options back to the first row, with no offset.
        answersListLinearLayoutManager.scrollToPositionWithOffset(0, 0);

        // Records whether the question had an answer when it was shown, before any change the user
        // makes.
        isAnsweredAlready = isAnswered();
    }

    @Override
    public void enableOrDisableSaveButton() {
        if (saveItem != null) {
            // A null or empty selection keeps save disabled. Each non-empty change sets the
            // button's click listener again, and that listener calls saveAnswer.
            if (answerIdList == null || answerIdList.size() == 0) {
                saveItem.setEnabled(false);
            } else {
                saveItem.setEnabled(true);
                saveItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        saveAnswer();
                    }
                });
            }
        }
    }

    @Override
    public void goToNextQuestion(){

        // The next question is opened with position + 1 and the same totalQuestions, mode and
        // group, so the counters carry forward. For example, after position 2 of 5 the next screen
        // gets position 3.
        Log.d(TAG, "Position =" + position + "Total items=" + totalQuestions);

        if(nextQuestion !=null) {
            // Outside the two category modes, the question group may be null and is passed along
            // as is.
            if(mode !=MODE_CATEGORY_ANSWERED && mode !=MODE_CATEGORY_UNANSWERED){
                Log.d(TAG, "Going to next question in unanswered all mode");
                WatchlistUtil.openQuestion(getActivity(), nextQuestion, position+1, totalQuestions, mode, questionGroup);
            } else {
                // In category mode a null group has no detail page to return to, so the flow falls
                // back to the categories list.
                if(questionGroup !=null) {
                    Log.d(TAG, "Going to next question in category mode");
                    WatchlistUtil.openQuestion(getActivity(), nextQuestion, position + 1, totalQuestions, mode, questionGroup);
                } else {
                    Log.d(TAG, "Category mode question group was empty so going to categories list page");
                    goToCategoriesList();
                }
            }
        }
        else{
            // With no next question, the unanswered-all flow ends on the categories list, while
            // category flows return to that category's detail page.
            if(mode !=MODE_CATEGORY_ANSWERED && mode !=MODE_CATEGORY_UNANSWERED) {
                Log.d(TAG, "Next question was not found");

                goToCategoriesList();
            } else {
                if(questionGroup !=null) {
                    Log.d(TAG, "In category mode, and next question is null so going to main category page");

                    Log.d(TAG, "Going back to main category page");
                        // The detail page is rebuilt from the group, and its onResume requests the
                        // group's questions again.
                        WatchlistCategoryDetailsFragment nextFrag = WatchlistCategoryDetailsFragment.newInstance(questionGroup);

                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_layout, nextFrag)
                                .commit();
                } else {
                    Log.d(TAG, "Category mode, next question and question group was empty so going to categories list page");
                    goToCategoriesList();
                }


            }
        }
    }

    @Override
    public boolean isAnswered(){

        // An empty option-id array still counts as answered; only a missing answer or null ids do
        // not.
        return (questionAnswer.getAnswer() !=null && questionAnswer.getAnswer().getOptionIds() !=null);
    }

    /**
     * Precondition: the host activity is a NavigationActivity, otherwise the cast throws.
     */
    public final void goToCategoriesList() {
        ((NavigationActivity)getActivity()).goToWatchList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState){

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Without arguments, the base view is returned with no title or options.
        if(getArguments() !=null){
            // The base class's argument parsing runs first. mode must also be read before
            // getNextQuestion, which branches on it.
            parseCommonArguments();
            // May be null; goToNextQuestion checks for that in category mode.
            questionGroup = (QuestionGroup)getArguments().get(QUESTION_GROUP_OBJECT);
            mode = getArguments().getInt(MODE_KEY);

            Log.d(TAG, "Mode=" + mode);

            nextQuestion = getNextQuestion();

            mainTitleView.setText(questionAnswer.getQuestion().getLabel());
            createAnswersList();
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

        if(answerCall !=null) {
            answerCall.cancel();
        }
    }


    @Override
    public void saveAnswer() {
        // Save is disabled while the request is in flight, so another tap cannot submit it again.
        showProgress();
        saveItem.setEnabled(false);

        Answer answer = new Answer(Utilities.listToPrimitives(answerIdList), otherValue);

        Question question = questionAnswer.getQuestion();

        // The body is an array holding a single object. For example, options 4 and 7 with other
        // text "x" on question 12 give [{"questionId":12,"optionIds":[4,7],"otherValue":"x"}].
        JsonArray outerArray = new JsonArray();

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("questionId", question.getId());
        jsonBody.add("optionIds", new Gson().toJsonTree(answer.getOptionIds()));
        jsonBody.addProperty("otherValue", answer.getOtherValue());
        outerArray.add(jsonBody);

        answerCall = ApiClient.pdrClient().create(ApiClientInterface.class).answerQuestion(outerArray);

        // AnswerSaveCallback receives this fragment and handles the reply.
        answerCall.enqueue(new AnswerSaveCallback(this));
    }

    @Override
    public QuestionAnswer getNextQuestion() {
        // Reset first, so a lookup that fails returns null instead of the value from an earlier
        // call.
        nextQuestion = null;

        Log.d(TAG, "Attempting to get next question with pos=" + position + " totalQuestions=" + totalQuestions);

        // Reaching the last position means there is no next question. For example, position 5 of
        // totalQuestions 5 returns null at once.
        if(position ==totalQuestions)
            return nextQuestion;

        AppEntry app = (AppEntry)getActivity().getApplication();

        // position is used directly as the index into the chosen list. For example, position 2
        // reads the entry at index 2, if that index is below both totalQuestions and the list
        // size.
        if(mode !=MODE_CATEGORY_ANSWERED && mode !=MODE_CATEGORY_UNANSWERED) {
            if(mode ==MODE_UNANSWERED_ALL) {
                if (AppEntry.getUnAnsweredQuestionAnswersAllList() != null && AppEntry.getUnAnsweredQuestionAnswersAllList().size() > 0) {
                    if (position < totalQuestions && position < AppEntry.getUnAnsweredQuestionAnswersAllList().size()) {

                        // Entries in the app-wide list wrap their QuestionAnswer, and a null entry
                        // leaves the result null.
                        UnAnsweredQuestionAnswer questionAnswer = AppEntry.getUnAnsweredQuestionAnswersAllList().get(position);

                        if (questionAnswer != null) {
                            nextQuestion = questionAnswer.getQuestionAnswer();
                        }
                    }
                }
            }
        } else {
            // The category lists hold QuestionAnswer items directly. The mode chooses the
            // unanswered or answered list for the current category.
            if(mode ==MODE_CATEGORY_UNANSWERED) {
                if (AppEntry.getCurrentCategoryUnAnsweredList() != null && AppEntry.getCurrentCategoryUnAnsweredList().size() > 0) {
                    if (position < totalQuestions && position < AppEntry.getCurrentCategoryUnAnsweredList().size()) {
                        nextQuestion = AppEntry.getCurrentCategoryUnAnsweredList().get(position);
                    }
                }
            } else if(mode ==MODE_CATEGORY_ANSWERED){
                if (AppEntry.getCurrentCategoryAnsweredList() != null && AppEntry.getCurrentCategoryAnsweredList().size() > 0) {
                    if (position < totalQuestions && position < AppEntry.getCurrentCategoryAnsweredList().size()) {
                        nextQuestion = AppEntry.getCurrentCategoryAnsweredList().get(position);
                    }
                }
            }
        }

        return nextQuestion;
    }
}
