/*
 * Background task that sends a scroll event with two float values for the current session. It is
 * skipped until Norroren is initialized.
 */
package norroren.com.async_task;

import android.content.Context;
import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.EventTrackerHelper;

import timber.log.Timber;

public final class ScrollTracker extends AsyncTask<Float, Void, String> {
    
    public final Context context;
    public final long timestamp;
    
    public ScrollTracker(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }
    
    /**
     * Needs at least two floats: params[0] and params[1] are forwarded in that order, and
     * params[1] is also logged.
     */
    @Override
    public String doInBackground(Float... params) {
        
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        
        Timber.d( "Tracking Scroll though Scroll Tracker " + params[1]);
        
        /* Call Service For Scroll Event  */
        EventTrackerHelper.getInstance().trackScrollEvent(LifecycleCallback.getInstance(context).getSession(), params[0],
                params[1], timestamp);
        return null;
    }
}
