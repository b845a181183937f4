/*
 * Login result holding the access, refresh and plain tokens together with the user's LoginProfile.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthenticatedUser implements Serializable {

    public String accessToken;
    @SerializedName("profile")
    @Expose
    public LoginProfile profile;
    public String refreshToken;
    public String token;

    public String getAccessToken() {
        return accessToken;
    }

    public LoginProfile getProfile() {
        return profile;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setProfile(LoginProfile profile) {
        this.profile = profile;
    }
}
