/*
 * Holds the partial subscriber fields (name, address, card and a token pair) that Gson writes out
 * or reads in under keys equal to the field names. Callers fill it either through the
 * five-argument constructor or through the no-argument constructor plus setters. Under Gson's
 * default settings, fields left null are dropped from the JSON, so a patch carries only what was
 * set.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriberPatch implements Serializable {
    @SerializedName("address")
    @Expose
    public Address address;
    @SerializedName("creditCard")
    @Expose
    public DarkwebCreditCard creditCard;
    @SerializedName("name")
    @Expose
    public Name name;
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("tokenValue")
    @Expose
    public String tokenValue;

    public SubscriberPatch() {
    }

    public Address getAddress() {
        return this.address;
    }

    public DarkwebCreditCard getCreditCard() {
        return this.creditCard;
    }

    public Name getName() {
        return this.name;
    }

    public String getToken() {
        return this.token;
    }

    public String getTokenValue() {
        return this.tokenValue;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCreditCard(DarkwebCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public SubscriberPatch(Name name, Address address, DarkwebCreditCard creditCard, String token, String tokenValue) {
        this.name = name;
        this.address = address;
        this.creditCard = creditCard;
        this.token = token;
        this.tokenValue = tokenValue;
    }
}
