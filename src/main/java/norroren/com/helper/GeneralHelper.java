/*
 * Shared SDK helpers that build URLs from '#'-split templates, read the app and SDK versions,
 * classify the current network, and decide from remote configuration whether behavior data, replay
 * video and services may run. The context lives in a static field set only by the constructor, so
 * getInstance must have been called with a context before any method that queries system services,
 * including the static setter. Turning on the testing override makes both network classifiers
 * report cellular with an LTE radio type, and changing it starts a
 * SessionInternalPropertiesTracker for the live session.
 */
package norroren.com.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.async_task.SessionInternalPropertiesTracker;
import norroren.com.callback.LifecycleCallback;
import norroren.com.module.session.SDKSession;

import org.json.JSONArray;

import timber.log.Timber;

public final class GeneralHelper {

    public static GeneralHelper instance;

    /**
     * Static and shared by all callers; getInstance ignores later contexts once the singleton
     * exists, but a direct constructor call replaces this value.
     */
    public static Context context;

    /**
     * When true, getCurrentNetworkType returns "cellular" and getNetworkType2 returns
     * NETWORK_TYPE_LTE, so getNetworkConnectionType reports "4g".
     */
    public static boolean testingOverrideNetworkType = false;

    public GeneralHelper(Context context){
        GeneralHelper.context = context;
    }

