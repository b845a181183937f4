package norroren.com.async_task;

import android.os.AsyncTask;

import norroren.com.norroren_interface.Session;
import norroren.com.helper.EventTrackerHelper;

import timber.log.Timber;

/**
 * Has no Norroren.isInitialized check, so the stop event is passed to the tracker helper whatever the
 * initialization state.
 */
public final class SessionStopTracker extends AsyncTask<Session, Void, String> {
    
    public final long timestamp;
    
    public SessionStopTracker(long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public String doInBackground(Session... data) {
        
        Timber.d( " Tracking Session Stop Event");
        
        /* Call Service For Pass Session Stop Event */
        EventTrackerHelper.getInstance().trackSessionStopEvent(data[0], timestamp);
        return null;
    }
}
