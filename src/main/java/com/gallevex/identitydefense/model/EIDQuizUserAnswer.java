/*
 * Write-only Gson part of the quiz submission: setters fill a question id and the chosen answer
 * id, sent under questionId and answerId.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer chosen for one question of the verification quiz.
 */
public class EIDQuizUserAnswer implements Serializable {

    @Expose
    @SerializedName("questionId")
    public String questionId;
    @Expose
    @SerializedName("answerId")
    public String answerId;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Takes a String, while EIDQuizAnswerOption ids are int, so an option's id must be converted
     * first.
     */
    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
