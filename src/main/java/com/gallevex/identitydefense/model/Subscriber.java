/*
 * Account subscription record read from JSON through Gson. It holds an account id, a status,
 * creation and update timestamps kept as raw strings, three flags and a nested last-queued-event
 * object. The fields are public and also reachable through getters and setters, with the boolean
 * getters named isX.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subscriber implements Serializable {
   
    @SerializedName("accountId")
    @Expose
    public String accountId;

    /**
     * The JSON key is new, a Java keyword, so the field is named _new and is reached through
     * isNew() and setNew().
     */
    @SerializedName("new")
    @Expose
    public boolean _new;

    @SerializedName("createdAt")
    @Expose
    public String createdAt;

    @SerializedName("eventQueuedOfType")
    @Expose
    public boolean eventQueuedOfType;

    /**
     * Stays null when the JSON has no lastEventQueued object.
     */
    @SerializedName("lastEventQueued")
    @Expose
    public LastEventQueued lastEventQueued;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * Like the other booleans, this defaults to false when its key is absent, which cannot be told
     * apart from an explicit false.
     */
    @SerializedName("taxExempt")
    @Expose
    public boolean taxExempt;

    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;

    public String getAccountId() {
        return accountId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public LastEventQueued getLastEventQueued() {
        return lastEventQueued;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isEventQueuedOfType() {
        return eventQueuedOfType;
    }

    public boolean isNew() {
        return _new;
    }

    public boolean isTaxExempt() {
        return taxExempt;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEventQueuedOfType(boolean eventQueuedOfType) {
        this.eventQueuedOfType = eventQueuedOfType;
    }

    public void setLastEventQueued(LastEventQueued lastEventQueued) {
        this.lastEventQueued = lastEventQueued;
    }

    public void setNew(boolean _new) {
        this._new = _new;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxExempt(boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
