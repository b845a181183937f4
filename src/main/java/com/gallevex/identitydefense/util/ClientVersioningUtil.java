package com.gallevex.identitydefense.util;

/**
 * Helper function wrapper for the AppInfo class to return app related information (eg : AppName, DeviceType, etc...)
 */

public class ClientVersioningUtil {

    /**
     * All values here come straight from AppInfo. The version is the fixed string in AppInfo, not
     * the installed package version.
     */
    public static String getAppVersion() {
        return AppInfo.getAppVersion();
    }

    public static String getAppName() {
        return AppInfo.getAppName();
    }

    public static String getDeviceType() {
        return AppInfo.getDeviceType();
    }

    public static String getOsVersion() {
        return AppInfo.getOsVersion();
    }

    public static String getHardwareVersion() {
        return AppInfo.getHardwareVersion();
    }
}
