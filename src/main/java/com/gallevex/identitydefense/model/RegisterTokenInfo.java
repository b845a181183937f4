/*
 * Request body set once through the constructor and sent by Gson under the same four names.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A device and its push token, as registered with the backend.
 */
public class RegisterTokenInfo implements Serializable {

    @Expose
    @SerializedName("manufacturer")
    public String manufacturer;
    @Expose
    @SerializedName("model")
    public String model;
    @Expose
    @SerializedName("product")
    public String product;
    @Expose
    @SerializedName("token")
    public String token;

    /**
     * The arguments go in the order manufacturer, model, product, token. All four are Strings, so
     * swapped arguments still compile.
     */
    public RegisterTokenInfo(String manufacturer, String model, String product, String token) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.token = token;
    }
}