    public static GeneralHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GeneralHelper(context);
        }
        return instance;
    }

    public static void setTestingOverrideNetworkType(boolean testingOverrideNetworkType) {
        GeneralHelper.testingOverrideNetworkType = testingOverrideNetworkType;
        // Uses the static context, so a GeneralHelper must already have been constructed; the
        // tracker starts only when a session exists and is stamped with the current time.
        SDKSession session = LifecycleCallback.getInstance(context).getSession();
        if (session != null) {
            new SessionInternalPropertiesTracker(System.currentTimeMillis())
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, session);
        }
    }

    /**
     * Appends each param after the template segment in the same position. Because String.split
     * drops trailing empty strings, "a#b#" and "a#b" both give ["a","b"], so params ["1","2"]
     * produce "a1b2". A count mismatch logs an error and returns null.
     */
    public String generateURL(String baseUrl, String[] params) {
        final String[] baseUrlParams = baseUrl.split("#");
        String urlString = new String();

        if (params.length == baseUrlParams.length) {

            // we have the correct match of labels and parameters
            for (int i = 0; i < baseUrlParams.length; i++) {

                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    System.out.println(baseUrlParams[i]);
                }

                // Construct the url
                urlString += baseUrlParams[i] + params[i];
            }
        } else {

            Timber.e("Keys & values do not match for url."+"Url generation exception");
            return null;
        }

        return urlString;
    }

    public String getAppVersion() {
        // Fallback returned when the package lookup throws NameNotFoundException.
        String version = "1.0.0";
        try {
            PackageInfo pInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
        return version;
    }

    public String getSDKVersion() {
        return "2.0.1";
    }

    public String getNetworkConnectionType(){
        // Only a coarse "cellular" result is refined by radio type; "wifi" is returned unchanged.
        String connectionType = getCurrentNetworkType();

        if (connectionType.toLowerCase().contentEquals("cellular")) {
            switch (getNetworkType2()) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    connectionType = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    connectionType = "3g"; // High Speed Packet Access
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    connectionType = "4g";
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    connectionType = "5g";
                    break;
                // Any other code, including unknown types and the -999 sentinel from
                // getNetworkType2, is reported as "2g".
                default:
                    connectionType = "2g";
            }
        }

        return connectionType;
    }

    public boolean isOnline() {
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public final boolean shouldUploadData() {
        // Nothing is uploaded before the SDK is initialized; afterwards the result is the
        // behaviorConfig.enabled flag from configuration.
        if (!Norroren.isInitialized) {
            return false;
        }
        final ConfigureHelper configureHelper = ConfigureHelper.getInstance();
        final Boolean isBehaviorEnabled = (Boolean) configureHelper.getConfiguration("behaviorConfig.enabled");
        return isBehaviorEnabled;
    }

    public final boolean shouldUploadInCurrentNetwork() {
        ConfigureHelper configureHelper = ConfigureHelper.getInstance();
        // A setting of "cellular" allows upload on any network; any other value must equal the
        // current type ignoring case, so "wifi" allows Wi-Fi only. The device must be online in
        // both cases.
        String sendableNetworks = (String) configureHelper.getConfiguration("replayConfig.replayUploadConfig");
        String currentNetwork = getCurrentNetworkType();
        return (sendableNetworks.toLowerCase().contentEquals("cellular") || sendableNetworks.toLowerCase().contentEquals(currentNetwork.toLowerCase())) && isOnline();
    }

    public final boolean shouldUploadVideo() {
        // Requires initialization, replay enabled in configuration, and an allowed, online
        // network, checked in that order.
        if (!Norroren.isInitialized) {
            return false;
        }
        ConfigureHelper configureHelper = ConfigureHelper.getInstance();
        return (Boolean) configureHelper.getConfiguration("replayConfig.enabled") && shouldUploadInCurrentNetwork();
    }

    public final String getCurrentNetworkType() {

        String connectionType = null;

        // The override is checked first so that tests never reach the Wi-Fi or telephony services.
        if (testingOverrideNetworkType) {
            return testingOverrideNetworkType ? "cellular" : null;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A network id of -1 means Wi-Fi is on but not associated, so classification falls through
        // to the radio type.
        if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1){
            return "wifi";
        }

        switch (getNetworkType2()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                connectionType = "cellular";
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                connectionType = "cellular";
                break;
            // Radio types not listed, such as an unknown type, are reported as "wifi".
            default:
                connectionType = "wifi";
        }

        return connectionType;
    }


    public final int getNetworkType2() {
        // Starts at -999; that value is replaced in both branches below.
        int networkType2 = -999;
        if (testingOverrideNetworkType){
            if (testingOverrideNetworkType) {
                networkType2 = TelephonyManager.NETWORK_TYPE_LTE;
            } else {
                networkType2 = -999;
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkType2 = telephonyManager.getNetworkType();
        }
        return networkType2;
    }

    public static boolean shouldStartServicesBasedOnAndroidVersion() {

        // Gates services on remote configuration: min, max and blacklist must all be present,
        // otherwise false is returned.
        int androidVersion = Build.VERSION.SDK_INT;

        // check against the minimum and maximum supported SDK version

        boolean validVersion = true;
        try {
            ConfigureHelper configureHelper = ConfigureHelper.getInstance();
            String platformMin = (String) configureHelper.getConfiguration("baseConfig.platformVersionMin");
            String platformMax = (String) configureHelper.getConfiguration("baseConfig.platformVersionMax");

            JSONArray platformBlacklist = (JSONArray) configureHelper.getConfiguration("baseConfig.platformVersionBlacklist");

            if (platformMin == null || platformMax == null || platformBlacklist == null) {
                return false;
            }

            int platformMinInt = Integer.parseInt(platformMin);
            int platformMaxInt = Integer.parseInt(platformMax);

            boolean afterMinimum = androidVersion >= platformMinInt;
            boolean beforeMaximum = androidVersion <= platformMaxInt;

            // The blacklist is matched against the JSON text with quotes around the version, so
            // only string entries match: ["29"] blocks API 29 while [29] does not. Otherwise the
            // version must lie in the inclusive range, e.g. min "21", max "33" and API 30 give
            // true.
            String currentAndroidVersion = String.valueOf(androidVersion);

            // platform blacklist check
            if (platformBlacklist.toString().contains("\"" + currentAndroidVersion + "\"")) {
                validVersion = false;
            } else {
                validVersion = afterMinimum && beforeMaximum;
            }

        } catch (Exception ex) {
            // A parse failure, such as a non-numeric min, or any other exception lets services
            // start.
            validVersion = true;
        }

        return validVersion;
    }

}
