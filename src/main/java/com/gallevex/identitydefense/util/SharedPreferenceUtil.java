/*
 * Reads and writes boolean and long values in one private preferences file. Every method does
 * nothing, or returns its default, when the context or the key is null.
 */
package com.gallevex.identitydefense.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    public static final String PREFS_NAME = "APP_SP";

    public static void setPreferenceBoolean(Context context, String key, boolean value) {
        if (context != null && key != null) {
            // Mode 0 is MODE_PRIVATE, so only this app can read the file.
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, value);
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after this call already sees the new value.
            editor.apply();
        }
    }

    public static boolean getPreferenceBoolean(Context context, String key) {
        boolean retvalue = false;
        if (context != null && key != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
            // A missing key also returns false, so callers cannot tell an unset key from a stored
            // false; the same holds for 0 in getPreferenceLong.
            retvalue = settings.getBoolean(key, false);
        }
        return retvalue;
    }

    public static void setPreferenceLong(Context context, String key, long value) {
        if (context != null && key != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = settings.edit();

            editor.putLong(key, value);
            editor.apply();
        }
    }

    public static long getPreferenceLong(Context context, String key) {
        long retvalue = 0;
        if (context != null && key != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
            retvalue = settings.getLong(key, 0);
        }
        return retvalue;
    }
}
