/*
 * Gson maps the lowercase backend strings to these constants. A string matching none of the three
 * parses to null, not to Unknown.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The parts of the risk score an alert bears on: avoidance and mitigation (the "as" and "ms" of
 * RiskScore).
 */
public enum AlertRiskArea implements Serializable {
    @SerializedName("avoidance")
    Avoidance,
    @SerializedName("mitigation")
    Mitigation,
    @SerializedName("unknown")
    Unknown
}
