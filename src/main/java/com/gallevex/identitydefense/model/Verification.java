/*
 * Tracks identity-verification state: two verified flags and a next-retry time.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Verification implements Serializable {
    public Date eidNextRetry;
    @SerializedName("verified")
    @Expose
    public boolean eidVerified;
    public boolean pidVerified;

    public Date getEidNextRetry() {
        return this.eidNextRetry;
    }

    public boolean isEidVerified() {
        return this.eidVerified;
    }

    public boolean isPidVerified() {
        return this.pidVerified;
    }

    public void setEidNextRetry(Date eidNextRetry) {
        this.eidNextRetry = eidNextRetry;
    }

    public void setEidVerified(boolean eidVerified) {
        this.eidVerified = eidVerified;
    }

    public void setPidVerified(boolean pidVerified) {
        this.pidVerified = pidVerified;
    }
}
