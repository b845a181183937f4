/*
 * Background task that builds a resize event from exactly four floats and sends it to
 * EventTrackerHelper. The event goes to the session current when the task runs.
 */
package norroren.com.async_task;

import android.content.Context;
import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.session.SDKSession;

import java.util.HashMap;

/**
 * ResizeTracker
 */
public class ResizeTracker extends AsyncTask<Float, Void, String> {
    public final Context context;
    public final long timestamp;
    
    public ResizeTracker(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }
    
    @Override
    public String doInBackground(Float... params) {
        /* Expects content width, content height, width and height */
        if (params.length != 4) {
            return null;
        }
    
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        /* Call Service For Resize Event */
        EventTrackerHelper instance = EventTrackerHelper.getInstance();
        // The session is read at run time from LifecycleCallback, not captured when the task was
        // created.
        SDKSession session = LifecycleCallback.getInstance(context).getSession();
        HashMap<String, Object> map = new HashMap<>();
        map.put("cw", params[0]);
        map.put("ch", params[1]);
        map.put("w", params[2]);
        map.put("h", params[3]);
        // x and y are always 0, so every resize event is placed at the origin whatever the four
        // sizes are.
        map.put("x", 0);
        map.put("y", 0);
        instance.trackResizeEvent(session, map, timestamp);
        return null;
        
    }
}
