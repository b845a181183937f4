/*
 * Background task that passes an orientation value to EventTrackerHelper for the session and
 * timestamp fixed at construction. It does nothing while Norroren is not initialized.
 */
package norroren.com.async_task;

import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.session.SDKSession;

import timber.log.Timber;

public final class DeviceOrientationTracker extends AsyncTask<Integer, Void, String> {
    
    public SDKSession session;
    public long timestamp;
    
    public DeviceOrientationTracker(SDKSession session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }
    
    /**
     * Only data[0] is read, so execute must be given at least one Integer or the index throws.
     */
    @Override
    public String doInBackground(Integer... data) {
        
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
    
        Timber.d(" Tracking Orientation");
        
        /* Call Service For Push Orientation*/
        EventTrackerHelper.getInstance().trackDeviceOrientation(session, data[0], timestamp);
        return null;
    }
}
