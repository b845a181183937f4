/*
 * Groups questions under an id, name and description, with counters of answered and unanswered
 * questions that callers update through setters; nothing here recomputes the counters from real
 * answers. The only constructor takes id, name and description, and only the two counters have
 * setters.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class QuestionGroup implements Serializable {

  public int answeredQuestionCount;
  public String groupDescription;
  public int id;
  public String name;
  public int unansweredQuestionCount;

  public int getAnsweredQuestionCount() {
    return answeredQuestionCount;
  }

  public String getGroupDescription() {
    return groupDescription;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public int getUnansweredQuestionCount() {
    return unansweredQuestionCount;
  }

  public void setAnsweredQuestionCount(int answeredQuestionCount) {
    this.answeredQuestionCount = answeredQuestionCount;
  }

  public void setUnansweredQuestionCount(int unansweredQuestionCount) {
    this.unansweredQuestionCount = unansweredQuestionCount;
  }

  /**
   * Builds a five-line dump with one labelled field per line, each ending in a newline; for
   * example, id 3 gives the first line QuestionGroup id:3.
   */
  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("QuestionGroup id:").append(id).append("\n");
    sb.append("Name: ").append(name).append("\n");
    sb.append("GroupDescription: ").append(groupDescription).append("\n");
    sb.append("UnansweredQuestionCount: ").append(unansweredQuestionCount).append("\n");
    sb.append("AnsweredQuestionCount: ").append(answeredQuestionCount).append("\n");

    return sb.toString();
  }

  public QuestionGroup(int id, String name, String groupDescription) {
    this.id = id;
    this.name = name;
    this.groupDescription = groupDescription;
  }
}
