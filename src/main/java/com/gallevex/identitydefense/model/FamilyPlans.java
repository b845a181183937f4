/*
 * Holds one subscription plan that Gson reads from and writes to JSON, with a list of PlanFeature
 * entries, two flags and several text fields. Each property can be reached three ways: the public
 * field, a get/set pair, or a with* method that sets the field and returns the same object so
 * calls can be chained. Nothing here checks or copies input, and every method reads or replaces
 * exactly one field.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyPlans {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("subscriptionCode")
    @Expose
    public String subscriptionCode;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * The JSON key is "features", but the field, getter and setter say planFeatures, and the
     * chaining method withFeatures follows the JSON name. The list reference is stored as given,
     * so a caller that changes its list afterwards changes this object's list too.
     */
    @SerializedName("features")
    @Expose
    public List<PlanFeature> planFeatures;
    /**
     * Primitive boolean, so a JSON document without "defaultPlan" or "family" leaves the flag
     * false rather than null.
     */
    @SerializedName("defaultPlan")
    @Expose
    public boolean defaultPlan;
    @SerializedName("family")
    @Expose
    public boolean family;
    @SerializedName("tier")
    @Expose
    public String tier;

    /**
     * No args constructor for use in serialization
     *
     */
    public FamilyPlans() {
    }

    /**
     * Assigns all nine fields in one call, with arguments in field declaration order; swapping two
     * String arguments still compiles but puts the values in the wrong fields.
     */
    public FamilyPlans(String name, String code, String subscriptionCode, String description, String status, List<PlanFeature> planFeatures, boolean defaultPlan, boolean family, String tier) {
        super();
        this.name = name;
        this.code = code;
        this.subscriptionCode = subscriptionCode;
        this.description = description;
        this.status = status;
        this.planFeatures = planFeatures;
        this.defaultPlan = defaultPlan;
        this.family = family;
        this.tier = tier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Chaining setter that changes this instance and returns it, so new
     * FamilyPlans().withName(a).withTier(b) yields one object with both fields set.
     */
    public FamilyPlans withName(String name) {
        this.name = name;
        return this;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public FamilyPlans withCode(String code) {
        this.code = code;
        return this;
    }

    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    public FamilyPlans withSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FamilyPlans withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FamilyPlans withStatus(String status) {
        this.status = status;
        return this;
    }

    public List<PlanFeature> getPlanFeatures() {
        return planFeatures;
    }

    public void setPlanFeatures(List<PlanFeature> planFeatures) {
        this.planFeatures = planFeatures;
    }

    public FamilyPlans withFeatures(List<PlanFeature> planFeatures) {
        this.planFeatures = planFeatures;
        return this;
    }

    public boolean isDefaultPlan() {
        return defaultPlan;
    }

    public void setDefaultPlan(boolean defaultPlan) {
        this.defaultPlan = defaultPlan;
    }

    public FamilyPlans withDefaultPlan(boolean defaultPlan) {
        this.defaultPlan = defaultPlan;
        return this;
    }

    public boolean isFamily() {
        return family;
    }

    public void setFamily(boolean family) {
        this.family = family;
    }

    public FamilyPlans withFamily(boolean family) {
        this.family = family;
        return this;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public FamilyPlans withTier(String tier) {
        this.tier = tier;
        return this;
    }

}
