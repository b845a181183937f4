/*
 * Gson target for the "fb" form object; fields are filled by matching JSON key names, so a renamed
 * field silently loses its value. The generator reads the logo, title, prologue, epilogue, topics
 * and questions from it.
 */
package norroren.com.voc;

import com.google.gson.Gson;

import java.util.List;

public class FeedbackInstanceModel {
    public int id;
    public int version;
    public String siteKey;
    public String feedbackId;
    public String name;
    public String form_description;
    public String logoPic;
    public String feedbackTitle;
    public String languageCode;
    public String prologueText;
    public String epilogueText;
    public String formConfig;
    public String topicQuestionId;
    public String topicQuestionText;
    public String topicGroupId;
    public String ratingQuestionId;
    public String npsQuestionId;
    public String createdDate;
    public String lastUpdateDate;
    public String publishedDate;
    public String publishedVersion;
    /**
     * getTopics and getQuestions return these lists themselves, so a caller that modifies them
     * changes the model.
     */
    public List<FeedbackTopicsModel> topics;
    public List<FeedbackQuestionsModel> questions;

    public String getFeedbackId() {
        return feedbackId;
    }

    public String getEpilogueText() {
        return epilogueText;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public String getName() {
        return name;
    }

    public List<FeedbackQuestionsModel> getQuestions() {
        return questions;
    }

    public String getPrologueText() {
        return prologueText;
    }

    public List<FeedbackTopicsModel> getTopics() {
        return topics;
    }

    public int getVersion() {
        return version;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getPublishedVersion() {
        return publishedVersion;
    }

    /**
     * Parses the formConfig string anew on each call and returns a fresh object; null when
     * formConfig is absent, and Gson throws JsonSyntaxException on malformed text.
     */
    public FeedbackFormConfigModel getFormConfigModel() {
        if(formConfig != null){
            Gson gson = new Gson();
            return gson.fromJson(formConfig, FeedbackFormConfigModel.class);
        }
        return null;
    }
}
