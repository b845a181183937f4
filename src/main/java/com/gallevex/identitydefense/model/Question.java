/*
 * Holds one question: its label, owning group, selectable options and the ids of the special none
 * and other choices. QuestionHelper reads the options list to turn selected option ids into
 * labels.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {
  public QuestionGroup group;
  public String id;
  public boolean includesNone;
  public String label;
  public int noneId;
  /**
   * May be null when nothing has set it, yet QuestionHelper iterates it whenever an answer has
   * option ids, so it must be non-null in that case.
   */
  public ArrayList<Option> options;
  public int otherId;
  public boolean singleSelection;

  public QuestionGroup getGroup() {
    return group;
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public int getNoneId() {
    return noneId;
  }

  public ArrayList<Option> getOptions() {
    return options;
  }

  public int getOtherId() {
    return otherId;
  }

  public boolean isIncludesNone() {
    return includesNone;
  }

  public boolean isSingleSelection() {
    return singleSelection;
  }

  public void setGroup(QuestionGroup group) {
    this.group = group;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIncludesNone(boolean includesNone) {
    this.includesNone = includesNone;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setNoneId(int noneId) {
    this.noneId = noneId;
  }

  public void setOptions(ArrayList<Option> options) {
    this.options = options;
  }

  public void setOtherId(int otherId) {
    this.otherId = otherId;
  }

  public void setSingleSelection(boolean singleSelection) {
    this.singleSelection = singleSelection;
  }
}
