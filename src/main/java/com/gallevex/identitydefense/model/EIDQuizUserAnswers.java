/*
 * Collects chosen answers for one quiz, keyed by a transaction id and a quiz id.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EIDQuizUserAnswers implements Serializable {

  public String transactionId;
  public String quizId;
  public ArrayList<EIDQuizUserAnswer> answers;

  public EIDQuizUserAnswers(String transactionId, String quizId){

    this.transactionId = transactionId;
    this.quizId = quizId;
    // Starting with an empty list lets addAnswer work right after construction.
    answers = new ArrayList<>();

  }

  /**
   * Appends in call order with no duplicate check, so answering one question twice keeps both
   * entries. After setAnswers(null) this throws NullPointerException.
   */
  public void addAnswer(EIDQuizUserAnswer eidQuizUserAnswer){

    answers.add(eidQuizUserAnswer);

  }

  public ArrayList<EIDQuizUserAnswer> getAnswers() {
    return answers;
  }

  public String getQuizId() {
    return quizId;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setAnswers(ArrayList<EIDQuizUserAnswer> answers) {
    this.answers = answers;
  }

  public void setQuizId(String quizId) {
    this.quizId = quizId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

}
