/*
 * Reads and writes string values in one private SharedPreferences file named by PREFS_NAME, so
 * every key passed by callers shares that single store.
 */
package com.vallero.android.secureauth.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    public final static String PREFS_NAME = "FP_TEST_APP_SP";

    public static void setPreferenceString(Context context, String preferenceName, String value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call in the same process sees the new value.
        editor.apply();
    }

    public static String getPreferenceString(Context context, String preferenceName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as an empty string, so callers cannot tell an absent value from one
        // saved as empty.
        return sharedPreferences.getString(preferenceName, "");
    }
}
