package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coupon.java
 * <p/>
 * Model to hold coupon related data.
 */
public class Coupon implements Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one, and Coupons Java-serialized before the change fail to load. The JSON key "new"
     * lands in _new because new is a Java keyword and cannot name a field.
     */
    @Expose
    @SerializedName("new")
    public boolean _new;
    /**
     * Reference fields stay null when their key is absent from the JSON.
     */
    @Expose
    @SerializedName("couponCode")
    public String couponCode;
    /**
     * Dates are kept as the raw JSON strings. Nothing in this class parses or checks them.
     */
    @Expose
    @SerializedName("createdAt")
    public String createdAt;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Amounts and the trial duration are int. A missing key leaves 0, and a fractional or
     * out-of-range JSON number makes Gson reject the whole response rather than round it.
     */
    @Expose
    @SerializedName("discountAmount")
    public int discountAmount;
    /**
     * Nothing here ties this flag to lastEventQueued. Either can be set without the other.
     */
    @Expose
    @SerializedName("eventQueuedOfType")
    public boolean eventQueuedOfType;
    /**
     * Null when the response has no lastEventQueued object, so check it before reading through it.
     */
    @Expose
    @SerializedName("lastEventQueued")
    public LastEventQueued lastEventQueued;
    @Expose
    @SerializedName("offerId")
    public String offerId;
    @Expose
    @SerializedName("price")
    public int price;
    @Expose
    @SerializedName("trialDuration")
    public int trialDuration;
    @Expose
    @SerializedName("trialPrice")
    public int trialPrice;
    @Expose
    @SerializedName("updatedAt")
    public String updatedAt;

    /**
     * Gets coupon code.
     *
     * @return couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Gets created at.
     *
     * @return createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets description.
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets discount amount.
     *
     * @return discountAmount
     */
    public int getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Gets last event of {@link LastEventQueued}
     *
     * @return last event
     */
    public LastEventQueued getLastEventQueued() {
        return lastEventQueued;
    }

    /**
     * Gets offer id.
     *
     * @return offerId
     */
    public String getOfferId() {
        return offerId;
    }

    /**
     * Gets price.
     *
     * @return price
     */
    public int getPrice() {
        return price;
    }

    /**
     * Gets trial duration.
     *
     * @return trialDuration
     */
    public int getTrialDuration() {
        return trialDuration;
    }

    /**
     * Gets trial price.
     *
     * @return trialPrice
     */
    public int getTrialPrice() {
        return trialPrice;
    }

    /**
     * Gets updated at date.
     *
     * @return updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Is event queued of type boolean.
     *
     * @return the boolean
     */
    public boolean isEventQueuedOfType() {
        return eventQueuedOfType;
    }

    /**
     * Is new boolean.
     *
     * @return the boolean
     */
    public boolean isNew() {
        return _new;
    }

    /**
     * Sets coupon code.
     *
     * @param couponCode Couponcode
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Sets created at.
     *
     * @param createdAt Date value
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Sets description.
     *
     * @param description Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets discount amount.
     *
     * @param discountAmount Amount of discount to be set
     */
    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Sets if any event is queued of type.
     *
     * @param eventQueuedOfType If event of type is queued.
     */
    public void setEventQueuedOfType(boolean eventQueuedOfType) {
        this.eventQueuedOfType = eventQueuedOfType;
    }

    /**
     * Sets last event queued.
     *
     * @param lastEventQueued Last event queued of type
     */
    public void setLastEventQueued(LastEventQueued lastEventQueued) {
        this.lastEventQueued = lastEventQueued;
    }

    /**
     * Sets if coupon is new.
     *
     * @param _new If coupon is new or not
     */
    public void setNew(boolean _new) {
        this._new = _new;
    }

    /**
     * Sets offer id.
     *
     * @param offerId Offer id
     */
    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Sets price.
     *
     * @param price Price
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Sets trial duration.
     *
     * @param trialDuration Trial duration
     */
    public void setTrialDuration(int trialDuration) {
        this.trialDuration = trialDuration;
    }

    /**
     * Sets trial price.
     *
     * @param trialPrice Trial price
     */
    public void setTrialPrice(int trialPrice) {
        this.trialPrice = trialPrice;
    }

    /**
     * Sets updated at
     *
     * @param updatedAt Updated at date
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
