/*
 * Carries the dashboard response read by Gson: a per-category alert summary, a message, an overall
 * threat level kept as a plain string, and how complete the profile is. It does not implement
 * Serializable.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardSummary {

    /**
     * The JSON key is alertSummary although the field and its accessors say
     * dependentAlertsSummary. Renaming the field is harmless, but changing the SerializedName
     * value breaks parsing.
     */
    @SerializedName("alertSummary")
    @Expose
    public DependentAlertsSummary dependentAlertsSummary;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Not mapped to an enum, so any text the server sends is kept unchanged.
     */
    @SerializedName("overallThreatLevel")
    @Expose
    public String overallThreatLevel;
    /**
     * A primitive int, so a response without this key leaves it at 0 rather than null.
     */
    @SerializedName("profilePercentComplete")
    @Expose
    public int profilePercentComplete;

    /**
     *
     * @return
     *     The DependentAlertsSummary
     */
    public DependentAlertsSummary getDependentAlertsSummary() {
        return dependentAlertsSummary;
    }

    /**
     *
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @return
     *     The overallThreatLevel
     */
    public String getOverallThreatLevel() {
        return overallThreatLevel;
    }

    /**
     *
     * @return
     *     The profilePercentComplete
     */
    public int getProfilePercentComplete() {
        return profilePercentComplete;
    }

    /**
     *
     * @param alertsSummary
     *     The alertsSummary
     */
    public void setDependentAlertsSummary(DependentAlertsSummary alertsSummary) {
        this.dependentAlertsSummary = alertsSummary;
    }

    /**
     *
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @param overallThreatLevel
     *     The overallThreatLevel
     */
    public void setOverallThreatLevel(String overallThreatLevel) {
        this.overallThreatLevel = overallThreatLevel;
    }

    /**
     *
     * @param profilePercentComplete
     *     The profilePercentComplete
     */
    public void setProfilePercentComplete(int profilePercentComplete) {
        this.profilePercentComplete = profilePercentComplete;
    }

}
