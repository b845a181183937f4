/*
 * Mutable Gson holder for a number and its type. number is a String, so spacing, leading zeros and
 * plus signs are kept as given. type is free text that is not checked against the listed values.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A phone number and its type ("mobile", "home", "work" or "unknown").
 */
public class Phone implements Serializable {

    @Expose
    @SerializedName("number")
    public String number;
    @Expose
    @SerializedName("type")
    public String type;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(String type) {
        this.type = type;
    }
}
