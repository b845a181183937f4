/*
 * Background task that records a tap. It resolves the touched view through TouchHelper and labels
 * it with its text, its class name, or a mask for sensitive views. It then sends a click event
 * with the coordinates and view hierarchy. While EventMarkerHelper is in define mode, the same
 * details are also handed over for marker handling.
 */
package norroren.com.async_task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import norroren.com.Norroren;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.EventMarkerHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.ScreenShotHelper;
import norroren.com.helper.TouchHelper;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public final class TouchTracker extends AsyncTask<Float, Void, String> {
    
    public final Context context;
    public final long timestamp;
    public final View view;
    
    public TouchTracker(Context context, View view, long timestamp) {
        this.context = context;
        this.view = view;
        this.timestamp = timestamp;
    }
    
    @Override
    public String doInBackground(Float... params) {
        
        /* Verify Whether Norroren Is initialized or not */
        if (!Norroren.isInitialized) {
            return null;
        }
    
        Timber.d( " Tracking Touch though Touch Tracker ");
        TouchHelper helper = TouchHelper.getInstance();
        // Falls back to the root view when no view is resolved, so selectedView is non-null from
        // here on.
        View selectedView = helper.getSelectedView(view);
        if (selectedView == null) {
            selectedView = view.getRootView();
        }
        
        String hierarchy = helper.getViewHierarchy();
        Activity current = ScreenShotHelper.currentActivity;
        String activityName = null;
        if (current != null) {
            activityName = current.getClass().getSimpleName();
            // Wrapper names in the hierarchy are replaced with the current activity's simple name.
            // This is skipped when there is no current activity.
            hierarchy = hierarchy.replace("ActivityWrapper", activityName).replace("DialogWrapper", activityName);
        }
        
        String contentString = selectedView.getClass().getSimpleName();
        
        
        // Starts empty, so a view without text keeps its class name as the content label.
        String text = new String();
        if (selectedView instanceof TextView) {
            // A space is appended. A label of "OK" becomes "OK ", trims to length 2, and is used;
            // a single-character label trims to length 1, and the class name is kept.
            text = ((TextView) selectedView).getText().toString() + " ";
        } else {
            if (selectedView instanceof AppCompatTextView) {
                text = ((AppCompatTextView) selectedView).getText().toString() + " ";
            }
        }
        
        List maskedViewList = ScreenShotHelper.maskedViews;
        // Masking is checked against both the resolved view and the view passed in, and it
        // overrides any text found.
        if (maskedViewList.contains(selectedView) || maskedViewList.contains(view)) {
            text = "Sensitive Information";
            contentString = text;
        } else if (text.trim().length() > 1){
            contentString = text;
        }
        
        /* Call Service For Touch-Marker Event */
        EventTrackerHelper.getInstance().trackClickEvent(LifecycleCallback.getInstance(context).getSession(),
                params[0], params[1], contentString, hierarchy, timestamp
        );
        
        // Marker handling runs after the click event has been sent, so an exception here is only
        // logged and does not affect tracking.
        try {
            EventMarkerHelper markerHelper = EventMarkerHelper.getInstance(context);
            if (markerHelper != null && markerHelper.getIsInDefineMode()) {
                // A text view reading "Accept" yields the content "Accept " because of the
                // appended space; such taps are not forwarded to the marker helper.
                if (!contentString.equals("Accept ")) {
                    HashMap<String, Object> params1 = new HashMap<>();
                    params1.put("viewHierarchy", hierarchy);
                    params1.put("eventContent", contentString);
                    params1.put("selectedView", selectedView);
                    if (activityName != null) {
                        params1.put("sourceViewController", activityName);
                    }
                    markerHelper.handleTouchEvent(params1);
                }
                
            }
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
        return null;
    }
}
