/*
 * Background task that sends a frame-size event with four float values to EventTrackerHelper,
 * using the current session from LifecycleCallback. It is skipped until Norroren is initialized.
 */
package norroren.com.async_task;

import android.content.Context;
import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.EventTrackerHelper;

import timber.log.Timber;

public class FrameSizeTracker extends AsyncTask<Float, Void, String> {
    
    public final Context context;
    public final long timestamp;
    
    public FrameSizeTracker(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }
    
    /**
     * Needs at least four floats, forwarded in order. The session is looked up when the task runs,
     * not when it was created.
     */
    @Override
    public String doInBackground(Float... params) {
        
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        
        Timber.d( "Tracking frame size " + params[1]);
        
        /* Call Service For Frame Size Tracker */
        EventTrackerHelper.getInstance().trackFrameSizeEvent(LifecycleCallback.getInstance(context).getSession(), params[0], params[1], params[2], params[3], timestamp);
        return null;
    }
}
