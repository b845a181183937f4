/*
 * Wraps one QuestionAnswer together with a flag for showing group information, which starts true
 * unless the constructor taking a boolean sets it. It is not Serializable, unlike the other model
 * types here.
 */
package com.gallevex.identitydefense.model;

public class UnAnsweredQuestionAnswer {
    public QuestionAnswer questionAnswer;
    public boolean showGroupInfo = true;

    public UnAnsweredQuestionAnswer(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    /**
     * Delegates to the wrapped QuestionAnswer, so it throws NullPointerException when
     * questionAnswer is null.
     */
    public Question getQuestion() {
        return this.questionAnswer.getQuestion();
    }

    public QuestionAnswer getQuestionAnswer() {
        return this.questionAnswer;
    }

    public boolean isShowGroupInfo() {
        return this.showGroupInfo;
    }

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public void setShowGroupInfo(boolean showGroupInfo) {
        this.showGroupInfo = showGroupInfo;
    }

    public UnAnsweredQuestionAnswer(QuestionAnswer questionAnswer, boolean showGroupInfo) {
        this.questionAnswer = questionAnswer;
        this.showGroupInfo = showGroupInfo;
    }

    public UnAnsweredQuestionAnswer(QuestionGroup questionGroup, QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }
}
