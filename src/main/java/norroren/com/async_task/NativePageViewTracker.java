/*
 * Background task that forwards two strings as a native page-view event, for the session and
 * timestamp given at construction. It runs only once Norroren is initialized.
 */
package norroren.com.async_task;

import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.session.SDKSession;

public class NativePageViewTracker extends AsyncTask<String, Void, String> {
    
    public long timestamp;
    public SDKSession session;
    
    public NativePageViewTracker(SDKSession sdkSession, long timestamp) {
        this.session = sdkSession;
        this.timestamp = timestamp;
    }
    
    /**
     * data[0] and data[1] are passed straight through, so at least two strings are required.
     */
    @Override
    public String doInBackground(String... data) {
    
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        
        /* Call Service For Native Page View Event*/
        EventTrackerHelper.getInstance().trackNativePageViewEvent(session, data[0], data[1],timestamp );
        return null;
    }
}
