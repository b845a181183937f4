/*
 * Holds one event record, used as Invitors.lastEventQueued: an id, a generatedAt time, an entity
 * id and type, system and subSystem names, a trigger, and an entity property with its value. Every
 * field except loggable is a String kept exactly as it came from JSON, so nothing is parsed or
 * checked here.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastEventQueued implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Kept as text, so comparing events by time needs parsing first; string order matches time
     * order only when both values use the same fixed format.
     */
    @SerializedName("generatedAt")
    @Expose
    public String generatedAt;
    @SerializedName("entityId")
    @Expose
    public String entityId;
    @SerializedName("system")
    @Expose
    public String system;
    @SerializedName("subSystem")
    @Expose
    public String subSystem;
    @SerializedName("entityType")
    @Expose
    public String entityType;
    @SerializedName("trigger")
    @Expose
    public String trigger;
    /**
     * entityProperty and entityPropertyValue are separate strings, and nothing here ties one to
     * the other, so a record may carry either without the other.
     */
    @SerializedName("entityProperty")
    @Expose
    public String entityProperty;
    @SerializedName("entityPropertyValue")
    @Expose
    public String entityPropertyValue;
    /**
     * Primitive, so a missing "loggable" key parses as false.
     */
    @SerializedName("loggable")
    @Expose
    public boolean loggable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGeneratedAt() {
        return generatedAt;
    }

    public void setGeneratedAt(String generatedAt) {
        this.generatedAt = generatedAt;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSubSystem() {
        return subSystem;
    }

    public void setSubSystem(String subSystem) {
        this.subSystem = subSystem;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public String getEntityProperty() {
        return entityProperty;
    }

    public void setEntityProperty(String entityProperty) {
        this.entityProperty = entityProperty;
    }

    public String getEntityPropertyValue() {
        return entityPropertyValue;
    }

    public void setEntityPropertyValue(String entityPropertyValue) {
        this.entityPropertyValue = entityPropertyValue;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
    }

}
