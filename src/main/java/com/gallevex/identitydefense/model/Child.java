/*
 * Mutable holder for a loved one's details, filled through setters and serialised with Gson. Only
 * the relationship and first name have getters; the other fields are read through the public
 * fields.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A loved one kept only on the device. A child has a date of birth and SSN; anyone else an email.
 */
public class Child implements Serializable {

    /**
     * The key keeps its capital S, so the JSON must use "relationShip" exactly.
     */
    @Expose
    @SerializedName("relationShip")
    public String relationShip;
    @Expose
    @SerializedName("fName")
    public String fName;
    @Expose
    @SerializedName("lName")
    public String lName;
    /**
     * dob, ssn and email are plain Strings stored as given; no setter checks their form or which
     * of them goes with which relationship.
     */
    @Expose
    @SerializedName("dob")
    public String dob;
    @Expose
    @SerializedName("ssn")
    public String ssn;
    @Expose
    @SerializedName("email")
    public String email;

    public String getRelationShip() {
        return relationShip;
    }

    public String getfName() {
        return fName;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
