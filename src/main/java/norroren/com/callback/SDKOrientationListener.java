/*
 * Reports device orientation changes to the session. The static last* fields hold the last
 * reported reading and are shared by every instance. Each sensor angle is filtered, snapped to a
 * right angle, then checked against the configuration orientation and the display size. A
 * DeviceOrientationTracker task runs only when the session is not stopped and the type,
 * orientation, width and height all differ from the last report.
 */
package norroren.com.callback;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.OrientationEventListener;

import norroren.com.async_task.DeviceOrientationTracker;
import norroren.com.norroren_interface.Session;
import norroren.com.module.session.SDKSession;

import timber.log.Timber;

final public class SDKOrientationListener extends OrientationEventListener {
    /**
     * -1 means nothing has been reported yet.
     */
    public static int lastOrientation = -1;
    public static int lastType = -1;
    public static int lastAngle = -1;
    public static int lastWidth = -1;
    public static int lastHeight = -1;

    public Context context;

    public SDKOrientationListener(Context context) {
        super(context);
        this.context = context;
    }

    public SDKOrientationListener(Context context, int rate) {
        super(context, rate);
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int angle) {
        int orientation = context.getResources().getConfiguration().orientation;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        // Before the first report, lastAngle is -1, so diff equals angle + 1.
        int diff = Math.abs(lastAngle - angle);

        boolean isOrientationChanged = (lastType != orientation);
        // The reading passes if it is the first one, the configuration changed, or the angle moved
        // more than 89 degrees. A first reading in portrait is skipped, and the angle must be
        // exactly 0, 90, 180 or 270 unless the configuration changed.
        if ( (lastType == -1 || isOrientationChanged || diff > 89)
                && !(lastType == -1 && orientation == Configuration.ORIENTATION_PORTRAIT) // Ignore Initial Reading
                && (angle == 0 || angle == 90 || angle == 180 || angle == 270 || isOrientationChanged) ) { //Ignore the values when its going in between angles

            //Snap the angle to a right angle
            if (angle >= 0 && angle < 45) {
                angle = 0;
            } else if ((angle >= 45 && angle < 90) || (angle >= 90 && angle < 135)) {
                angle = 90;
            } else if ((angle >= 135 && angle < 180) || (angle >= 180 && angle < 225)) {
                angle = 180;
            } else if ((angle >= 225 && angle < 270) || (angle >= 270 && angle < 315)) {
                angle = 270;
            } else if (angle >= 315) {
                angle = 0;
            }

            int type = orientation;
            // An angle from 90 to 270 without a landscape configuration is treated as portrait at
            // 0; a landscape configuration always gives 90.
            if (angle >= 90 && angle <= 270 && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                angle = 0;
                type = Configuration.ORIENTATION_PORTRAIT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                angle = 90;
            }

            // Display size overrides the earlier result, so the reported angle is 0 or 90 unless
            // the screen is square.
            if (width > height) {
                type = Configuration.ORIENTATION_LANDSCAPE;
                angle = 90;
            } else if (height > width) {
                type = Configuration.ORIENTATION_PORTRAIT;
                angle = 0;
            }

            SDKSession session = LifecycleCallback.getInstance(context).getSession();
            if (session != null && session.getState() != Session.SessionState.STOPPED) {
                // All four values must change, as in turning 1080x2340 portrait into 2340x1080
                // landscape. Skipped readings leave the last* values as they were, so while there
                // is no session lastType stays -1 and the first-portrait filter still applies.
                if (type != lastType && orientation != lastOrientation && lastWidth != width && lastHeight != height) {
                    Timber.d("orientation : "+type);
                    Timber.d("Orientation Angle : "+angle);
                    DeviceOrientationTracker deviceOrientationTracker = new DeviceOrientationTracker(session, System.currentTimeMillis());
                    deviceOrientationTracker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, angle);
                    lastAngle = angle;
                    lastType = type;
                    lastOrientation = orientation;
                    lastWidth = width;
                    lastHeight = height;
                }
            }
        }
    }

}
