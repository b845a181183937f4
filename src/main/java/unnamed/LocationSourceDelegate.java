/*
 * Bridges a maps location source to its internal delegate interface. On activation the internal
 * listener is wrapped before it is passed to the source, and deactivation is forwarded directly.
 */
package unnamed;

import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.internal.ILocationSourceDelegate;
import com.google.android.gms.maps.internal.zzah;

public final class LocationSourceDelegate extends ILocationSourceDelegate.zza {
    public final LocationSource locationSource;

    public LocationSourceDelegate(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    @Override
    public final void activate(zzah zzah) {
        this.locationSource.activate(new ActivationWrapper(zzah));
    }

    @Override
    public final void deactivate() {
        this.locationSource.deactivate();
    }
}
