/*
 * Holds fake-drag state for a ViewPager2 and feeds synthetic motion events into a velocity
 * tracker.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerFakeDragger {
    public final ViewPager2 viewPager;
    public final FakeDragCallbacks callbacks;
    public final RecyclerView recyclerView;
    public VelocityTracker velocityTracker;
    public int activePointerId;
    public float velocity;
    public int dragDirection;
    public long downTime;

    public ViewPagerFakeDragger(final ViewPager2 viewPager, final FakeDragCallbacks callbacks, final RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.callbacks = callbacks;
        this.recyclerView = recyclerView;
    }

    public final void dispatchMotionEvent(final long eventTime, final int action, final float x, final float y) {
        // Each event reuses the stored downTime, so all events of a drag share one gesture start.
        // velocityTracker must be set before this method is called.
        final MotionEvent obtain = MotionEvent.obtain(this.downTime, eventTime, action, x, y, 0);
        this.velocityTracker.addMovement(obtain);
        // The event is recycled right after tracking, since addMovement has already read it.
        obtain.recycle();
    }
}
