/*
 * Carries an insurance provider with its member number, plus a lastFour field for the shortened
 * form.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthInfo implements Serializable {

    @SerializedName("insuranceProvider")
    @Expose
    public String insuranceProvider;
    @SerializedName("lastFour")
    @Expose
    public String lastFour;
    @SerializedName("insuranceIdNumber")
    @Expose(serialize = true, deserialize = false)
    public String number;

    /**
     * Sets provider and number; lastFour stays null.
     */
    public HealthInfo(String insuranceProvider, String number) {
        this.insuranceProvider = insuranceProvider;
        this.number = number;
    }

    /**
     * No args constructor for use in serialization
     */
    public HealthInfo() {
    }

    public String getInsuranceProvider() {
        return insuranceProvider;
    }

    public void setInsuranceProvider(String insuranceProvider) {
        this.insuranceProvider = insuranceProvider;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
