/*
 * Write-only request body: only setters exist. Gson sends both exposed fields under the keys
 * oldPassword and newPassword.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The password-change request body.
 */
public class ChangePassword implements Serializable {

    @Expose
    @SerializedName("oldPassword")
    public String oldPassword;
    @Expose
    @SerializedName("newPassword")
    public String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
