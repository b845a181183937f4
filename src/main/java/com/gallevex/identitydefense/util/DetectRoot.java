package com.gallevex.identitydefense.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * This class is an utility to check possible ways a device can be assumed to be rooted
 */

public class DetectRoot {

    /**
     * Checks run cheapest first, and the first positive result returns true without running the
     * rest.
     */
    public static boolean isDeviceRooted(Context context) {
        // Is the build signed with test keys?
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        // Does this device have su?
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }

        // Check if the '/system/xbin/which su' command finds su. This
        // means a good chance the device has super user been installed.
        Process process = null;
        boolean suPresent = false;
        // Any failure to run the command is swallowed and counted as no su found. Any line of
        // output at all counts as found.
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                suPresent =  true;
            }
        } catch (Throwable t) {
            //Ignore
        } finally {
            // Destroyed in every path so the child process does not outlive the check.
            if (process != null) {
                process.destroy();
            }
        }
        // Before we definitively return the data, we can check for other possibilities; like Magisk.
        return suPresent || isMagiskManagerInstalled(context);
    }

    /**
     * this root check method is used to verify if the device is using Magisk.
     * Magisk, is an app which can grant superuser access to applications, but leaves no 'su' trace.
     */
    public static boolean isMagiskManagerInstalled(Context context) {
        // Only a NameNotFoundException means the package is absent. Flags 0 requests no extra
        // info.
        try {
            context.getPackageManager().getApplicationInfo("com.topjohnwu.magisk", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
