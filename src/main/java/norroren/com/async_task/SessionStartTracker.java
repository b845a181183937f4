/*
 * Background task that reports a session start to EventTrackerHelper with the construction
 * timestamp. It does nothing until Norroren is initialized.
 */
package norroren.com.async_task;

import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.norroren_interface.Session;
import norroren.com.helper.EventTrackerHelper;

import timber.log.Timber;

public class SessionStartTracker extends AsyncTask<Session, Void, String> {
    
    public long timestamp;
    
    public SessionStartTracker(long timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Only data[0] is used, so execute needs at least one Session.
     */
    @Override
    public String doInBackground(Session... data) {
        
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        Timber.d("Tracking Session Start Event");
        
        /* Call Service For New Session Event */
        EventTrackerHelper.getInstance().trackSessionStartEvent(data[0], timestamp);
        return null;
        
    }
}
