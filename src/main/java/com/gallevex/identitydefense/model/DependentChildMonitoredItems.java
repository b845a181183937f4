/*
 * Groups a list of monitored items under one id, with creation and update timestamps, filled by
 * Gson from JSON.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DependentChildMonitoredItems implements Serializable {

  @SerializedName("id")
  @Expose
  public String id;
  /**
   * Starts as null and stays null when the key is missing, so callers must null-check before
   * iterating; an empty JSON array gives an empty list instead.
   */
  @SerializedName("monitoredItems")
  @Expose
  public ArrayList<MonitoredItem> monitoredItems = null;
  /**
   * Has no SerializedName, so Gson matches it by field name under its naming policy; renaming the
   * field changes the JSON key.
   */
  @Expose
  public String createdAt;
  @SerializedName("updatedAt")
  @Expose
  public String updatedAt;

  /**
   * 
   * @return
   *     The id
   */
  public String getId() {
    return id;
  }

  /**
   * 
   * @return
   *     The monitoredItems
   */
  public ArrayList<MonitoredItem> getMonitoredItems() {
    // Returns the live list, so edits made by callers change this object.
    return monitoredItems;
  }

  /**
   * 
   * @return
   *     The createdAt
   */
  public String getCreatedAt() {
    return createdAt;
  }

  /**
   * 
   * @return
   *     The updatedAt
   */
  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   * 
   * @param id
   *     The id
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * 
   * @param monitoredItems
   *     The monitoredItems
   */
  public void setMonitoredItems(ArrayList<MonitoredItem> monitoredItems) {
    this.monitoredItems = monitoredItems;
  }

  /**
   * 
   * @param createdAt
   *     The createdAt
   */
  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * 
   * @param updatedAt
   *     The updatedAt
   */
  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

}
