/*
 * Background task that reports a page-view stop for the given session with the construction
 * timestamp. It runs only once Norroren is initialized.
 */
package norroren.com.async_task;

import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.session.SDKSession;

import timber.log.Timber;

public final class ViewStopTracker extends AsyncTask<SDKSession, Void, String> {
    
    public final long timestamp;
    
    public ViewStopTracker(long timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Only data[0] is forwarded, so execute must be given at least one SDKSession.
     */
    @Override
    public String doInBackground(SDKSession... data) {
        
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        
        Timber.d(  " Tracking Session Stop Event " + timestamp);
        
        /* Call Service For Page view-Stop Event */
        EventTrackerHelper.getInstance().trackViewStopEvent(data[0], timestamp);
        return null;
    }
}
