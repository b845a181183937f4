/*
 * Passes each shake heard by the seismic ShakeDetector to EventTrackerHelper, together with the
 * current session, which may be null.
 */
package norroren.com.callback;

import android.content.Context;

import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.session.SDKSession;

import com.squareup.seismic.ShakeDetector;

import timber.log.Timber;

final public class ShakeListener implements ShakeDetector.Listener {
    public final Context context;

    public ShakeListener(Context context) {
        this.context = context;
    }


    @Override
    public void hearShake() {
        Timber.d(" Shake Event Occurred ");
        SDKSession sdkSession = LifecycleCallback.getInstance(context).getSession();
        EventTrackerHelper.getInstance().trackShakeEvent(sdkSession);
    }
}
