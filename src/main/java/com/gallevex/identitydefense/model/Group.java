/*
 * Gson holder with a code and a display name; it has no accessors, so it is read through its
 * public fields.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The group a marketing offer belongs to.
 */
public class Group implements Serializable {

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("name")
    public String name;
}
