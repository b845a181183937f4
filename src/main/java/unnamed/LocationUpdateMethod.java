/*
 * Registration step for location updates. When run, it casts the API client to the location client
 * and registers the stored zzbd value with the listener holder, completing the task source through
 * a FusedLocationProviderClient callback wrapper.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationUpdateMethod extends RegisterListenerMethod {
    public final zzbd locationApi;

    public final ListenerHolder listenerHolder;

    /**
     * The first holder goes to the base class, and the second is the one passed in the
     * registration call.
     */
    public LocationUpdateMethod(ListenerHolder registrationHolder, zzbd locationApi, ListenerHolder unregisterListener) {
        super(registrationHolder);
        this.locationApi = locationApi;
        this.listenerHolder = unregisterListener;
    }

    @Override
    public final void registerListener(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((zzaz) anyClient).zza(this.locationApi, this.listenerHolder, new FusedLocationProviderClient.a(taskCompletionSource));
    }
}
