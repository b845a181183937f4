/*
 * Describes one factor affecting a credit score as read by Gson: its bureau, a factor type,
 * timestamps, an id and a nested CreditScoreTexts block taken from the texts key. It can be built
 * three ways: by Gson through the empty constructor, through the six-argument constructor, or by
 * chaining with methods that assign and return this.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Factor implements Serializable{

  @SerializedName("createdAt")
  @Expose
  public String createdAt;
  @SerializedName("updatedAt")
  @Expose
  public String updatedAt;
  @SerializedName("id")
  @Expose
  public String id;
  @SerializedName("bureau")
  @Expose
  public String bureau;
  /**
   * Typed as CreditScoreFactorType, so Gson converts the JSON value through that type's adapter
   * rather than storing raw text.
   */
  @SerializedName("factorType")
  @Expose
  public CreditScoreFactorType factorType;
  /**
   * Read from the key texts. The field, getter and setter use the longer name, while the fluent
   * method is withTexts.
   */
  @SerializedName("texts")
  @Expose
  public CreditScoreTexts creditScoreTexts;

  /**
   * No args constructor for use in serialization
   * 
   */
  public Factor() {
  }

  /**
   * 
   * @param id
   * @param updatedAt
   * @param creditScoreTexts
   * @param createdAt
   * @param factorType
   * @param bureau
   */
  public Factor(String createdAt, String updatedAt, String id, String bureau, CreditScoreFactorType factorType, CreditScoreTexts creditScoreTexts) {
    // The first four parameters are all strings in the order createdAt, updatedAt, id, bureau, so
    // swapping two of them still compiles and silently mixes the values.
    super();
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.id = id;
    this.bureau = bureau;
    this.factorType = factorType;
    this.creditScoreTexts = creditScoreTexts;
  }

  /**
   * 
   * @return
   *     The createdAt
   */
  public String getCreatedAt() {
    return createdAt;
  }

  /**
   * 
   * @return
   *     The updatedAt
   */
  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   * 
   * @return
   *     The id
   */
  public String getId() {
    return id;
  }

  /**
   * 
   * @return
   *     The bureau
   */
  public String getBureau() {
    return bureau;
  }

  /**
   * 
   * @return
   *     The factorType
   */
  public CreditScoreFactorType getFactorType() {
    return factorType;
  }

  /**
   * 
   * @return
   *     The creditScoreTexts
   */
  public CreditScoreTexts getCreditScoreTexts() {
    return creditScoreTexts;
  }

  /**
   * 
   * @param createdAt
   *     The createdAt
   */
  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * 
   * @param updatedAt
   *     The updatedAt
   */
  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  /**
   * 
   * @param id
   *     The id
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * 
   * @param bureau
   *     The bureau
   */
  public void setBureau(String bureau) {
    this.bureau = bureau;
  }

  /**
   * 
   * @param factorType
   *     The factorType
   */
  public void setFactorType(CreditScoreFactorType factorType) {
    this.factorType = factorType;
  }

  /**
   * 
   * @param creditScoreTexts
   *     The creditScoreTexts
   */
  public void setCreditScoreTexts(CreditScoreTexts creditScoreTexts) {
    this.creditScoreTexts = creditScoreTexts;
  }

  /**
   * Each with method writes one field and returns this instance, so new
   * Factor().withId(a).withBureau(b) yields a single object with both set; nothing is copied or
   * validated.
   */
  public Factor withBureau(String bureau) {
    this.bureau = bureau;
    return this;
  }

  public Factor withCreatedAt(String createdAt) {
    this.createdAt = createdAt;
    return this;
  }

  public Factor withFactorType(CreditScoreFactorType factorType) {
    this.factorType = factorType;
    return this;
  }

  public Factor withId(String id) {
    this.id = id;
    return this;
  }

  public Factor withTexts(CreditScoreTexts creditScoreTexts) {
    this.creditScoreTexts = creditScoreTexts;
    return this;
  }

  /**
   * setUpdatedAt writes the same field without returning anything, so only this form chains.
   */
  public Factor withUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

}
