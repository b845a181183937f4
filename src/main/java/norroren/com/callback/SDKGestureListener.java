/*
 * Reacts to scroll gestures while a session exists. Each scroll finds a scrollable view in the
 * window's tree and hands it to ScrollOffsetHelper. It also starts a SwipeTracker task once per
 * single-pointer gesture, keyed on the down event's time. The context is cast to Activity, so it
 * must be one.
 */
package norroren.com.callback;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import norroren.com.async_task.SwipeTracker;
import norroren.com.helper.ScrollOffsetHelper;
import norroren.com.module.session.SDKSession;

import java.util.ArrayList;
import java.util.List;

public class SDKGestureListener extends GestureDetector.SimpleOnGestureListener {
    public Context context;
    /**
     * Static, so all listeners share it; it holds the down-event time of the last recorded swipe,
     * which blocks repeats within the same gesture.
     */
    public static long lastSwipeTime;
    /**
     * Each distinct scrollable view found is added once; this class never removes entries.
     */
    public List scrollViews = new ArrayList();

    public SDKGestureListener(Context context) {
        this.context = context;
    }

    public final boolean isScrollableView(View v) {
        return v instanceof ListView || v instanceof RecyclerView || v instanceof ScrollView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true reports the down event as handled; GestureDetector.onTouchEvent passes
        // this value back to its caller.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A multi-finger gesture, or one with more than one historical sample in either event, is
        // not sent as a swipe; scroll offset handling still runs for it.
        boolean ignoreEvent =  e2.getHistorySize() > 1 || e1.getHistorySize() > 1 || e2.getPointerCount() > 1 || e1.getPointerCount() > 1;

        SDKSession session = LifecycleCallback.getInstance(context).getSession();
        if (session != null) {
            Activity contextActivity = (Activity) context;
            View contentRoot = contextActivity.findViewById(android.R.id.content);
            // getRootView climbs to the window's top view, so the search covers the whole window,
            // not just the content frame.
            ViewGroup contentRootGroup = (ViewGroup) contentRoot.getRootView();
            View scrollableView = (View) findScrollableView(contentRootGroup);
            ScrollOffsetHelper.getInstance(context).handleScrollView(scrollableView);
            if (!ignoreEvent && lastSwipeTime != e1.getEventTime()) {
                lastSwipeTime = e1.getEventTime();
                SwipeTracker swipeTrackerTask = new SwipeTracker(context, System.currentTimeMillis());
                // Six floats: start x and y, end x and y, then the start x and y again.
                swipeTrackerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, e1.getRawX(), e1.getRawY(), e2.getRawX(), e2.getRawY(), e1.getRawX(), e1.getRawY());
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Nullable
    public final Object findScrollableView(View view) {
        Object scrollableView = null;
        if (view instanceof ViewGroup || isScrollableView(view)) {
            ViewGroup contentRoot = (ViewGroup) view;
            if (isScrollableView(view)) {
                if (!scrollViews.contains(contentRoot))
                    scrollViews.add(contentRoot);
                return contentRoot;
            } else {
                for (int i = 0; i < contentRoot.getChildCount(); i ++) {
                    View nextView = contentRoot.getChildAt(i);
                    Object child = findScrollableView(nextView);
                    if (child != null)
                        scrollableView = child;
                }
            }
        }
        return scrollableView;
    }

}
