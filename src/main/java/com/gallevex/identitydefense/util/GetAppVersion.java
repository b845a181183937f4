/*
 * One static helper that asks the package manager for this app's own PackageInfo and joins its
 * version name and version code with a plus sign.
 */
package com.gallevex.identitydefense.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vallero.android.secureauth.utility.Log;

/**
 * Reads the installed app's version from the package manager.
 */
public class GetAppVersion {

    /**
     * The version name and version code in the form AppInfo uses, e.g. "1.0.6+8"; "" if the
     * package cannot be read.
     */
    public static String getAppVersionCode(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only, which already holds both version
            // fields.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName + "+" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is logged and turned into "", so callers need no try block and
            // get an empty string instead of a version.
            Log.e("GetAppVersion", "Package not found", e);
            return "";
        }
    }
}
