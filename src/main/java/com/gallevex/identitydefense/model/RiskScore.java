/*
 * Holds one dated set of three scores for a user, keyed as, ms and rms in JSON and mapped by Gson
 * through the annotations. Besides plain getters and setters it has with-methods that change this
 * same object and return it, so calls can be chained on a freshly parsed or constructed instance.
 * getColorForRiskScore ignores the stored scores and just indexes a fixed color table by the
 * integer passed in.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RiskScore implements Serializable {

    /**
     * Stored as a double, so a caller must round or truncate before using it as the int color
     * index. For example, 72.6 truncates to index 72 and rounds to 73.
     */
    @Expose
    @SerializedName("as")
    public double as;

    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @Expose
    @SerializedName("createdAt")
    public String createdAt;

    @Expose
    @SerializedName("ms")
    public double ms;

    @Expose
    @SerializedName("rms")
    public double rms;

    @Expose
    @SerializedName("userId")
    public String userId;

    /**
     * Gives Gson a no-argument constructor to instantiate through. Until fields are filled, the
     * scores are 0.0 and the strings null.
     */
    public RiskScore() {
    }

    /**
     * The argument order differs from the field order: createdAt and userId come first, then as,
     * ms and rms, and these three doubles are told apart only by position.
     */
    public RiskScore(String createdAt, String userId, double as, double ms, double rms) {
        this.createdAt = createdAt;
        this.userId = userId;
        this.as = as;
        this.ms = ms;
        this.rms = rms;
    }

    public double getAs() {
        return this.as;
    }

    public String getColorForRiskScore(int col) {
        // Holds the same 101 entries as RiskLevel's table. Valid indexes are 0 through 100, and
        // anything else throws ArrayIndexOutOfBoundsException; the table is recreated on each call
        // and does not depend on this instance.
        String[] RISK_SCORE_COLORS = new String[]{
                "#b94531",
                "#bb4631",
                "#bc4730",
                "#be4830",
                "#bf4a30",
                "#c14b30",
                "#c34c2f",
                "#c44d2f",
                "#c64f2f",
                "#c7502e",
                "#c9512e",
                "#cb532e",
                "#cc542d",
                "#ce562d",
                "#d0572d",
                "#d1582c",
                "#d35a2c",
                "#d45c2d",
                "#d55e2d",
                "#d5602e",
                "#d6622e",
                "#d7642f",
                "#d8662f",
                "#d86830",
                "#d96a30",
                "#da6c31",
                "#db6e32",
                "#db7032",
                "#dc7233",
                "#dd7433",
                "#de7634",
                "#de7835",
                "#df7a35",
                "#e07c36",
                "#e17e36",
                "#e18037",
                "#e28238",
                "#e38438",
                "#e38639",
                "#e4883a",
                "#e58a3a",
                "#e58c3b",
                "#e68e3b",
                "#e7903c",
                "#e7923d",
                "#e8943e",
                "#e9963e",
                "#e9983f",
                "#ea9a40",
                "#ea9c40",
                "#eb9e41",
                "#eba142",
                "#eca542",
                "#eca843",
                "#ecab44",
                "#ecae45",
                "#edb145",
                "#edb546",
                "#edb847",
                "#edbb47",
                "#eebe48",
                "#eec149",
                "#eec44a",
                "#eec74a",
                "#eeca4b",
                "#efcd4c",
                "#efd04c",
                "#efd44d",
                "#efd74e",
                "#f0d94f",
                "#f0dc4f",
                "#f0df50",
                "#f0e251",
                "#f1e552",
                "#f1e852",
                "#f1eb53",
                "#efec53",
                "#eded53",
                "#e8eb52",
                "#e3e952",
                "#dee652",
                "#d9e452",
                "#d4e252",
                "#cfe052",
                "#cadd52",
                "#c5db53",
                "#c1d853",
                "#bcd653",
                "#b8d353",
                "#b3d154",
                "#afce54",
                "#a7cc54",
                "#a0c954",
                "#98c754",
                "#91c554",
                "#8ac255",
                "#84c055",
                "#7dbe55",
                "#77bb55",
                "#71b956",
                "#6cb656"
        };
        return RISK_SCORE_COLORS[col];
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public double getMs() {
        return this.ms;
    }

    public double getRms() {
        return this.rms;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAs(double value) {
        this.as = value;
    }

    public void setCreatedAt(String value) {
        this.createdAt = value;
    }

    public void setMs(double value) {
        this.ms = value;
    }

    public void setRms(double value) {
        this.rms = value;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Mutates this instance rather than copying it, so a chain like score.withAs(80).withMs(60)
     * changes score itself and every other reference to it.
     */
    public RiskScore withAs(double value) {
        this.as = value;
        return this;
    }

    public RiskScore withCreatedAt(String value) {
        this.createdAt = value;
        return this;
    }

    public RiskScore withMs(double value) {
        this.ms = value;
        return this;
    }

    public RiskScore withRms(double value) {
        this.rms = value;
        return this;
    }

    public RiskScore withUserId(String value) {
        this.userId = value;
        return this;
    }
}
