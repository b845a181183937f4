/*
 * Wraps dialog content in a FrameLayout that reports taps to TouchTracker and feeds every touch to
 * the SDK's gesture detector, while leaving touch handling to its children. Unlike
 * ActivityWrapper, it has no configuration, disabled or paused checks and does no scaling, scroll
 * offset or pinch handling. It enables orientation tracking in each constructor and again on
 * attach.
 */
package norroren.com.wrapper;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import norroren.com.async_task.TouchTracker;
import norroren.com.callback.SDKGestureListener;
import norroren.com.callback.SDKOrientationListener;
import norroren.com.helper.TouchHelper;

public class DialogWrapper extends FrameLayout {

    public Context context;
    public GestureDetectorCompat gestureDetector;
    public SDKOrientationListener orientationListener;

    public float startX;
    public float startY;

    public DialogWrapper(@NonNull Context context) {
        super(context);
        this.context = context;
        this.gestureDetector = new GestureDetectorCompat(context, new SDKGestureListener(this.context));
        this.orientationListener = new SDKOrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        // Enabled without a canDetectOrientation test; onAttachedToWindow enables it again.
        this.orientationListener.enable();
    }

    public DialogWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.gestureDetector = new GestureDetectorCompat(context, new SDKGestureListener(this.context));
        this.orientationListener = new SDKOrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.orientationListener.enable();
    }

    public DialogWrapper(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.gestureDetector = new GestureDetectorCompat(context, new SDKGestureListener(this.context));
        this.orientationListener = new SDKOrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.orientationListener.enable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.orientationListener.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the orientation updates that the constructor and onAttachedToWindow start.
        this.orientationListener.disable();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        long timeStamp = System.currentTimeMillis();
        // Every event reaches the gesture detector first, before the tap check.
        this.gestureDetector.onTouchEvent(event);

        TouchHelper.getInstance();
        // TouchHelper gets view-relative coordinates here, whereas ActivityWrapper stores raw
        // screen coordinates.
        TouchHelper.setX(event.getX());
        TouchHelper.setY(event.getY());

        // Only register touch event if it was a touch and not a swipe.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.startX = event.getX();
            this.startY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float endX = event.getX();
            float endY = event.getY();

            // Assume it was a touch, not a swipe
            if ((Math.abs(this.startX - endX) > 5
                    || Math.abs(this.startY - endY) > 5) == false) {
                // A DOWN and an UP within 5 pixels on both axes count as a tap; its raw screen
                // position is sent unscaled, with no filter on repeated event times.
                new TouchTracker(this.context, this, timeStamp)
                        .executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                event.getRawX(),
                                event.getRawY());
            }
        }

        // The default result is always returned, so the dialog's children still receive every
        // touch.
        return super.onInterceptTouchEvent(event);
    }
}
