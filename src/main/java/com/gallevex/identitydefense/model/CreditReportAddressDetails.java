package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * An address as one bureau reported it, with the date it was last reported.
 */
public class CreditReportAddressDetails implements Serializable {

    @Expose
    @SerializedName("street1")
    public String street1;
    @Expose
    @SerializedName("street2")
    public String street2;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("zip")
    public String zip;
    @Expose
    @SerializedName("dateReported")
    public Date dateReported;

    public String getStreet1() {
        return street1;
    }

    public String getStreet2() {
        return street2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public Date getDateReported() {
        return dateReported;
    }
}
