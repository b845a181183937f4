/*
 * Turns a Throwable's cause message, read as JSON, into text for display. The parse methods take
 * the message of e.getCause() and decode it with Gson, either as an array of LoginError or as a
 * single one. They return null when there is no cause, the message is empty, or the JSON is
 * malformed. getErrorMessages builds one "Property text." sentence per array entry, and
 * getSingleErrorMessages returns the lone message. Both map null to "".
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.model.LoginError;

public class LoginErrorHelper {

    /**
     * Example: a throwable with no cause makes parseError return null, and getErrorMessages then
     * returns "".
     */
    public static String getStringErrorFromLoginError(Throwable throwable) {
        LoginError[] errors = LoginErrorHelper.parseError(throwable);
        return LoginErrorHelper.getErrorMessages(errors);
    }

    public static String getStringErrorFromSingleLoginError(Throwable throwable) {
        LoginError errors = LoginErrorHelper.parseSingleError(throwable);
        return LoginErrorHelper.getSingleErrorMessages(errors);
    }

    public static LoginError[] parseError(Throwable e) {
        String jsonStr = null;
        // Only the cause's message is examined, not the throwable's own message. The throwable
        // itself must not be null.
        if (e.getCause() != null && !TextUtils.isEmpty(e.getCause().getMessage())) {
            jsonStr = e.getCause().getMessage();
            return parseErrorJson(jsonStr);
        }
        return null;
    }

    public static LoginError parseSingleError(Throwable e) {
        String jsonStr = null;
        if (e.getCause() != null && !TextUtils.isEmpty(e.getCause().getMessage())) {
            jsonStr = e.getCause().getMessage();
            return parseSingleErrorJson(jsonStr);
        }
        return null;
    }

    public static LoginError[] parseErrorJson(String cause) {
        Log.d("LoginErrorHelper", "Trying to parse billing error with cause=" + cause);
        Gson gson = new Gson();
        LoginError[] response = null;

        try {
            Log.d("LoginErrorHelper", "Trying to parse billing error generic error model");
            // A JSON syntax error is logged and turned into a null result rather than thrown to
            // the caller.
            response = gson.fromJson(cause, LoginError[].class);
        } catch (JsonSyntaxException ex) {
            Log.e("LoginErrorHelper", "JSON parse error exception on billing error with generic error model", ex);
        }

        return response;
    }

    public static LoginError parseSingleErrorJson(String cause) {
        Log.d("LoginErrorHelper", "Trying to parse login error with cause=" + cause);
        Gson gson = new Gson();
        LoginError response = null;

        try {
            Log.d("LoginErrorHelper", "Trying to parse login error generic error model");
            // Same pattern as the array parser, but it expects a single JSON object.
            response = gson.fromJson(cause, LoginError.class);
        } catch (JsonSyntaxException ex) {
            Log.e("LoginErrorHelper", "JSON parse error exception on login error with generic error model", ex);
        }

        return response;
    }

    public static String getErrorMessages(LoginError[] errors) {
        StringBuilder stringBuilder = new StringBuilder();
        if (errors != null) {
            LoginError error;
            String propertyName;

            for (LoginError error1 : errors) {
                error = error1;
                if (!TextUtils.isEmpty(error.getProperty()) && error.getProperty().length() >= 1) {
                    // Upper-cases only the first character: "email" becomes "Email".
                    propertyName = error.getProperty().substring(0, 1).toUpperCase() + error.getProperty().substring(1);
                    if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().length() > 0) {
                        String msg = error.getMessage();
                        // Start index is one past the first '{'. The end is the first '}', so only
                        // the first braced segment is used.
                        int errorPopulated = msg.contains("{") ? msg.indexOf("{") + 1 : -1;
                        int indexOfClosingBrace = msg.contains("}") ? msg.indexOf("}") : -1;

                        // Example: property "email" and message "{is required}" give start 1 and
                        // end 12, which appends "Email is required.". A message without braces
                        // adds nothing. Sentences are joined with no separator.
                        if (errorPopulated > -1 && indexOfClosingBrace > 0 && indexOfClosingBrace < msg.length()) {
                            stringBuilder.append(propertyName + " " + msg.substring(errorPopulated, indexOfClosingBrace) + ".");
                        }
                    }
                }
            }
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    public static String getSingleErrorMessages(LoginError error) {
        // Both null and empty messages fall through to "". Otherwise the message is returned
        // unchanged, without the brace extraction used for arrays.
        if (error != null && error.getMessage() != null && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return "";
    }
}
