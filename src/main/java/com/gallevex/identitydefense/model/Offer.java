/*
 * Describes a purchasable offer as Gson-mapped fields: type and code strings, integer prices and a
 * trial duration, and flags for the kinds of trial and for billing. Values are stored exactly as
 * given and nothing is checked, so hasTrial, hasPaidTrial and hasFreeTrial can be set in any
 * combination. Each field can be changed through a plain setter or a chained with-method, and a
 * full constructor sets all ten at once.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Serializable {

  @Expose @SerializedName("offerType") public String offerType;
  @Expose @SerializedName("code") public String code;
  /**
   * customerPrice and price are kept apart, and neither is computed from the other or from
   * trialPrice.
   */
  @Expose @SerializedName("customerPrice") public int customerPrice;
  @Expose @SerializedName("customerBilled") public boolean customerBilled;
  @Expose @SerializedName("price") public int price;
  @Expose @SerializedName("trialPrice") public int trialPrice;
  @Expose @SerializedName("trialDuration") public int trialDuration;
  @Expose @SerializedName("hasTrial") public boolean hasTrial;
  @Expose @SerializedName("hasPaidTrial") public boolean hasPaidTrial;
  @Expose @SerializedName("hasFreeTrial") public boolean hasFreeTrial;

  /**
   * Gives Gson and the setter or with-method chains an all-default start: null strings, zero
   * prices and false flags.
   */
  public Offer() {
  }

  public String getCode() {
    return code;
  }

  public int getCustomerPrice() {
    return customerPrice;
  }

  public String getOfferType() {
    return offerType;
  }

  public int getPrice() {
    return price;
  }

  public int getTrialDuration() {
    return trialDuration;
  }

  public int getTrialPrice() {
    return trialPrice;
  }

  public boolean isCustomerBilled() {
    return customerBilled;
  }

  public boolean isHasFreeTrial() {
    return hasFreeTrial;
  }

  public boolean isHasPaidTrial() {
    return hasPaidTrial;
  }

  public boolean isHasTrial() {
    return hasTrial;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCustomerBilled(boolean customerBilled) {
    this.customerBilled = customerBilled;
  }

  public void setCustomerPrice(int customerPrice) {
    this.customerPrice = customerPrice;
  }

  public void setHasFreeTrial(boolean hasFreeTrial) {
    this.hasFreeTrial = hasFreeTrial;
  }

  public void setHasPaidTrial(boolean hasPaidTrial) {
    this.hasPaidTrial = hasPaidTrial;
  }

  public void setHasTrial(boolean hasTrial) {
    this.hasTrial = hasTrial;
  }

  public void setOfferType(String offerType) {
    this.offerType = offerType;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setTrialDuration(int trialDuration) {
    this.trialDuration = trialDuration;
  }

  public void setTrialPrice(int trialPrice) {
    this.trialPrice = trialPrice;
  }

  /**
   * Each with-method assigns to this same instance and returns it, so new
   * Offer().withCode(c).withPrice(p) builds one object rather than copying the offer at each step.
   */
  public Offer withCode(String code) {
    this.code = code;
    return this;
  }

  public Offer withCustomerBilled(boolean customerBilled) {
    this.customerBilled = customerBilled;
    return this;
  }

  public Offer withCustomerPrice(int customerPrice) {
    this.customerPrice = customerPrice;
    return this;
  }

  public Offer withHasFreeTrial(boolean hasFreeTrial) {
    this.hasFreeTrial = hasFreeTrial;
    return this;
  }

  public Offer withHasPaidTrial(boolean hasPaidTrial) {
    this.hasPaidTrial = hasPaidTrial;
    return this;
  }

  public Offer withHasTrial(boolean hasTrial) {
    this.hasTrial = hasTrial;
    return this;
  }

  public Offer withOfferType(String offerType) {
    this.offerType = offerType;
    return this;
  }

  public Offer withPrice(int price) {
    this.price = price;
    return this;
  }

  public Offer withTrialDuration(int trialDuration) {
    this.trialDuration = trialDuration;
    return this;
  }

  public Offer withTrialPrice(int trialPrice) {
    this.trialPrice = trialPrice;
    return this;
  }

  /**
   * The parameter order differs from the field order: customerBilled and customerPrice come last,
   * after the three trial flags, so positional calls must follow this signature and not the field
   * list.
   */
  @SuppressWarnings("unused")
  public Offer(String offerType, String code, int price, int trialPrice, int trialDuration, boolean hasTrial, boolean hasPaidTrial, boolean hasFreeTrial, boolean customerBilled, int customerPrice) {
    this.offerType = offerType;
    this.code = code;
    this.price = price;
    this.trialPrice = trialPrice;
    this.trialDuration = trialDuration;
    this.hasTrial = hasTrial;
    this.hasPaidTrial = hasPaidTrial;
    this.hasFreeTrial = hasFreeTrial;
    this.customerBilled = customerBilled;
    this.customerPrice = customerPrice;
  }
}
