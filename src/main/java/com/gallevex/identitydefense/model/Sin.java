package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * hash and lastOne map to JSON keys of the same names.
 */
public class Sin implements Serializable {
    @Expose
    @SerializedName("hash")
    public String hash;

    @Expose
    @SerializedName("lastOne")
    public String lastOne;

    public String getHash() {
        return this.hash;
    }

    public String getLastOne() {
        return this.lastOne;
    }

    public void setHash(String str) {
        this.hash = str;
    }

    public void setLastOne(String str) {
        this.lastOne = str;
    }

    /**
     * Mutates and returns this; only hash has a chaining variant.
     */
    public Sin withHash(String str) {
        this.hash = str;
        return this;
    }
}
