/*
 * Token holder in which only refresh_token carries Gson annotations. The camelCase accessToken and
 * refreshToken are separate fields, so setting refreshToken leaves refresh_token unchanged, and
 * the reverse.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshToken {

    public String accessToken;

    public String refreshToken;

    @Expose
    @SerializedName("refresh_token")
    public String refresh_token;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
