/*
 * The field's name differs from its JSON key, so only the @SerializedName ties them; changing the
 * annotation breaks parsing.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Recurly's answer to a card tokenisation: the token is under the key "id"
 * (CreditCardUtil.RECURLY_TOKEN_KEY).
 */
public class RecurlyToken implements Serializable {

    @Expose
    @SerializedName("id")
    public String token;

    public String getToken() {
        return token;
    }
}
