/*
 * Gson holder for the last four digits, set once in the constructor. lastFour is a String, so
 * leading zeros are kept.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The last four digits of a social security number; the rest are never sent.
 */
public class Ssn implements Serializable {

    @Expose
    @SerializedName("lastFour")
    public String lastFour;

    public Ssn(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getLastFour() {
        return lastFour;
    }
}
