/*
 * Describes one plan feature as Gson-mapped strings plus two flags saying whether it applies to
 * child or adult participants. Unlike the other models here it does not implement Serializable, so
 * it can't travel inside a Java-serialized object graph. Fields can be set through setters,
 * chained with-methods or the all-field constructor, and the timestamps stay raw strings that are
 * never parsed here.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanFeature {

  @SuppressWarnings("unused") @Expose @SerializedName("createdAt") public String createdAt;
  @SuppressWarnings("unused") @Expose @SerializedName("updatedAt") public String updatedAt;
  @Expose @SerializedName("id") public String id;
  @Expose @SerializedName("name") public String name;
  @SuppressWarnings("unused") @Expose @SerializedName("description") public String description;
  @Expose @SerializedName("category") public String category;
  @SuppressWarnings("unused") @Expose @SerializedName("requirementType") public String requirementType;
  /**
   * childFeature and adultFeature are independent, so a feature may be marked for both, for either
   * or for neither.
   */
  @Expose @SerializedName("childFeature") public boolean childFeature;
  @Expose @SerializedName("adultFeature") public boolean adultFeature;

  /**
   * Leaves the strings null and both flags false; Gson and with-method chains start from here.
   */
  public PlanFeature() {

  }

  public String getCategory() {
    return category;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getRequirementType() {
    return requirementType;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public boolean isAdultFeature() {
    return adultFeature;
  }

  public boolean isChildFeature() {
    return childFeature;
  }

  public void setAdultFeature(boolean adultFeature) {
    this.adultFeature = adultFeature;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setChildFeature(boolean childFeature) {
    this.childFeature = childFeature;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRequirementType(String requirementType) {
    this.requirementType = requirementType;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  /**
   * Every with-method changes this instance and returns it for chaining, so two chains started
   * from the same object share its state and overwrite each other.
   */
  public PlanFeature withAdultFeature(boolean adultFeature) {
    this.adultFeature = adultFeature;
    return this;
  }

  public PlanFeature withCategory(String category) {
    this.category = category;
    return this;
  }

  public PlanFeature withChildFeature(boolean childFeature) {
    this.childFeature = childFeature;
    return this;
  }

  public PlanFeature withCreatedAt(String createdAt) {
    this.createdAt = createdAt;
    return this;
  }

  public PlanFeature withDescription(String description) {
    this.description = description;
    return this;
  }

  public PlanFeature withId(String id) {
    this.id = id;
    return this;
  }

  public PlanFeature withName(String name) {
    this.name = name;
    return this;
  }

  public PlanFeature withRequirementType(String requirementType) {
    this.requirementType = requirementType;
    return this;
  }

  public PlanFeature withUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

  /**
   * Arguments go in the order timestamps, id, name, description, category, requirementType, then
   * childFeature before adultFeature; swapping the two booleans still compiles and flips the two
   * flags.
   */
  public PlanFeature(String createdAt, String updatedAt, String id, String name, String description, String category, String requirementType, boolean childFeature, boolean adultFeature) {
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.id = id;
    this.name = name;
    this.description = description;
    this.category = category;
    this.requirementType = requirementType;
    this.childFeature = childFeature;
    this.adultFeature = adultFeature;
  }
}
