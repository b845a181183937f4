/*
 * Carries a full number and its last four characters as two separate JSON-mapped strings; nothing
 * here derives lastFour from number, so each must be set on its own.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Npi implements Serializable {

  @SuppressWarnings("unused") @Expose @SerializedName("lastFour") public String lastFour;
  @SuppressWarnings("unused") @Expose @SerializedName("number") public String number;

  public String getLastFour() {
    return lastFour;
  }

  public String getNumber() {
    return number;
  }

  public void setLastFour(String lastFour) {
    this.lastFour = lastFour;
  }

  public void setNumber(String number) {
    this.number = number;
  }
}
