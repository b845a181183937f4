package com.gallevex.identitydefense.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.model.GenericError;

public class GenericErrorHandler {

    public static final String TAG = "GenericErrorHandler";

    /**
     * @param error list of error from {@link GenericError}
     * @return generic error message if found, else null
     */
    public static String getErrorMessages(GenericError[] error) {
        // Only the first element's message is used; null when the array is null or empty or that
        // message is empty.
        String message = null;
        if (error != null && error.length > 0) {
            if (!TextUtils.isEmpty(error[0].getMessage()) && error[0].getMessage().length() >= 1) {
                message = error[0].getMessage();
            }
        }
        return message;
    }

    /**
     * Reads the cause message and parse the server generic error message
     *
     * @param ex throwable exception returned from server
     * @return generic error respond from server with message from server
     */
    public static GenericError[] parseError(Throwable ex) {
        GenericError[] error = null;

        // The server body is expected in the cause's message; no cause or an empty message gives
        // null.
        if (ex.getCause() != null && !TextUtils.isEmpty(ex.getCause().getMessage())) {
            error = parseErrorJson(ex.getCause().getMessage());
        }
        return error;
    }

    /**
     * Parse server response message
     *
     * @param cause json that was sent from the server
     */
    public static GenericError[] parseErrorJson(String cause) {

        Log.d(TAG, "Trying to parse billing error with cause=" + cause);

        Gson gson = new Gson();

        // The body must be a top-level JSON array; a single object or malformed text raises
        // JsonSyntaxException and yields null.
        try {
            Log.d(TAG, "Trying to parse billing error generic error model");
            return gson.fromJson(cause, GenericError[].class);
        } catch (JsonSyntaxException ex) {
            Log.e(TAG, "JSON parse error exception on billing error with generic error model", ex);
            return null;
        }
    }
}
