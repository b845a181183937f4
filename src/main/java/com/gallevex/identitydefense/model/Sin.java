/*
 * Holds two strings, hash and lastOne, which Gson maps from keys of the same names. Only hash has
 * a chaining with-method; lastOne is set through its plain setter or by Gson.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLastOne(String lastOne) {
        this.lastOne = lastOne;
    }

    public Sin withHash(String hash) {
        this.hash = hash;
        return this;
    }
}
