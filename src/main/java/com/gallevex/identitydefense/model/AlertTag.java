/*
 * Gson holder for a single label, read from code only through its getter.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A label naming what an alert was found on, e.g. "Email".
 */
public class AlertTag implements Serializable {

    @Expose
    @SerializedName("label")
    public String label;

    public String getLabel() {
        return label;
    }
}
