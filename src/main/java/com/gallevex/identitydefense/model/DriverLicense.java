package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverLicense implements Serializable{

  @SerializedName("lastFour")
  @Expose
  public String lastFour;

  @SerializedName("number")
  @Expose(serialize = true, deserialize = false)
  public String number;

  /**
   * No args constructor for use in serialization
   * 
   */
  public DriverLicense() {
  }

  /**
   *
   * @param number
   */
  public DriverLicense(String number) {
    super();
    this.number = number;
  }
  
  /**
   * 
   * @return
   *     The lastFour
   */
  public String getLastFour() {
    return lastFour;
  }

  /**
   *
   * @return
   *     The number
   */
  public String getNumber() {
    return number;
  }

  /**
   * 
   * @param lastFour
   *     The lastFour
   */
  public void setLastFour(String lastFour) {
    this.lastFour = lastFour;
  }

  /**
   *
   * @param number
   *     The number
   */
  public void setNumber(String number) {
    this.number = number;
  }

}
