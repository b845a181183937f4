/*
 * Mirrors one subscription record as Gson maps it from JSON: billing state flags, period and trial
 * timestamps, pricing, and nested address, card, coupon, name, subscriber and last-queued-event
 * objects. Every field carries an explicit @SerializedName, so the Java names can be renamed while
 * the JSON keys stay fixed. The class has only the implicit no-argument constructor, so Gson
 * builds it empty and fills whatever keys arrive. Keys missing from the JSON leave the field at
 * its Java default. Getters and setters only read and write the public fields, with no checks.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing a field therefore makes earlier serialized forms unreadable.
 */
public class Subscribers implements Serializable {
    @SerializedName("activatedAt")
    @Expose
    public String activatedAt;
    /**
     * A primitive, so an absent "active" key reads as false, the same as an explicit false.
     */
    @SerializedName("active")
    @Expose
    public boolean active;
    @SerializedName("address")
    @Expose
    public Address address;
    /**
     * cancelDate, cancelledAt and the cancelled flag come from separate keys, and nothing here
     * keeps them consistent with each other.
     */
    @SerializedName("cancelDate")
    @Expose
    public String cancelDate;
    @SerializedName("cancelledAt")
    @Expose
    public String cancelledAt;
    @SerializedName("cancelled")
    @Expose
    public boolean cancelled;
    @SerializedName("collectionMethod")
    @Expose
    public String collectionMethod;
    @SerializedName("coupon")
    @Expose
    public Coupon coupon;
    /**
     * Parsed into a Date by Gson's date handling, while most other timestamps here stay raw
     * Strings. A value that the configured date format cannot parse makes the whole
     * deserialization fail.
     */
    @SerializedName("createdAt")
    @Expose
    public Date createdAt;
    @SerializedName("creditCard")
    @Expose
    public CreditCard creditCard;
    @SerializedName("currency")
    @Expose
    public String currency;
    /**
     * Like createdAt, a Date rather than a String, so code comparing the period end against the
     * String timestamps here must convert those itself.
     */
    @SerializedName("currentPeriodEndsAt")
    @Expose
    public Date currentPeriodEndsAt;
    @SerializedName("currentPeriodStartedAt")
    @Expose
    public String currentPeriodStartedAt;
    @SerializedName("eventQueuedOfType")
    @Expose
    public boolean eventQueuedOfType;
    @SerializedName("expiredAt")
    @Expose
    public String expiredAt;
    @SerializedName("firstPayment")
    @Expose
    public boolean firstPayment;
    @SerializedName("name")
    @Expose
    public Name name;
    @SerializedName("new")
    @Expose
    public boolean _new;
    @SerializedName("nextRenewalDate")
    @Expose
    public String nextRenewalDate;
    @SerializedName("pendingCancellation")
    @Expose
    public boolean pendingCancellation;
    /**
     * Primitive int, so an absent key reads as 0, which cannot be told apart from an explicit
     * quantity of 0.
     */
    @SerializedName("quantity")
    @Expose
    public int quantity;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("trialEndsAt")
    @Expose
    public String trialEndsAt;
    /**
     * Also a primitive int with the same absent-means-0 rule; the number is stored exactly as the
     * JSON supplies it, with no unit conversion.
     */
    @SerializedName("unitAmount")
    @Expose
    public int unitAmount;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;
    /**
     * Nested object held as a reference that stays null when the key is absent or null, so callers
     * must check it before reading into it.
     */
    @SerializedName("subscriber")
    @Expose
    public Subscriber subscriber;
    @SerializedName("trialStartedAt")
    @Expose
    public String trialStartedAt;
    @SerializedName("lastEventQueued")
    @Expose
    public LastEventQueued lastEventQueued;

    public String getActivatedAt() {
        return this.activatedAt;
    }

    public Address getAddress() {
        return this.address;
    }

    public String getCancelDate() {
        return this.cancelDate;
    }

    public String getCancelledAt() {
        return this.cancelledAt;
    }

    public String getCollectionMethod() {
        return this.collectionMethod;
    }

    public Coupon getCoupon() {
        return this.coupon;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public CreditCard getCreditCard() {
        return this.creditCard;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Date getCurrentPeriodEndsAt() {
        return this.currentPeriodEndsAt;
    }

    public String getCurrentPeriodStartedAt() {
        return this.currentPeriodStartedAt;
    }

    public String getExpiredAt() {
        return this.expiredAt;
    }

    public LastEventQueued getLastEventQueued() {
        return this.lastEventQueued;
    }

    public Name getName() {
        return this.name;
    }

    public String getNextRenewalDate() {
        return this.nextRenewalDate;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getStatus() {
        return this.status;
    }

    public Subscriber getSubscriber() {
        return this.subscriber;
    }

    public String getTrialEndsAt() {
        return this.trialEndsAt;
    }

    public String getTrialStartedAt() {
        return this.trialStartedAt;
    }

    public int getUnitAmount() {
        return this.unitAmount;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isEventQueuedOfType() {
        return this.eventQueuedOfType;
    }

    public boolean isFirstPayment() {
        return this.firstPayment;
    }

    /**
     * Reads the _new field, with the "is" prefix following the boolean getter convention.
     */
    public boolean isNew() {
        return this._new;
    }

    public boolean isPendingCancellation() {
        return this.pendingCancellation;
    }

    public void setActivatedAt(String activatedAt) {
        this.activatedAt = activatedAt;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCancelledAt(String cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public void setCollectionMethod(String collectionMethod) {
        this.collectionMethod = collectionMethod;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentPeriodEndsAt(Date currentPeriodEndsAt) {
        this.currentPeriodEndsAt = currentPeriodEndsAt;
    }

    public void setCurrentPeriodStartedAt(String currentPeriodStartedAt) {
        this.currentPeriodStartedAt = currentPeriodStartedAt;
    }

    public void setEventQueuedOfType(boolean eventQueuedOfType) {
        this.eventQueuedOfType = eventQueuedOfType;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setFirstPayment(boolean firstPayment) {
        this.firstPayment = firstPayment;
    }

    public void setLastEventQueued(LastEventQueued lastEventQueued) {
        this.lastEventQueued = lastEventQueued;
    }

    public void setName(Name name) {
        this.name = name;
    }

    /**
     * The parameter is named isNew because new cannot be used as an identifier.
     */
    public void setNew(boolean isNew) {
        this._new = isNew;
    }

    public void setNextRenewalDate(String nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    public void setPendingCancellation(boolean pendingCancellation) {
        this.pendingCancellation = pendingCancellation;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public void setTrialEndsAt(String trialEndsAt) {
        this.trialEndsAt = trialEndsAt;
    }

    public void setTrialStartedAt(String trialStartedAt) {
        this.trialStartedAt = trialStartedAt;
    }

    public void setUnitAmount(int unitAmount) {
        this.unitAmount = unitAmount;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
