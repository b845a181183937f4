/*
 * Holds one credit card record exchanged through Gson. Every value, including dates and expiry, is
 * kept as a raw string, and nothing is parsed or checked here. Each field can be written through
 * its setter or through a with method; both write the same public field, and the with methods
 * return the same instance so several assignments chain in one expression. The class implements
 * Serializable and fixes its own version id.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DarkwebCreditCard implements Serializable{

  /**
   * Pinning the serialization id keeps previously serialized instances readable after fields are
   * added. Changing the number makes Java deserialization of older forms fail with
   * InvalidClassException.
   */
  public static final long serialVersionUID = -289768853065385295L;

  /**
   * Every field carries Expose, so a Gson instance that excludes unannotated fields still reads
   * and writes all of them; Gson skips the static id either way.
   */
  @SerializedName("cardBank")
  @Expose
  public String cardBank;
  @SerializedName("cardPhone")
  @Expose
  public String cardPhone;
  /**
   * Timestamps stay in whatever text form the JSON holds, so comparing or sorting them needs
   * parsing by the caller.
   */
  @SerializedName("createdAt")
  @Expose
  public String createdAt;
  @SerializedName("description")
  @Expose
  public String description;
  /**
   * Month and year arrive as separate strings, so any leading zero sent in the JSON is kept as is.
   */
  @SerializedName("expirationMonth")
  @Expose
  public String expirationMonth;
  @SerializedName("expirationYear")
  @Expose
  public String expirationYear;
  @SerializedName("hash")
  @Expose
  public String hash;
  @SerializedName("id")
  @Expose
  public String id;
  @SerializedName("itemType")
  @Expose
  public String itemType;
  /**
   * Stored as text, so leading zeros such as those in "0042" survive.
   */
  @SerializedName("lastFour")
  @Expose
  public String lastFour;
  @SerializedName("type")
  @Expose
  public String type;
  @SerializedName("updatedAt")
  @Expose
  public String updatedAt;

  /**
   * 
   * @return
   *     The cardBank
   */
  public String getCardBank() {
    return cardBank;
  }

  /**
   * 
   * @return
   *     The cardPhone
   */
  public String getCardPhone() {
    return cardPhone;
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
   *     The description
   */
  public String getDescription() {
    return description;
  }

  /**
   * 
   * @return
   *     The expirationMonth
   */
  public String getExpirationMonth() {
    return expirationMonth;
  }

  /**
   * 
   * @return
   *     The expirationYear
   */
  public String getExpirationYear() {
    return expirationYear;
  }

  /**
   * 
   * @return
   *     The hash
   */
  public String getHash() {
    return hash;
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
   *     The itemType
   */
  public String getItemType() {
    return itemType;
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
   *     The type
   */
  public String getType() {
    return type;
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
   * @param cardBank
   *     The cardBank
   */
  public void setCardBank(String cardBank) {
    this.cardBank = cardBank;
  }

  /**
   * 
   * @param cardPhone
   *     The cardPhone
   */
  public void setCardPhone(String cardPhone) {
    this.cardPhone = cardPhone;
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
   * @param description
   *     The description
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * 
   * @param expirationMonth
   *     The expirationMonth
   */
  public void setExpirationMonth(String expirationMonth) {
    this.expirationMonth = expirationMonth;
  }

  /**
   * 
   * @param expirationYear
   *     The expirationYear
   */
  public void setExpirationYear(String expirationYear) {
    this.expirationYear = expirationYear;
  }

  /**
   * 
   * @param hash
   *     The hash
   */
  public void setHash(String hash) {
    this.hash = hash;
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
   * @param itemType
   *     The itemType
   */
  public void setItemType(String itemType) {
    this.itemType = itemType;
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
   * @param type
   *     The type
   */
  public void setType(String type) {
    this.type = type;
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
   * Assigns and returns this rather than a copy, so new
   * DarkwebCreditCard().withCardBank(a).withLastFour(b) builds one object; null is stored as
   * given.
   */
  public DarkwebCreditCard withCardBank(String cardBank) {
    this.cardBank = cardBank;
    return this;
  }

  public DarkwebCreditCard withCardPhone(String cardPhone) {
    this.cardPhone = cardPhone;
    return this;
  }

  public DarkwebCreditCard withCreatedAt(String createdAt) {
    this.createdAt = createdAt;
    return this;
  }

  public DarkwebCreditCard withDescription(String description) {
    this.description = description;
    return this;
  }

  public DarkwebCreditCard withExpirationMonth(String expirationMonth) {
    this.expirationMonth = expirationMonth;
    return this;
  }

  public DarkwebCreditCard withExpirationYear(String expirationYear) {
    this.expirationYear = expirationYear;
    return this;
  }

  /**
   * Follows the same pattern as the other with methods: there is no validation, and if a field is
   * set twice in a chain the last call wins.
   */
  public DarkwebCreditCard withHash(String hash) {
    this.hash = hash;
    return this;
  }

  public DarkwebCreditCard withId(String id) {
    this.id = id;
    return this;
  }

  public DarkwebCreditCard withItemType(String itemType) {
    this.itemType = itemType;
    return this;
  }

  public DarkwebCreditCard withLastFour(String lastFour) {
    this.lastFour = lastFour;
    return this;
  }

  public DarkwebCreditCard withType(String type) {
    this.type = type;
    return this;
  }

  /**
   * Final link of the fluent set. setUpdatedAt writes the same field but returns nothing, so it
   * cannot be chained.
   */
  public DarkwebCreditCard withUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

}
