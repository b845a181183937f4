/*
 * One point of a reports graph: three scores plus timestamps, a descriptor and a user id, filled
 * by Gson from the keys named in the annotations. None of the fields carries @Expose, so a Gson
 * instance that keeps only exposed fields would leave every one at its default.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ReportsGraphDataPoint implements Serializable {

    /**
     * Both Date fields are parsed with whatever date format the Gson instance is configured with,
     * and an absent key leaves them null.
     */
    @SerializedName("apiTime")
    public Date apiTime;

    /**
     * The short keys as, ms and rms map to the three float scores. A missing key leaves the float
     * at 0, which cannot be told apart from a real score of zero.
     */
    @SerializedName("as")
    public float avoidanceScore;

    @SerializedName("createdAt")
    public Date createdAt;

    @SerializedName("descriptor")
    public String descriptor;

    @SerializedName("ms")
    public float mitigationScore;

    @SerializedName("rms")
    public float riskManagementScore;

    @SerializedName("userId")
    public String userId;

    public Date getApiTime() {
        return apiTime;
    }

    public float getAvoidanceScore() {
        return avoidanceScore;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public float getMitigationScore() {
        return mitigationScore;
    }

    public float getRiskManagementScore() {
        return riskManagementScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setApiTime(Date apiTime) {
        this.apiTime = apiTime;
    }

    public void setAvoidanceScore(float avoidanceScore) {
        this.avoidanceScore = avoidanceScore;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setMitigationScore(float mitigationScore) {
        this.mitigationScore = mitigationScore;
    }

    public void setRiskManagementScore(float riskManagementScore) {
        this.riskManagementScore = riskManagementScore;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
