/*
 * Read-only Gson holder for one report listing. createdAt and eligibility are parsed straight into
 * Date, so their JSON form must suit the Gson date settings. Comparing eligibility with the
 * current time tells whether a new report may be requested.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One available credit report: its id, when it was pulled, and the date from which a new one
 * may be requested.
 */
public class CreditReportSummary implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("createdAt")
    public Date createdAt;
    @Expose
    @SerializedName("eligibility")
    public Date eligibility;

    public String getId() {
        return id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getEligibility() {
        return eligibility;
    }
}
