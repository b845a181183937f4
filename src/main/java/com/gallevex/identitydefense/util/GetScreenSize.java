/*
 * Returns the screen-size string resource, which Android resolves according to the device
 * configuration.
 */
package com.gallevex.identitydefense.util;

import android.content.Context;

import com.gallevex.identitydefense.R;

public class GetScreenSize {

    public static String getScreenSize(Context context) {
        return context.getString(R.string.screen_size);
    }
}
