/*
 * Holds the parts of a person's name as plain strings that Gson reads from and writes to JSON
 * under the key named on each field. The composed forms firstAndLast and fullName are stored on
 * their own and are never built from the parts, so setting first or last leaves them unchanged.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Name implements Serializable {

  @SuppressWarnings("unused") @Expose @SerializedName("first") public String first;
  @SuppressWarnings("unused") @Expose @SerializedName("last") public String last;
  @SuppressWarnings("unused") @Expose @SerializedName("middle") public String middle;
  @SuppressWarnings("unused") @Expose @SerializedName("suffix") public String suffix;
  @SuppressWarnings({ "unused", "RedundantSuppression" }) @Expose @SerializedName("firstAndLast") public String firstAndLast;
  @SuppressWarnings({ "unused", "RedundantSuppression" }) @Expose @SerializedName("fullName") public String fullName;

  /**
   * Leaves every field null, which is the state Gson-created instances start from before JSON keys
   * are applied.
   */
  public Name() {
  }

  public String getFirst() {
    return first;
  }

  public String getFirstAndLast() {
    return firstAndLast;
  }

  public String getFullName() {
    return fullName;
  }

  public String getLast() {
    return last;
  }

  public String getMiddle() {
    return middle;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setFirst(String first) {
    this.first = first;
  }

  public void setFirstAndLast(String firstAndLast) {
    this.firstAndLast = firstAndLast;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public void setLast(String last) {
    this.last = last;
  }

  public void setMiddle(String middle) {
    this.middle = middle;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  /**
   * Sets only first and last; middle, suffix and both composed forms stay null until set.
   */
  @SuppressWarnings("unused")
  public Name(String first, String last) {
    this.first = first;
    this.last = last;
  }
}
