/*
 * Holds a quiz: its quiz and transaction ids, the same two values EIDQuizUserAnswers takes in its
 * constructor, plus its questions.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EIDVerificationQuiz implements Serializable {

  public String quizId;
  public String transactionId;
  /**
   * Has no default value, so questions is null until set or deserialized.
   */
  public ArrayList<EIDQuizQuestionAnswer> questions;

  public ArrayList<EIDQuizQuestionAnswer> getQuestions() {
    return questions;
  }

  public String getQuizId() {
    return quizId;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setQuestions(ArrayList<EIDQuizQuestionAnswer> questions) {
    this.questions = questions;
  }

  public void setQuizId(String quizId) {
    this.quizId = quizId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

}
