/*
 * Turns billing error payloads and token payloads into model objects using Gson. parseError takes
 * the JSON text from a throwable's cause message and passes it to parseErrorJson, which tries the
 * flat GenericError shape first and the wrapped shape second. parseRecurlyError tries the same two
 * shapes in the opposite order on a JsonObject. parseRecurlyToken pulls out the token string.
 * Parsed error messages go through santizeRecurlyMessage, and JSON syntax errors are logged and
 * lead to a null result instead of an exception.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.model.GenericError;
import com.gallevex.identitydefense.model.RecurlyToken;
import com.gallevex.identitydefense.model.WrappedGenericError;

import unnamed.ExceptionChecker;

/**
 * Helper class to parse error json and token json.
 */
public class BillingDetailsHelper {
    private static final String TAG = "BillingDetailsHelper";

    /**
     * Only the cause's message is parsed; if there is no cause, or its message is null or empty,
     * the result is null.
     */
    public static GenericError parseError(Throwable throwable) {
        String causeErrorJson;
        GenericError genericError = null;
        if (throwable.getCause() != null && !TextUtils.isEmpty(throwable.getCause().getMessage())){
            causeErrorJson = throwable.getCause().getMessage();
            genericError = parseErrorJson(causeErrorJson);
        }
        return genericError;
    }

    /**
     * The wrapped shape is tried only when the flat parse throws JsonSyntaxException.
     */
    public static GenericError parseErrorJson(String causeErrorJson) {
        Log.d(TAG, "Trying to parse billing error with cause=" + causeErrorJson);
        GenericError genericError = null;
        Gson gson = new Gson();
        try {
            Log.d(TAG, "Trying to parse billing error generic error model");
            genericError = gson.fromJson(causeErrorJson, GenericError.class);
            genericError.setMessage(santizeRecurlyMessage(genericError.getMessage()));
        } catch (JsonSyntaxException ex) {
            Log.e(TAG, "JSON parse error exception on billing error with generic error model", ex);
            if (genericError == null) {
                try {
                    Log.d(TAG, "Trying to parse billing error wrapped generic error model");
                    WrappedGenericError wrappedGenericError = gson.fromJson(causeErrorJson, WrappedGenericError.class);
                    if (wrappedGenericError != null) {
                        genericError = wrappedGenericError.getError();
                        genericError.setMessage(santizeRecurlyMessage(genericError.getMessage()));
                    }
                } catch (JsonSyntaxException wrappedException) {
                    Log.e(TAG, "JSON parse error exception on billing error with wrapped generic error model", wrappedException);
                }
            }
        }
        return genericError;
    }

    /**
     * Tries the wrapped shape first and the flat shape only when the wrapped parse throws.
     */
    public static GenericError parseRecurlyError(JsonObject jsonElement) {
        Log.d(TAG, "Trying to parse recurly error");
        GenericError genericError = null;
        Gson gson = new Gson();
        try {
            Log.d(TAG, "Trying to parse recurly error wrapped generic error model");
            WrappedGenericError wrappedGenericError = gson.fromJson(jsonElement, WrappedGenericError.class);
            if (wrappedGenericError != null) {
                genericError = wrappedGenericError.getError();
                genericError.setMessage(santizeRecurlyMessage(genericError.getMessage()));
                // A successful wrapped parse returns the inner error right away, so the flat shape
                // is not tried.
                return genericError;
            }
        } catch (JsonSyntaxException wrappedParseError) {
            Log.e(TAG, "JSON parse error exception on recurly error with wrapped generic error model", wrappedParseError);
            try {
                Log.d(TAG, "Trying to parse recurly error generic error model");
                genericError = gson.fromJson(jsonElement, GenericError.class);
                if (genericError != null) {
                    genericError.setMessage(santizeRecurlyMessage(genericError.getMessage()));
                    return genericError;
                }
            } catch (JsonSyntaxException exception) {
                Log.e(TAG, "JSON parse error exception on recurly error", exception);
            }
        }

        // Reached with null when the wrapped parse gives null (the flat parse is then skipped),
        // when the flat parse gives null, or when both parses throw.
        return genericError;
    }

    /**
     * Returns the token field, or null when the JSON has the wrong syntax or Gson yields no
     * object.
     */
    public static String parseRecurlyToken(JsonObject jsonElement) {
        try {
            Log.d(TAG, "Trying to parse recurly token");
            Gson gson = new Gson();
            RecurlyToken recurlyToken = gson.fromJson(jsonElement, RecurlyToken.class);
            if (recurlyToken != null) {
                Log.d(TAG, "Parsed recurly token");
                return recurlyToken.getToken();
            }
        } catch (JsonSyntaxException ex) {
            Log.e(TAG, "JSON parse error on recurly token", ex);
        }

        return null;
    }

    /**
     * Removes the first [" and "] markers and drops any text after the closing one. Example: for
     * Invalid ["card number"], [" sits at 8, so startIndex is 10, and "] sits at 21. The result is
     * Invalid  joined with card number, which gives Invalid card number.
     */
    public static String santizeRecurlyMessage(final String message) {
        int startIndex = -1;
        if (message.contains("[\"")) {
            startIndex = message.indexOf("[\"") + 2;
        }

        int endIndex = -1;
        if (message.contains("\"]")) {
            endIndex = message.indexOf("\"]");
        }

        String sanitizedMessage = message;
        // startIndex is at least 2 whenever [" was found, so > 0 means both markers are present;
        // without either marker, the message is returned unchanged.
        if (startIndex > 0 && endIndex > 0 && endIndex < message.length()) {
            // Keeps the text before [" and the text between the markers.
            sanitizedMessage = ExceptionChecker.stringBuilderOf(message.substring(0, startIndex - 2))
                    .append(message.substring(startIndex, endIndex)).toString();
        }

        return sanitizedMessage;
    }
}
