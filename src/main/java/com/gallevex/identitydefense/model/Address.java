/*
 * Mutable Gson holder for a postal address, with plain getters and setters over public fields. The
 * two credit-report address types extend it, so a change here reaches them too. Being
 * Serializable, it can be put in a Bundle.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A postal address. country is the lowercase code, "us" or "ca".
 */
public class Address implements Serializable {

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
    /**
     * A String, so leading zeros and the letters of a Canadian postal code survive.
     */
    @Expose
    @SerializedName("zip")
    public String zip;
    @Expose
    @SerializedName("country")
    public String country;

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

    public String getCountry() {
        return country;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Setters store values as given; nothing checks country against "us" or "ca".
     */
    public void setCountry(String country) {
        this.country = country;
    }
}
