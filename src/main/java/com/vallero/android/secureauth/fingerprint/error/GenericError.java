package com.vallero.android.secureauth.fingerprint.error;

/**
 * Defines a reference type for errors
 */

public interface GenericError {

    /**
     * The title classifies the error; the message is the text to display.
     */
    String getTitle();
    String getMessage();
}
