/*
 * A question-and-answer pair for the info screen, built by its constructor and read through
 * getters. Its Gson annotations also let it be parsed from JSON.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A question and its answer on the credit-score info screen. question may be null.
 */
public class CreditScoreInfoItem implements Serializable {

    @Expose
    @SerializedName("question")
    public String question;
    @Expose
    @SerializedName("answer")
    public String answer;

    /**
     * Both values are stored as given, and null is accepted for either.
     */
    public CreditScoreInfoItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
