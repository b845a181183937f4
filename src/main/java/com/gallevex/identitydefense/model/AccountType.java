package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User account type
 *  Primary - Holder of the subscriber plan that is consumer
 *  Secondary - Additional covered individual
 */

public enum AccountType implements Serializable {
    /**
     * Gson maps the lowercase JSON values onto these constants.
     */
    @SerializedName("primary") PRIMARY,
    @SerializedName("secondary") SECONDARY
}
