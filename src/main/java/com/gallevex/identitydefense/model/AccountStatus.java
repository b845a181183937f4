/*
 * Gson reads and writes these constants by their @SerializedName strings, not by the constant
 * names.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The state of the user's subscription. The cancellation screen branches on ordinal(): 0 and 1
 * cancel at once (nothing paid yet), 2 cancels at the end of the paid period, 3 and 4 are already
 * cancelled or being cancelled. Keep the order.
 */
public enum AccountStatus implements Serializable {
    @SerializedName("trial")
    TRIAL,
    @SerializedName("free")
    FREE,
    @SerializedName("active")
    ACTIVE,
    /**
     * The JSON value has a space where the constant has an underscore.
     */
    @SerializedName("pending cancellation")
    PENDING_CANCELLATION,
    @SerializedName("cancelled")
    CANCELLED
}
