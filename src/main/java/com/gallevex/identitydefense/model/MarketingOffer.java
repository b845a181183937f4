/*
 * Groups a Plan, an Offer and a Group into one object that Gson reads and writes under the keys
 * plan, offer and group. Each has a get/set pair and a chaining with* method.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketingOffer implements Serializable {

    @SerializedName("plan")
    @Expose
    public Plan plan;
    @SerializedName("offer")
    @Expose
    public Offer offer;
    @SerializedName("group")
    @Expose
    public Group group;

    /**
     * No args constructor for use in serialization
     *
     */
    public MarketingOffer() {
    }

    /**
     * Stores the three references as given; any of them may be null.
     */
    public MarketingOffer(Plan plan, Offer offer, Group group) {
        super();
        this.plan = plan;
        this.offer = offer;
        this.group = group;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    /**
     * Sets the field on this instance and returns it, so withPlan(p).withOffer(o) fills both on
     * the same object.
     */
    public MarketingOffer withPlan(Plan plan) {
        this.plan = plan;
        return this;
    }

    public Offer getOffer() {
        return offer;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public MarketingOffer withOffer(Offer offer) {
        this.offer = offer;
        return this;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public MarketingOffer withGroup(Group group) {
        this.group = group;
        return this;
    }

}
