/*
 * Holds a passport number and its last four characters, both mapped to JSON keys.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused") public class Passport implements Serializable {

  @Expose(deserialize = false, serialize = true) @SerializedName("number") public String number;
  @Expose @SerializedName("lastFour") public String lastFour;

  public Passport() {

  }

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

  public Passport(String number) {
    this.number = number;
  }
}
