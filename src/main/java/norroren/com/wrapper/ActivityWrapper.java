/*
 * Wraps an Activity's content in a FrameLayout that watches user interaction and reports it to the
 * SDK's trackers, mostly without consuming it. Size changes go through trackResize and
 * trackFrameSize, which scale the screen to a 360 by 640 baseline and hand the result to
 * background trackers, retrying every 800 ms until a session exists. Touches are inspected in
 * onInterceptTouchEvent, where short taps, pinches and a long two-finger hold are classified
 * before the event is passed on. Scroll containers found in the view tree are collected,
 * RecyclerViews get scroll and child-attach listeners, and ScrollOffsetHelper's offset is added to
 * tap positions. The context must be an Activity.
 */
package norroren.com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.AttrRes;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import norroren.com.Norroren;
import norroren.com.async_task.FrameSizeTracker;
import norroren.com.async_task.ResizeTracker;
import norroren.com.async_task.TouchTracker;
import norroren.com.callback.LifecycleCallback;
import norroren.com.callback.SDKGestureListener;
import norroren.com.callback.SDKOrientationListener;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.ScrollOffsetHelper;
import norroren.com.helper.TouchHelper;
import norroren.com.module.configure.SDKConfigurer;
import norroren.com.module.session.SDKSession;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public class ActivityWrapper extends FrameLayout
{
    public Context context;
    public long downTime;

    /**
     * Shared by all wrappers: the event time of the last tap sent, so an UP event with the same
     * event time is reported only once.
     */
    public static long eventTime = 0;
    /**
     * Also shared by all wrappers: the wall-clock time of the last pinch sent, or -1 before the
     * first; pinches are throttled to one per 1200 ms.
     */
    public static long lastSendPinchEvent = -1;
    /**
     * Finger distance from the previous multi-pointer event, or -1 when there is none, so the
     * first event of a pinch only primes it.
     */
    public double lastDistance = -1;

    // Gesture Detection
    public GestureDetectorCompat gestureDetector;

    // Orientation Detection
    public SDKOrientationListener orientationListener;

    // MARK: TOUCH EVENTS
    public float startX;
    public float startY;
    public float secondStartX;
    public float secondStartY;

    // Scroll Events
    public List scrollContainers = new ArrayList();
    /**
     * scrollContainers holds every container findScrollContainer has met; trackedContainers holds
     * the RecyclerViews that already have listeners, so repeated addScrollListeners calls don't
     * stack them.
     */
    public List trackedContainers = new ArrayList();

    // helpers
    public static String getViewHierarchy(View v) {
        // Returns one line per view, depth first, each indented two spaces per level below the
        // root.
        StringBuilder sb = new StringBuilder();
        appendViewTree(v, sb, 0);
        return sb.toString();
    }

    //call retry resize from handler.postdelay
    public static void retryResize(ActivityWrapper activityWrapper, int w, int h, int oldw, int oldh){
        activityWrapper.trackResize(w, h, oldw, oldh);
    }

    //call retry frame size from handler.postdelay
    public static void retryFrameSize(ActivityWrapper activityWrapper, int w, int h, int oldw, int oldh){
        activityWrapper.trackFrameSize(w, h, oldw, oldh);
    }

    public static void appendViewTree(View v, StringBuilder sb, int level) {
        // A char array of level NUL characters becomes level pairs of spaces, e.g. level 2 gives
        // four spaces.
        String dashes = new String(new char[level]).replace("\0", "  ");
        String description;
        try {
            // Views whose id is not positive print "no_id"; an id whose name can't be resolved
            // falls into the catch below and prints "name_not_found".
            String name = v.getResources() != null? (v.getId() > 0 ? v.getResources().getResourceName(v.getId()) : "no_id") : "no_resources";
            description = name;
            description = dashes + "[" + v.getClass().getSimpleName() + "] " + description + "\n";
        } catch (Resources.NotFoundException e) {
            description = dashes + "[" + v.getClass().getSimpleName() + "] name_not_found" + "\n";
        }
        sb.append(description);
        // Recursion only descends into ViewGroups, so a leaf view ends its branch.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                appendViewTree(vg.getChildAt(i), sb, level + 1);
            }
        }
    }

    public final boolean isScrollContainer(View _view) {
        if (_view instanceof ListView ||
                _view instanceof RecyclerView ||
                _view instanceof ScrollView) {
            return true;
        } else {
            return false;
        }
    }

    public final int measureListHeight(Object _view) {
        int _totalHeight = 0;
        // Only a ListView is measured; any other object gives 0.
        if (_view instanceof ListView) {
            ListView lv = (ListView) _view;
            ListAdapter adapter = lv.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each item view is created from the adapter and measured with no size limit, so
                // the sum is the full content height rather than the visible height, and the cost
                // grows with the item count.
                View mView = adapter.getView(i, null, lv);
                mView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                _totalHeight += mView.getMeasuredHeight();
            }
        }
        return _totalHeight;
    }

    public final Object findScrollContainer(View view) {
        Object scrollable = null;
        // ListView, RecyclerView and ScrollView are all ViewGroups, so the cast below can't fail
        // once this test passes.
        if (view instanceof ViewGroup || isScrollContainer(view)) {
            ViewGroup vGroup = (ViewGroup) view;
            // A container is recorded once and returned without searching inside it, so containers
            // nested in it are not found.
            if (isScrollContainer(view)) {
                if (!scrollContainers.contains(vGroup)) {
                    scrollContainers.add(vGroup);
                }
                return vGroup;
            } else {
                // Every child is searched, and a later hit replaces an earlier one, so the last
                // container in child order is returned, or null if there is none.
                for (int i = 0; i < vGroup.getChildCount(); i++) {
                    Object foundObj = findScrollContainer(vGroup.getChildAt(i));
                    if (foundObj != null) {
                        scrollable = foundObj;
                    }
                }
            }
        }
        return scrollable;
    }

    public final void trackFrameSize(int newWidth, int newHeight, int oldWidth, int oldHeight) {

        // Nothing is reported while the SDK is disabled for this user or paused.
        if (Norroren.isDisabledForCurrentUser) {
            return;
        }
        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return;
        }
        SDKSession curr_session = LifecycleCallback.getInstance(context).getSession();
        if (curr_session != null) {
            //Measure size of phone
            Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int widthDevice = outMetrics.widthPixels;
            int heightDevice = outMetrics.heightPixels;
            // The screen is divided by a 360 by 640 baseline using integer division floored at 1;
            // e.g. 1080 by 1920 gives factors 3 and 3, so x and y0 below are 360 and 640, while
            // 480 by 800 gives 1 and 1 and keeps 480 and 800.
            int benchmarkWidth = Math.max(1, widthDevice / 360);
            int benchmarkHeight = Math.max(1, heightDevice / 640);

            // Searching from the root view also fills scrollContainers as a side effect.
            final Object scrollView = findScrollContainer((ViewGroup) ((Activity) this.context).findViewById(android.R.id.content).getRootView());

            //scroll only tracks scrollable heights
            int mHeight;
            if (scrollView instanceof ScrollView) {
                mHeight = ((ScrollView) scrollView).getMeasuredHeight();
            } else if (scrollView instanceof RecyclerView) {
                mHeight = ((RecyclerView) scrollView).getMeasuredHeight();
            } else if (scrollView instanceof ListView) {
                mHeight = measureListHeight(scrollView);
            } else {
                mHeight = newHeight;
            }
            // The reported height is the larger of the container height and the new height, e.g. a
            // ScrollView measured at 1800 inside a 1920 frame gives 1920; unlike the width, it
            // stays in raw pixels.
            int _viewHeight = Math.max(mHeight, newHeight);

            // The int division runs before the result becomes a float, so any remainder is
            // dropped.
            float x = widthDevice / benchmarkWidth;
            float y0 = heightDevice / benchmarkHeight;
            float y = _viewHeight;

            long timeNow = System.currentTimeMillis();
            // Arguments go in the order x, y0, x, y: the scaled screen width and height, then the
            // width again and the content height.
            new FrameSizeTracker(this.context, timeNow)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, x, y0, x, y);
        } else {
            //Try again in 800 ms in case the session has not been created yet.
            new Handler().postDelayed(new Runnable() {
                // The retry runs on the looper of the thread that called this method and
                // reschedules itself every 800 ms for as long as no session exists.
                public void run() {
                    retryFrameSize(ActivityWrapper.this, newWidth, newHeight, oldWidth, oldHeight);
                }
            }, 800);
        }
    }

    /**
     * Does the same measurement as trackFrameSize, but it also waits for the session property,
     * sends to ResizeTracker, and swallows any exception, e.g. from a context that is not an
     * Activity.
     */
    public final void trackResize(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        try {
            if (Norroren.isDisabledForCurrentUser) {
                return;
            }
            if (Norroren.isPausedForCurrentAndFutureSessions()) {
                return ;
            }
            SDKSession curr_session = LifecycleCallback.getInstance(context).getSession();
            // Both the session and its session property must exist; otherwise the call is retried
            // after 800 ms.
            if (curr_session != null && curr_session.getSessionProperty() != null) {
                //Measure size of phone
                Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int widthDevice = outMetrics.widthPixels;
                int heightDevice = outMetrics.heightPixels;
                int benchmarkWidth = Math.max(1, widthDevice / 360);
                int benchmarkHeight = Math.max(1, heightDevice / 640);
                final Object scrollView = findScrollContainer((ViewGroup) ((Activity) this.context).findViewById(android.R.id.content).getRootView());

                //scroll only tracks scrollable heights
                int mHeight;
                if (scrollView instanceof ScrollView) {
                    mHeight = ((ScrollView) scrollView).getMeasuredHeight();
                } else if (scrollView instanceof RecyclerView) {
                    mHeight = ((RecyclerView) scrollView).getMeasuredHeight();
                } else if (scrollView instanceof ListView) {
                    mHeight = measureListHeight(scrollView);
                } else {
                    mHeight = newHeight;
                }
                int _viewHeight = Math.max(mHeight, newHeight);

                // contentWidth and width are the same scaled width; a 1440 by 2560 screen gives
                // factors 4 and 4, so contentWidth and contentHeight are 360 and 640.
                float contentWidth = widthDevice / benchmarkWidth;
                float contentHeight = heightDevice / benchmarkHeight;
                float width = widthDevice / benchmarkWidth;
                float height = _viewHeight;

                new ResizeTracker(this.context, System.currentTimeMillis())
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, contentWidth, contentHeight, width, height);
            } else {
                //Try again in 800 ms in case the session has not been created yet.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        retryResize(ActivityWrapper.this, newWidth, newHeight, oldWidth, oldHeight);
                    }
                }, 800);
            }
        } catch (Exception ex){
        }
    }

    public void addScrollListeners() {
        // The search runs first so that scrollContainers is current; its return value is only read
        // by the ScrollView branch below.
        final Object scrollView = findScrollContainer((ViewGroup) ((Activity) this.context).findViewById(android.R.id.content).getRootView());

        // handle all scroll events here!
        for (Object key : scrollContainers) {
            // The double negation is true exactly when key is a RecyclerView.
            if (!(key instanceof RecyclerView == false)) {
                RecyclerView rv = (RecyclerView) key;

                // Each RecyclerView gets its listeners once, even though this method runs in
                // setUp, on attach and on every intercepted touch.
                if (trackedContainers.contains(rv)) {
                    continue;
                }

                trackedContainers.add(rv);
                rv.addOnScrollListener(new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Every scroll step hands the RecyclerView to ScrollOffsetHelper, the same
                        // helper whose getScrollPosition is added to tap positions in
                        // onInterceptTouchEvent.
                        ScrollOffsetHelper.getInstance(ActivityWrapper.this.context)
                                .handleScrollView(recyclerView);
                    }
                });

                rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // get metrics and send a resize
                        Display display = ((WindowManager) ActivityWrapper.this.context
                                .getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        int widthDevice = outMetrics.widthPixels;
                        int heightDevice = outMetrics.heightPixels;
                        // A newly attached row can change the content height, so a resize is
                        // reported with the full display size passed as both the new and the old
                        // size.
                        ActivityWrapper.this.trackResize(widthDevice, heightDevice, widthDevice, heightDevice);
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {

                    }
                });
            }

            else if (!(scrollView instanceof ScrollView == false)) {
                // ScrollView containers get no listener
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attaching re-enables orientation tracking, here without the canDetectOrientation test
        // that setUp applies.
        if (orientationListener != null) {
            orientationListener.enable();
        }
        addScrollListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        orientationListener.disable();
    }

    /**
     * Called from every constructor after the context field is set; addScrollListeners casts that
     * context to Activity.
     */
    public final void setUp()
    {
        addScrollListeners();
        gestureDetector = new GestureDetectorCompat(context, new SDKGestureListener(context));
        orientationListener = new SDKOrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);

        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public ActivityWrapper(Context context) {
        super(context);
        this.context = context;
        setUp();
    }

    public ActivityWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setUp();
    }

    public ActivityWrapper(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setUp();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Size changes are ignored while the SDK is disabled or paused, and before
        // EventTrackerHelper exists.
        if (Norroren.isDisabledForCurrentUser) {
            return;
        }
        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return ;
        }
        EventTrackerHelper eventTrackerHelper = EventTrackerHelper.getInstance();

        // ignore if nothing has been initialized
        if (eventTrackerHelper == null)
            return;

        trackResize(w, h, oldw, oldh);
        // After the resize report, and only when no view start is pending, ScrollOffsetHelper is
        // called with null instead of a container.
        if (!eventTrackerHelper.needsToSendViewStart) {
            ScrollOffsetHelper.getInstance(ActivityWrapper.this.context)
                    .handleScrollView(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Don't intercept touch events if User hasn't done configuring
        if (!SDKConfigurer.getInstance(context).isConfigured()) {
            return super.onInterceptTouchEvent(event);
        }

        // Don't intercept touch events if disabled for current user
        if (Norroren.isDisabledForCurrentUser) {
            return super.onInterceptTouchEvent(event);
        }

        // Don't intercept touch events if status is paused
        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return super.onInterceptTouchEvent(event);
        }
        // Listeners are re-added on every touch so that RecyclerViews created after attach get
        // tracked; trackedContainers prevents duplicates.
        addScrollListeners();
        long timeStamp = System.currentTimeMillis();
        Timber.d(ExceptionChecker.concat("onInterceptTouchEvent ", timeStamp));
        Timber.d("onInterceptTouchEvent " + event.toString());
        TouchHelper.getInstance();
        // TouchHelper stores raw screen coordinates, unscaled and without the scroll offset.
        TouchHelper.setX(event.getRawX());
        TouchHelper.setY(event.getRawY());

        // Only register touch event if it was a touch and not a swipe.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float endX = event.getX();
            float endY = event.getY();
            // Assume it was a touch, not a swipe
            if ((Math.abs(startX - endX) > 5 || Math.abs(startY - endY) > 5) == false) {
                if (event.getEventTime() != eventTime) {
                    eventTime = event.getEventTime();
                    Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    int widthDevice = outMetrics.widthPixels;
                    int heightDevice = outMetrics.heightPixels;
                    // The raw position is scaled like the size reports, e.g. rawX 540 on a
                    // 1080-wide screen becomes 180, and then the current scroll offset is added.
                    int benchmarkwidth = Math.max(1, widthDevice / 360);
                    int benchmarkheight = Math.max(1, heightDevice / 640);
                    // filter multiple touches
                    float x = (event.getRawX() / benchmarkwidth);
                    float y = (event.getRawY() / benchmarkheight);
                    ScrollOffsetHelper sh = ScrollOffsetHelper.getInstance(this.context);
                    if (sh != null) {
                        PointF scroll = sh.getScrollPosition();
                        x += scroll.x;
                        y += scroll.y;
                    }
                    Timber.d("Tap Debug x: " + x);
                    Timber.d("Tap Debug y: " + y);
                    new TouchTracker(this.context, this, timeStamp)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, x, y);
                }
            }
        }
        // downTime marks when the gesture began and is read by the two-finger hold check below.
        if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN || event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        }
        if (event.getPointerCount() > 1)
        {
            //set values for x and y for later use
            secondStartX = event.getX(1);
            secondStartY = event.getY(1);
            // Distance between the first two pointers, e.g. pointers at (0, 0) and (300, 400) are
            // 500 pixels apart.
            double dx = Math.pow(event.getX(1) - event.getX(0), 2.0D);
            double dy = Math.pow(event.getY(1) - event.getY(0), 2.0D);
            double distance = Math.sqrt(dx + dy);
            if (lastDistance != -1)
            {
                long currentTime = System.currentTimeMillis();
                // A pinch is sent at most once per 1200 ms across all wrappers, and only when a
                // session exists; zoomIn is 1 if the fingers moved apart since the last event,
                // else 0.
                if ((lastSendPinchEvent == -1) || ((currentTime - lastSendPinchEvent) > 1200.0))
                {
                    SDKSession session = LifecycleCallback.getInstance(this.context).getSession();
                    if (session != null)
                    {
                        int zoomIn = lastDistance < distance ? 1 : 0;
                        EventTrackerHelper.getInstance().trackPinchEvent(session, zoomIn, secondStartX, secondStartY);
                        lastSendPinchEvent = currentTime;
                    }
                }
            }
            lastDistance = distance;
            Timber.d("Pinch Distance " + distance);
        }
        // Action 6 is MotionEvent.ACTION_POINTER_UP; with action index 0 and two pointers, it
        // means the first finger of a two-finger touch was lifted.
        if (event.getActionMasked() == 6
                && event.getActionIndex() == 0
                && event.getPointerCount() == 2
                && Norroren.eventMarkerGestureEnabled)
        {
            // lastDistance is reset so the next pinch starts fresh; if at least 6000 ms passed
            // since downTime, the tool is shown and the event is intercepted, which takes the rest
            // of the gesture from the child views.
            lastDistance = -1;
            long timeElapsed = System.currentTimeMillis() - downTime;
            if (timeElapsed >= 6000)
            {
                Norroren.showNorrorenTool();
                return true;
            }
        }
        // Notify custom gesture detector that an event has happened
        this.gestureDetector.onTouchEvent(event);


        // Apart from the hold gesture, the default result is returned, so children keep getting
        // every touch; in the hold case the early return also skips the gesture detector.
        return super.onInterceptTouchEvent(event);
    }

    public void sendFrameSizeEvent() {
        // Passes the 360 by 640 baseline as the view size, so 640 is the minimum reported content
        // height and also the fallback when no scroll container is found.
        this.trackFrameSize(360, 640,360, 640);
    }
}
