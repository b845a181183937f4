/*
 * Gson maps the JSON strings "positive" and "negative" to these constants, and any other text
 * gives null.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;

public enum CreditScoreFactorType
{
    @SerializedName("positive")
    POSITIVE,
    @SerializedName("negative")
    NEGATIVE;

    CreditScoreFactorType()
    {
    }
}
