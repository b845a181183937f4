/*
 * Checks whether the SIM is ready and builds a call intent from a display-formatted phone number.
 */
package com.gallevex.identitydefense.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * Class for telephony related functionality
 */
public class Telephony {

    public static boolean isTelephonyEnabled(Context context) {
        boolean retVal;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns true only when the SIM state is READY; a missing service or any exception
            // gives false.
            retVal = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Exception e) {
            retVal = false;
        }
        return retVal;
    }

    public static Intent callIntentForPhoneNumber(String number) {
        // ACTION_CALL dials immediately and needs the CALL_PHONE permission when the intent is
        // started.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + unformattedPhoneNumber(number)));
        return intent;
    }

    public static String unformattedPhoneNumber(String number) {
        // Strips parentheses, whitespace and hyphens but keeps "+", so "+1 (234) 567-8901" becomes
        // "+12345678901".
        return number.replaceAll("[()\\s-]+", "");
    }
}
