/*
 * Write-only sign-in body: setters fill the username and password, which Gson sends under those
 * keys. The password is held as a plain String.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sign-in request body.
 */
public class User implements Serializable {

    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("password")
    public String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
