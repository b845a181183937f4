/*
 * Read-only Gson pair of a Question and its Answer. The dashboard counts a question as unanswered
 * exactly when getAnswer returns null, so any answer object, even an empty one, counts as
 * answered.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A watch-list question with the user's answer, which is null while unanswered.
 */
public class QuestionAnswer implements Serializable {

    @Expose
    @SerializedName("question")
    public Question question;
    @Expose
    @SerializedName("answer")
    public Answer answer;

    public Question getQuestion() {
        return question;
    }

    public Answer getAnswer() {
        return answer;
    }
}
