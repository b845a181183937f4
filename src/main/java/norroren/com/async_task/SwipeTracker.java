/*
 * Background task that classifies a swipe from its start and end points into a direction and finds
 * the view under the swipe position. It sends both to EventTrackerHelper for the current session.
 * It is skipped until Norroren is initialized.
 */
package norroren.com.async_task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.TouchHelper;
import norroren.com.module.session.SDKSession;

import timber.log.Timber;

public final class SwipeTracker extends AsyncTask<Float, Void, String> {
    
    public final Context context;
    public final long timestamp;
    
    public SwipeTracker(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }
    
    /**
     * Returns the swipe angle in degrees within [0, 360). The y difference is reversed because
     * screen y grows downward. Adding PI and then 180 degrees totals 360, so the modulo simply
     * normalises atan2's result. For example, a swipe from (0,100) to (0,0) gives atan2(100,0) =
     * 90, and (90 + 360) % 360 = 90.
     */
    public double getAngle(float x1, float y1, float x2, float y2) {
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        return (rad * 180 / Math.PI + 180) % 360;
    }
    
    public Constant.SWIPE.Direction getDirection(float x1, float y1, float x2, float y2) {
        double angle = getAngle(x1, y1, x2, y2);
        return Constant.SWIPE.Direction.get(angle);
    }
    
    @Override
    public String doInBackground(Float... params) {
    
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
        // params[0..3] are the start and end points used for direction; params[4] and params[5]
        // are the position used below. Six floats are required.
        Constant.SWIPE.Direction direction = getDirection(params[0], params[1], params[2], params[3]);
        Timber.d( "You swiped" + direction.name() + " values:" + direction.getValue());
        
        SDKSession session = LifecycleCallback.getInstance(context).getSession();
        View rootView = LifecycleCallback.getInstance(context).getActiveActivity().getWindow().getDecorView().getRootView();
        
        /* Resolve the view under the swipe position to build the view hierarchy */
        TouchHelper helper = TouchHelper.getInstance();
        // getSelectedView takes only the root view, so the swipe position is supplied through the
        // static setters first. Its return value is unused; the hierarchy is then read from the
        // same helper.
        TouchHelper.setX(params[4]);
        TouchHelper.setY(params[5]);
        helper.getSelectedView(rootView);
        
        /* Call Service For Swipe Event */
        EventTrackerHelper.getInstance().trackSwipeEvent(
                session, params[4], params[5], direction,
                helper.getViewHierarchy(), timestamp
        );
        return null;
    }
}
