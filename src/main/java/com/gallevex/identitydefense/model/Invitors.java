/*
 * Holds one invitation record parsed from JSON: createdAt and updatedAt kept as strings, the last
 * queued event, a status, a userId and the list of participants. Some flags are boxed Boolean and
 * others primitive, so a missing key shows up as null or as false depending on the field.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Invitors implements Serializable {

    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;
    /**
     * The JSON key "new" is a reserved word in Java, so the field is named _new and its accessors
     * getNew and setNew.
     */
    @SerializedName("new")
    @Expose
    public Boolean _new;
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("lastEventQueued")
    @Expose
    public LastEventQueued lastEventQueued;
    @SerializedName("eventQueuedOfType")
    @Expose
    public Boolean eventQueuedOfType;
    @SerializedName("userId")
    @Expose
    public String userId;
    /**
     * Primitive, so a missing key reads as false, while _new and eventQueuedOfType are Boolean and
     * read as null.
     */
    @SerializedName("active")
    @Expose
    public boolean active;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * Stays null unless the JSON includes "participants", so callers must check for null before
     * iterating.
     */
    @SerializedName("participants")
    @Expose
    public List<Participant> participants = null;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns null when the JSON had no "new" key, and unboxing that result into a boolean throws
     * NullPointerException.
     */
    public Boolean getNew() {
        return _new;
    }

    public void setNew(Boolean _new) {
        this._new = _new;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public LastEventQueued getLastEventQueued() {
        return lastEventQueued;
    }

    public void setLastEventQueued(LastEventQueued lastEventQueued) {
        this.lastEventQueued = lastEventQueued;
    }

    public Boolean getEventQueuedOfType() {
        return eventQueuedOfType;
    }

    public void setEventQueuedOfType(Boolean eventQueuedOfType) {
        this.eventQueuedOfType = eventQueuedOfType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

}
