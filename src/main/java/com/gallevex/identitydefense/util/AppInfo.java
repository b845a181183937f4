/*
 * Supplies fixed app identity strings and combines them with live device values from Build and the
 * display metrics into a user-agent string. Every method is static and stateless, so the values
 * change only when the device or these literals change.
 */
package com.gallevex.identitydefense.util;

import android.content.Context;
import android.os.Build;

import com.vallero.android.secureauth.utility.Log;

/**
 * This helper class returns all the required information related to the application.
 * The application information present here is hard coded.
 */

public class AppInfo {
    public static String getAppIdentifier(){
        return "PDR";
    }
    public static String getDeviceType() {
        return "ANDROID";
    }
    public static String getAppVersion(){
        return "1.0.6+8";
    }
    public static String getAppName() { return "com.gallevex.identitydefense"; }
    public static String getHardwareVersion() {
        // Joins three Build values with commas and no spaces, for example "Maker,brand,Model".
        return Build.MANUFACTURER + "," + Build.BRAND + "," + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserAgent(Context mContext) {

        // Produces, for example, "PDR/1.0.6+8 (Maker,brand,Model; ANDROID 13; Scale/2.0)".
        // getDisplayScale is called once here and once more for the log line.
        String userAgent = AppInfo.getAppIdentifier() + "/" + AppInfo.getAppVersion()
                + " (" + AppInfo.getHardwareVersion()+ "; " + AppInfo.getDeviceType() + " " + AppInfo.getOsVersion()
                + "; Scale/" + getDisplayScale(mContext) + ")";
        Log.d("AppInfo", "UserAgent: " + userAgent);
        Log.d("AppInfo", "Density:"+getDisplayScale(mContext));
        return userAgent;
    }

    public static String getDisplayScale(Context mContext) {

        // The system-wide height, width and densityDpi read here are only logged and never affect
        // the returned value.
        int height = mContext.getResources().getSystem().getDisplayMetrics().heightPixels;
        int width = mContext.getResources().getSystem().getDisplayMetrics().widthPixels;
        Log.d("AppInfo", "Height Pixels =" +height+" width Pixels ="+width);
        int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
        Log.d("AppInfo", "Density:"+densityDpi);
        // Returns the logical density factor as text, so a density of 2.75 gives "2.75".
        return Float.toString(mContext.getResources().getDisplayMetrics().density);
    }
}
