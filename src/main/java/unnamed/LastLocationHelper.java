/*
 * Reads a location provider's last known fix from a LocationManager and returns null when the
 * provider is disabled or the lookup throws. LocationTimings is a plain holder of timing fields
 * kept on each helper; the lookup does not touch it.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;

public class LastLocationHelper {

    public static LastLocationHelper instance;

    public final LocationTimings timings = new LocationTimings();

    public final Context context;
    public final LocationManager locationManager;

    /** Constructor used by unit tests. */
    @VisibleForTesting
    public LastLocationHelper(
            @NonNull Context ctx,
            @NonNull LocationManager locationManager) {
        this.context = ctx;

        this.locationManager = locationManager;
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public final Location lastKnownLocation(String locMgrProvider) {
        try {
            // A disabled provider yields null without being queried. Any exception also yields
            // null, such as a SecurityException when location permission is missing.
            // getLastKnownLocation can itself return null when no fix is cached.
            if (locationManager.isProviderEnabled(locMgrProvider)) {
                return locationManager.getLastKnownLocation(locMgrProvider);
            }
        } catch (Exception e) {
            // provider unavailable or access denied: fall through to null
        }

        return null;
    }

    public static class LocationTimings {

        public long startTime;

        public boolean active;

        public long endTime;

        public long timestamp;

        public long interval;

        public long delay;
    }
}
