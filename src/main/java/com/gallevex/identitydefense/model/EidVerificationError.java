/*
 * Outcome of a verification request, either built from a code with the message set later or filled
 * by Gson. The dashboard reads the code to choose an alert and hands the message to it.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The result of an identity verification request: an error code (or the success value) and
 * the backend's message.
 */
public class EidVerificationError implements Serializable {

    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("message")
    public String message;

    /**
     * message stays null until setMessage runs or Gson fills it.
     */
    public EidVerificationError(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
