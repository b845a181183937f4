/*
 * Alert counts read by Gson into public fields, which the getters and setters simply expose.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertSummary implements Serializable {

    /**
     * countResolved and countUnresolved are boxed, so a missing JSON key leaves them null and
     * unboxing them throws, whereas total is an int that stays 0.
     */
    @SerializedName("countResolved")
    @Expose
    public Integer countResolved;
    @SerializedName("countUnresolved")
    @Expose
    public Integer countUnresolved;
    @SerializedName("total")
    @Expose
    public int total;

    public Integer getCountResolved() {
        return countResolved;
    }

    public Integer getCountUnresolved() {
        return countUnresolved;
    }

    public int getTotal() {
        return total;
    }

    public void setCountResolved(Integer countResolved) {
        this.countResolved = countResolved;
    }

    public void setCountUnresolved(Integer countUnresolved) {
        this.countUnresolved = countUnresolved;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
