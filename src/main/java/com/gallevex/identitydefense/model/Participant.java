/*
 * Represents one participant as read from JSON, with name, contact and date strings, an account
 * status and a participant type mapped to enum constants, and a queued-event record. Three alert
 * counters sit beside the JSON fields and are set in code through their own accessors. Instances
 * sort with compareTo, which orders by status first and then by first name, so a sorted list
 * groups participants by account state.
 */
package com.gallevex.identitydefense.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Participant implements Serializable, Comparable<Participant> {

  @SuppressWarnings("unused") @Expose @SerializedName("id") public String id;

  @SuppressWarnings({ "unused", "RedundantSuppression" }) @Expose @SerializedName("visible") public boolean visible;

  @Expose @SerializedName("eventQueuedOfType") public boolean eventQueuedOfType;
  @Expose @SerializedName("name") public Name name;
  @Expose @SerializedName("birthDate") public String birthDate;
  @Expose @SerializedName("emailAddress") public String emailAddress;
  @Expose @SerializedName("createdAt") public String createdAt;
  @Expose @SerializedName("updatedAt") public String updatedAt;
  // enrolling, enrolled, failed, aged out, invite withdrawn, invited, expired, cancelled
  @Expose @SerializedName("status") public ParticipantAccountStatusType status;
  @Expose @SerializedName("lastEventQueued") public LastEventQueued lastEventQueued;
  @Expose @SerializedName("participantType") public ParticipantType participantType;
  @Expose @SerializedName("relationship") public String relationship;
  @SuppressWarnings({ "unused" }) @Expose @SerializedName("ssnLastFour") public String ssnLastFour;
  /**
   * The Java field can't be named new because that is a keyword, so it is _new in code while Gson
   * still reads and writes the JSON key new.
   */
  @Expose @SerializedName("new") public boolean _new;

  public int activeAlerts;
  public int unResolvedAlerts;
  public int resolvedAlerts;

  public int getActiveAlertsCount() {
    return activeAlerts;
  }

  public String getBirthDate() {
    return birthDate;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public boolean getEventQueuedOfType() {
    return eventQueuedOfType;
  }

  public String getId() {
    return id;
  }

  public LastEventQueued getLastEventQueued() {
    return lastEventQueued;
  }

  public Name getName() {
    return name;
  }

  public boolean getNew() {
    return _new;
  }

  public ParticipantType getParticipantType() {
    return participantType;
  }

  public String getRelationship() {
    return relationship;
  }

  public int getResolvedAlertsCount() {
    return resolvedAlerts;
  }

  public String getSsnLastFour() {
    return ssnLastFour;
  }

  public ParticipantAccountStatusType getStatus() {
    return status;
  }

  public int getUnresolvedAlertsCount() {
    return unResolvedAlerts;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public boolean getVisible() {
    return visible;
  }

  public void setActiveAlertsCount(int activeAlerts) {
    this.activeAlerts = activeAlerts;
  }

  public void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }

  public void setEventQueuedOfType(boolean eventQueuedOfType) {
    this.eventQueuedOfType = eventQueuedOfType;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLastEventQueued(LastEventQueued lastEventQueued) {
    this.lastEventQueued = lastEventQueued;
  }

  public void setName(Name name) {
    this.name = name;
  }

  public void setNew(boolean _new) {
    this._new = _new;
  }

  public void setParticipantType(ParticipantType participantType) {
    this.participantType = participantType;
  }

  public void setRelationship(String relationship) {
    this.relationship = relationship;
  }

  public void setResolvedAlertsCount(int resolvedAlerts) {
    this.resolvedAlerts = resolvedAlerts;
  }

  public void setSsnLastFour(String ssnLastFour) {
    this.ssnLastFour = ssnLastFour;
  }

  public void setStatus(ParticipantAccountStatusType status) {
    this.status = status;
  }

  /**
   * The parameter is spelled unresolvedAlerts but stores into the field unResolvedAlerts, which
   * getUnresolvedAlertsCount reads back.
   */
  public void setUnresolvedAlertsCount(int unresolvedAlerts) {
    this.unResolvedAlerts = unresolvedAlerts;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Statuses sort by their declaration order in ParticipantAccountStatusType, so reordering those
   * constants changes the sort. A null status sorts after any status. When both statuses match, the
   * tie falls to first name. That name must then be non-null on both sides.
   */
  @Override public int compareTo(@NonNull Participant pt) {
    //if there is a status
    if (getStatus() != pt.getStatus()) {
      // Two null statuses are equal by reference, so this branch is skipped and the pair falls
      // through to the first-name comparison.
      if (getStatus() == null) return 1;
      if (pt.getStatus() == null) return -1;
      // Enum compareTo compares declaration positions: ENROLLED, declared second, against INVITED,
      // declared seventh, gives a negative value, so the enrolled participant sorts first.
      return getStatus().compareTo(pt.getStatus());
    }
    // String compareTo is case-sensitive, so a first name starting with a lowercase letter sorts
    // after every uppercase initial; for example "bob" comes after "Zoe".
    return getName().getFirst().compareTo(pt.getName().getFirst());
  }
}
