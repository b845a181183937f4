/*
 * Gson target for one topic of the form; its questions are appended to the form rows while it is
 * selected.
 */
package norroren.com.voc;

import java.util.List;

public class FeedbackTopicsModel {
    public int id;
    public String feedbackId;
    public String topicText;
    /**
     * Links the topic to the drop-down answer whose id the user selected; questionsForTopic also
     * groups topics by this id.
     */
    public String topicAnswerId;
    /**
     * dropDownTopicForIndex treats a drop-down row index as this value.
     */
    public int topicOrder;
    public String selectedAnswerId;
    public boolean displayLabel;
    public boolean displayValue;
    public boolean isDefault;
    public List<FeedbackQuestionsModel> questions;

    public List<FeedbackQuestionsModel> getQuestions() {
        return questions;
    }

    public String getSelectedAnswerId() {
        return selectedAnswerId;
    }

    public void setSelectedAnswerId(String selectedAnswerId) {
        this.selectedAnswerId = selectedAnswerId;
    }

    public String getTopicAnswerId() {
        return topicAnswerId;
    }

    public int getTopicOrder() {
        return topicOrder;
    }

    public String getTopicText() {
        return topicText;
    }
}
