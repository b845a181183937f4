package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address as received under this model's keys. dateReported and street2 are typed Object, so Gson
 * fills them with whatever JSON shape arrives: string, number, map, list or null.
 */
public class CurrentAddressTu implements Serializable{

  @SerializedName("city")
  @Expose
  public String city;
  /**
   * Check the runtime type before casting. Unlike CurrentAddressXpn, this field is not declared as
   * a String.
   */
  @SerializedName("dateReported")
  @Expose
  public Object dateReported;
  @SerializedName("state")
  @Expose
  public String state;
  @SerializedName("street1")
  @Expose
  public String street1;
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
  public Object getDateReported() {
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
  public void setDateReported(Object dateReported) {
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
