package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Same JSON keys as CurrentAddressTu, but dateReported is declared as a String here. Only street2
 * is left as an untyped Object.
 */
public class CurrentAddressXpn implements Serializable{

  @SerializedName("city")
  @Expose
  public String city;
  @SerializedName("dateReported")
  @Expose
  public String dateReported;
  @SerializedName("state")
  @Expose
  public String state;
  @SerializedName("street1")
  @Expose
  public String street1;
  /**
   * Gson picks the runtime type from the JSON value, so cast only after checking it.
   */
  @SerializedName("street2")
  @Expose
  public Object street2;
  @SerializedName("zip")
  @Expose
  public String zip;

  /**
   * 
   * @return
   *     The city
   */
  public String getCity() {
    return city;
  }

  /**
   * 
   * @return
   *     The dateReported
   */
  public String getDateReported() {
    return dateReported;
  }

  /**
   * 
   * @return
   *     The state
   */
  public String getState() {
    return state;
  }

  /**
   * 
   * @return
   *     The street1
   */
  public String getStreet1() {
    return street1;
  }

  /**
   * 
   * @return
   *     The street2
   */
  public Object getStreet2() {
    return street2;
  }

  /**
   * 
   * @return
   *     The zip
   */
  public String getZip() {
    return zip;
  }

  /**
   * 
   * @param city
   *     The city
   */
  public void setCity(String city) {
    this.city = city;
  }

  /**
   * 
   * @param dateReported
   *     The dateReported
   */
  public void setDateReported(String dateReported) {
    this.dateReported = dateReported;
  }

  /**
   * 
   * @param state
   *     The state
   */
  public void setState(String state) {
    this.state = state;
  }

  /**
   * 
   * @param street1
   *     The street1
   */
  public void setStreet1(String street1) {
    this.street1 = street1;
  }

  /**
   * 
   * @param street2
   *     The street2
   */
  public void setStreet2(Object street2) {
    this.street2 = street2;
  }

  /**
   * 
   * @param zip
   *     The zip
   */
  public void setZip(String zip) {
    this.zip = zip;
  }

}
