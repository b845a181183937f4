package norroren.com.helper;

import android.content.Context;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import norroren.com.async_task.ScrollTracker;

import timber.log.Timber;

/**
 * Singleton that reports the scroll offset of the current scroll target, scaled down by
 * whole-number screen multipliers relative to a 360x640 reference.
 */
public final class ScrollOffsetHelper {
  public static ScrollOffsetHelper instance = null;
  public Object scrollTarget;

  public Context context;

  /**
   * Constructor
   *
   * @param context
   */
  public ScrollOffsetHelper(Context context) {
    this.context = context;
    // Runs before any target is set, so an offset is only sent when a screenshot is pending, and
    // it is then (0,0).
    sendScrollOffset();
  }

  /**
   * Get instance method to ensure singleton object
   *
   * @param context context of source activity
   * @return the instance of ScrollOffsetHelper
   */
  public static ScrollOffsetHelper getInstance(Context context) {
    if (instance == null) {
      instance = new ScrollOffsetHelper(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Determines the current scroll position, scaled to a 360x640 reference screen
   *
   * @return x and y value
   */
  public PointF getScrollPosition() {
    PointF pt = new PointF();
    pt.set(0, 0);

    // With no target, or a target of another type, the point stays (0,0) and is still scaled.
    if (this.scrollTarget != null) {
      Float offsetY = 0.0f;
      Float offsetX = 0.0f;

      View child = null;
      // Calculate scroll, differs depending on scrollview type
      if (this.scrollTarget instanceof RecyclerView) {
        // Recycler View scroll
        child = (View) this.scrollTarget;
        RecyclerView recyclerView = (RecyclerView) child;
        offsetX = (float) recyclerView.computeHorizontalScrollOffset();
        offsetY = (float) recyclerView.computeVerticalScrollOffset();
        pt.set(offsetX, offsetY);
      } else if (this.scrollTarget instanceof ListView) {
        // List View Scroll
        child = (View) this.scrollTarget;
        ListView list = (ListView) child;

        View topView = list.getChildAt(0);
        // an empty list has no child and stays at offset zero
        if (topView != null) {
          // The offset is estimated as if every row had the top row's height. For example, a top
          // row at -40 px, 100 px tall, at position 5 gives 40 + 500 = 540.
          offsetY = (float) -topView.getTop();
          int firstVisibleItemIndex = list.getFirstVisiblePosition();
          offsetY += topView.getHeight() * firstVisibleItemIndex;
          pt.set(pt.x, offsetY);
        }
      } else if (this.scrollTarget instanceof ScrollView) {
        // Scroll view
        ScrollView scrollView = (ScrollView) scrollTarget;
        pt.set(scrollView.getScrollX(), scrollView.getScrollY());
      }
    }

    // device multipliers
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    // Integer division truncates. For example, 1080x1920 gives multipliers 3 and 3, so an offset
    // of 300 px becomes 100.
    int xMultiplier = Math.max(1, outMetrics.widthPixels / 360);
    int yMultiplier = Math.max(1, outMetrics.heightPixels / 640);
    pt.set(pt.x / xMultiplier, pt.y / yMultiplier);

    return pt;
  }

  /**
   * Set the scroll View for checking
   *
   * @param view for chosen scrollable view
   */
  public void handleScrollView(Object view) {
    boolean isHandledScrollView = false;
    if (view == null) {
      this.scrollTarget = null;
    } else {
      // Only these three types are tracked. Any other view leaves the previous target in place,
      // and null clears it.
      if ((view instanceof ListView)
          || (view instanceof RecyclerView)
          || (view instanceof ScrollView)) {
        isHandledScrollView = true;
      }

      if (isHandledScrollView && this.scrollTarget != view) {
        this.scrollTarget = view;
      }
    }
  }

  /** Hands the scroll offset to a ScrollTracker task while a screenshot timestamp is pending */
  public void sendScrollOffset() {
    long currentTime = System.currentTimeMillis();
    long timeNeeded = ScreenShotHelper.lastScreenshotRecorded;
    // -1 means no screenshot timestamp is pending. Otherwise the offset is sent only while the
    // current time has not passed that timestamp.
    if (timeNeeded != -1 && currentTime <= timeNeeded) {
      PointF point = getScrollPosition();
      Float xAxis = point.x;
      Float yAxis = point.y;
      Timber.d("Scroll Debug scroll offset: " + point);
      // A fresh timestamp is taken here, so it can be slightly later than currentTime.
      ScrollTracker scrollTracker = new ScrollTracker(this.context, System.currentTimeMillis());
      scrollTracker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, xAxis, yAxis);
    } else {
      Timber.d("Scroll Debug skip last screenshot: " + timeNeeded);
      Timber.d("Scroll Debug skip current time: " + currentTime);
    }
  }

  public void setForceStop(boolean forceStop) {}
}
