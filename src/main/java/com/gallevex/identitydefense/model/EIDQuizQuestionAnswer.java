/*
 * One quiz question with its id, its text and the answer options offered for it, bound by field
 * name since nothing is annotated.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EIDQuizQuestionAnswer implements Serializable {

  public String questionId;
  public String text;
  /**
   * Null until set or filled from data; the getter hands out the live list.
   */
  public ArrayList <EIDQuizAnswerOption> answers;

  public ArrayList<EIDQuizAnswerOption> getAnswers() {
    return answers;
  }

  public String getQuestionId() {
    return questionId;
  }

  public String getText() {
    return text;
  }

  public void setAnswers(ArrayList<EIDQuizAnswerOption> answers) {
    this.answers = answers;
  }

  public void setQuestionId(String questionId) {
    this.questionId = questionId;
  }

  public void setText(String text) {
    this.text = text;
  }

}
