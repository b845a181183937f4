/*
 * Gson holder with a code and a name, like Group, read through its public fields.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The plan of a marketing offer.
 */
public class Plan implements Serializable {

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("name")
    public String name;
}
