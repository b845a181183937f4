/*
 * Question data that holds both the form's configuration for a question and the user's answer
 * state.
 */
package norroren.com.voc;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as a Gson-filled question and as a locally built display row (IMAGE, TITLE,
 * SUB_TITLE, REQUIRED_FIELDS, SUBMIT, POWERED_BY_NORROREN, THANK_YOU) with only type and text set.
 * questionType is compared with equals, so it must not be null for parsed questions.
 */
public class FeedbackQuestionsModel {

    public String questionGroupId;
    public String id;
    public String feedbackId;
    public String questionText;
    public String questionLabel;
    public String questionType;
    public boolean numeric;
    /**
     * Read through getRequiredValue; any required question, base or topic, makes the generator add
     * the REQUIRED_FIELDS row.
     */
    public boolean required;
    public String minScale;
    public String maxScale;
    public String answerText;
    public String parentAnswerId;
    public String parentQuestionId;
    /**
     * Compared with the first visible DROP_DOWN's order to decide whether an NPS or SCALED
     * question is moved below the topic questions.
     */
    public int questionOrder;
    /**
     * Hidden questions are removed from the form model's question list on the first build.
     */
    public boolean hidden;
    /**
     * Must be non-null for DROP_DOWN questions; exactly one answer hides the drop-down.
     */
    public List<FeedbackAnswersModel> answers;
    public boolean hideCancelButton;
    /**
     * Starts as an empty list rather than null.
     */
    public List<FeedbackAnswersModel> selectedAnswers = new ArrayList<>();
    /**
     * On the topic drop-down, matched against topicAnswerId in dropDownDidSelectIndex to pick the
     * topic.
     */
    public String selectedAnswerId;
    public boolean markedAsInvalid;

    public String getAnswerText() {
        return answerText;
    }

    public boolean getHiddenValue(){
        return hidden;
    }

    public List<FeedbackAnswersModel> getAnswers() {
        return answers;
    }

    public String getId() {
        return id;
    }

    public int getQuestionOrder() {
        return questionOrder;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public boolean getRequiredValue(){
        return required;
    }

    public String getSelectedAnswerId() {
        return selectedAnswerId;
    }

    public void setSelectedAnswerId(String selectedAnswerId) {
        this.selectedAnswerId = selectedAnswerId;
    }

    public List<FeedbackAnswersModel> getSelectedAnswers() {
        return selectedAnswers;
    }

    public boolean isMarkedAsInvalid() {
        return markedAsInvalid;
    }

    public void setMarkedAsInvalid(boolean markedAsInvalid) {
        this.markedAsInvalid = markedAsInvalid;
    }

    public void setHideCancelButton(boolean hideCancelButton) {
        this.hideCancelButton = hideCancelButton;
    }
}
