/*
 * Background task that passes a session's internal properties to EventTrackerHelper with the
 * construction timestamp. It runs only once Norroren is initialized.
 */
package norroren.com.async_task;

import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.session.SDKSession;

import timber.log.Timber;

public final class SessionInternalPropertiesTracker extends AsyncTask<SDKSession, Void, String> {
    
    public final long timestamp;
    
    public SessionInternalPropertiesTracker(long timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Only the first SDKSession argument is used; any extra arguments are ignored.
     */
    @Override
    public String doInBackground(SDKSession... data) {
    
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        
        Timber.d( " Tracking Session Stop Event");
        
        /* Call Service For Pass Internal Properties Event */
        EventTrackerHelper.getInstance().trackSessionInternalPropertiesEvent(data[0], timestamp);
        return null;
    }
}
