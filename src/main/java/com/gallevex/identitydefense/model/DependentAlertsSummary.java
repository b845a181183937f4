package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Per-category alert summaries for one user, as shown on the dashboard.
 */
public class DependentAlertsSummary implements Serializable{

  @Expose
  @SerializedName("activity")
  public AlertSummary activity;
  @Expose
  public AlertSummary cyberbullying;
  @Expose
  @SerializedName("darkweb")
  public AlertSummary darkweb;
  @Expose
  @SerializedName("threat")
  public AlertSummary threat;
  @Expose
  @SerializedName("userId")
  public String userId;

  /**
   * 
   * @return
   *     The activity
   */
  public AlertSummary getActivity() {
    return activity;
  }

  /**
   * 
   * @return
   *     The cyberbullying
   */
  public AlertSummary getCyberbullying() {
    return cyberbullying;
  }

  /**
   * 
   * @return
   *     The darkweb
   */
  public AlertSummary getDarkweb() {
    return darkweb;
  }

  /**
   * 
   * @return
   *     The threat
   */
  public AlertSummary getThreat() {
    return threat;
  }

  /**
   * 
   * @return
   *     The userId
   */
  public String getUserId() {
    return userId;
  }

  /**
   * 
   * @param activity
   *     The activity
   */
  public void setActivity(AlertSummary activity) {
    this.activity = activity;
  }

  /**
   * 
   * @param cyberbullying
   *     The cyberbullying
   */
  public void setCyberbullying(AlertSummary cyberbullying) {
    this.cyberbullying = cyberbullying;
  }

  /**
   * 
   * @param darkweb
   *     The darkweb
   */
  public void setDarkweb(AlertSummary darkweb) {
    this.darkweb = darkweb;
  }

  /**
   * 
   * @param threat
   *     The threat
   */
  public void setThreat(AlertSummary threat) {
    this.threat = threat;
  }

  /**
   * 
   * @param userId
   *     The userId
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

}
