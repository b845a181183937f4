/*
 * Background task that reports a page-view start for the given session with the construction
 * timestamp. It runs only once Norroren is initialized.
 */
package norroren.com.async_task;

import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.session.SDKSession;

import timber.log.Timber;

public class ViewStartTracker extends AsyncTask<SDKSession, Void, String> {
    
    public long timestamp;
    
    public ViewStartTracker(long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public String doInBackground(SDKSession... data) {
        
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        
        // The log line includes the timestamp so start and stop entries can be matched when
        // reading logs.
        Timber.d( " Tracking View Start Event " + timestamp);
        
        /* Call Service For Page view-Start Event */
        EventTrackerHelper.getInstance().trackViewStartEvent(data[0], timestamp);
        return null;
    }
}
