/*
 * Drives one process-wide session object through its lifecycle callbacks. It starts the
 * ScreenRecorder service on start and resume, and stops it on pause, stop and halt. Creation hands
 * the session's configuration listener to the configurer. Pause and start each take a timestamp,
 * launch a background tracker on the shared thread pool and send internal-properties custom events
 * through EventTrackerHelper. Pause also closes the current view, writing its end time into
 * VideoCreator and into ScreenRecorder's shared duration object, unless VideoCreator's skip flag
 * is set.
 */
package norroren.com.module.session;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import norroren.com.async_task.SessionInternalPropertiesTracker;
import norroren.com.async_task.ViewStopTracker;
import norroren.com.norroren_interface.ConfigurationListener;
import norroren.com.norroren_interface.Session;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.module.configure.SDKConfigurer;
import norroren.com.service.ScreenRecorder;
import norroren.com.service.VideoCreator;

import java.util.HashMap;

import timber.log.Timber;

public class SDKSession extends Session {

    /**
     * Shared instance, created lazily by getInstance; the context of the first caller is the one
     * kept.
     */
    public static SDKSession instance;

    /**
     * One intent is reused for every start and stop of the recorder service, so each stopService
     * names the same service that startService launched.
     */
    public Intent recorderIntent = new Intent(getContext(), ScreenRecorder.class);
    public ConfigurationListener configurationListener = new SessionConfigurationListener();
    public SDKConfigurer configurer;

    public SDKSession(Context context) {
        super(context);

        // for configurer
        configurer = SDKConfigurer.getInstance(getContext());
    }

    /**
     * Once an instance exists, it is returned and the context passed in is ignored.
     */
    public static SDKSession getInstance(Context context) {
        if (instance == null)
            instance = new SDKSession(context);
        return instance;
    }

    @Override
    public void onCreate() {
        Timber.d("Session Created");

        // The configuration outcome is reported to the listener, and a failure disables the SDK
        // through SessionConfigurationListener.
        configurer.configure(configurationListener);
    }

    @Override
    public void onHalt() {
        Timber.d("Session Halted / Stopped");
        Timber.d(toString());
        getContext().stopService(recorderIntent);

    }

    @Override
    public void onPause() {
        Timber.d("Session Paused");
        Timber.d(toString());
        getContext().stopService(recorderIntent);
        // When the skip flag is set, pause only stops the recorder and sends no view-end tracking
        // or event.
        if(!VideoCreator.skipSendViewEndEvent) {

            // One timestamp is shared by VideoCreator, the view-stop tracker and the duration
            // object, so all three record the same view end.
            long viewEndEpoch = System.currentTimeMillis();
            VideoCreator.viewEndTime = viewEndEpoch;
            // The value is unboxed to a boolean, so the configuration must hold a Boolean under
            // this key.
            boolean replayEnabled = (Boolean) ConfigureHelper.getInstance().getConfiguration("replayConfig.enabled");
            if (replayEnabled) {

                new ViewStopTracker(viewEndEpoch).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SDKSession.this);
                Timber.d("Tracking View End:   " + viewEndEpoch);
            }
            // The duration object is updated only when the session has an id and ScreenRecorder
            // has created its shared duration; setViewEndTime also saves it with status STOPPED.
            if (getSessionProperty().getSessionId() != null)
            {
                SDKSessionDuration sessionDuration = ScreenRecorder.sessionDuration;
                if (sessionDuration != null) {
                    Timber.d("setting View End: " + viewEndEpoch);
                    sessionDuration.setViewEndTime(viewEndEpoch);
                }
            }
            // update session status and send session end custom event here

            HashMap<String, String> customProperties = new HashMap<>();
            customProperties.put("al", "deb");

            // The event goes to the session that LifecycleCallback currently holds, which need not
            // be this object, and is skipped if it holds none.
            SDKSession session = LifecycleCallback.getInstance(getContext()).getSession();
            if (session != null) {
                EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(session, customProperties);
            }

        }

    }

    @Override
    public void onResume() {
        Timber.d("Session Resumed");
        Timber.d(toString());
        getContext().startService(recorderIntent);

    }

    @Override
    public void onStart() {
        Timber.d("Session Started");
        Timber.d(toString());
        getContext().startService(recorderIntent);
        LifecycleCallback.getInstance(getContext()).sendPageViewAndViewStartIfNeeded();

            // The view start time goes to the properties tracker, which runs on the shared thread
            // pool so this callback does not wait for it.
            long viewStartEpoch = System.currentTimeMillis();
            SessionInternalPropertiesTracker sessionInternalPropertiesTracker = new SessionInternalPropertiesTracker(viewStartEpoch);
            sessionInternalPropertiesTracker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SDKSession.this);

        String replayUploadMode = (String) ConfigureHelper.getInstance().getConfiguration("replayConfig.replayUploadConfig");
        // The upload-mode event is sent only when that setting exists, while the al/dba event
        // below is sent on every start.
        if (replayUploadMode != null) {
            HashMap<String, String> customProperties = new HashMap<>();
            customProperties.put("crc", replayUploadMode);

            SDKSession session = LifecycleCallback.getInstance(getContext()).getSession();
            if (session != null) {
                EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(session, customProperties);
            }

        }
        HashMap<String, String> customProperties = new HashMap<>();
        customProperties.put("al", "dba");

        SDKSession session = LifecycleCallback.getInstance(getContext()).getSession();
        if (session != null) {
            EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(session, customProperties);
        }

    }

    @Override
    public void onStop() {
        Timber.d("Session Stopped");
        Timber.d(toString());
        getContext().stopService(recorderIntent);
    }

    @Override
    public String toString() {
        // Describes the session by its properties alone.
        return getSessionProperty().toString();
    }
}
