/*
 * Turns a failure into a user-facing message by reading the cause's message as JSON into
 * GenericError.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.model.GenericError;

public class FamilyPlanHelper {
    public static String parseError(Throwable throwable) {
        if(throwable.getCause() != null
                && !TextUtils.isEmpty(throwable.getCause().getMessage())) {
            try {
                return new Gson().fromJson(throwable.getCause().getMessage(), GenericError.class).getMessage();
            } catch (Exception ex) {
                Log.e("FamilyPlanHelper", "Json parse exception for error while read error from add family member",
                        ex);
            }
        }

        // Empty when there is no cause, no message, or the JSON cannot be read.
        return  "";
    }
}
