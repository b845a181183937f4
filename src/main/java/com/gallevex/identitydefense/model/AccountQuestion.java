/*
 * Gson data holder for one security question and its answer, read and written through the public
 * fields under the keys question and answer.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A security question of the account and its answer.
 */
public class AccountQuestion implements Serializable {

    @Expose
    @SerializedName("question")
    public String question;
    @Expose
    @SerializedName("answer")
    public String answer;
}
