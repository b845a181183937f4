/*
 * Tracks activity callbacks and app-level start and stop events so the SDK can manage one shared
 * session. On each resume it wraps the activity's content in an ActivityWrapper, runs shake
 * detection and sends a page view. The annotated ON_START and ON_STOP handlers choose between a
 * new session, a resumed one and a first launch. That choice compares the seconds spent in the
 * background with the configured limit, and a delayed runnable stops a session that stays in the
 * background too long. A single static instance holds the session, the active activity and the
 * counters, which the gesture, orientation and shake listeners read through getInstance. The
 * sampling in checkToStartSession sets sessionEnabled, which gates page views and session
 * creation.
 */
package norroren.com.callback;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import norroren.com.Norroren;
import norroren.com.async_task.NativePageViewTracker;
import norroren.com.norroren_interface.Session;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.helper.ScrollOffsetHelper;
import norroren.com.module.configure.SDKConfigurer;
import norroren.com.module.session.SDKSession;
import norroren.com.wrapper.ActivityWrapper;
import norroren.com.wrapper.DialogWrapper;

import com.squareup.seismic.ShakeDetector;

import java.util.HashMap;
import java.util.Random;

import timber.log.Timber;

public final class LifecycleCallback implements LifecycleObserver, Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Set by the first getInstance call that takes a context; the no-argument getInstance returns
     * null until then.
     */
    public static LifecycleCallback instance;
    /**
     * Counted since the last resetVariables; startSomething uses resumedCount != 0 to tell a
     * return from the background apart from a first launch.
     */
    public int createdCount, startedCount, resumedCount, stoppedCount, destroyedCount;
    public Context context;
    /**
     * Counts the 800 ms retries startSomething makes while configuration is missing; capped at
     * maxStartAttempts (20 retries, about 16 s) and reset to 0 in stopSomething.
     */
    public int startAttempts = 0;
    public int maxStartAttempts = 20;
    /**
     * Last resumed activity; page views take their class and package names from it.
     */
    public Activity activeActivity;
    /**
     * Wall-clock millis of the last stop that had a session; 0 means no such stop, which
     * startSomething treats as zero seconds elapsed.
     */
    public long lastBackgroundTime = 0;
    public SDKSession session; //This session might be null
    /**
     * Written only by checkToStartSession; while false, the activity callbacks return before
     * sending page views.
     */
    public boolean sessionEnabled = false;
    /**
     * Carries the delayed stopSessionRunnable; startSomething clears all of its callbacks, which
     * cancels a pending stop when the app returns.
     */
    public Handler handler = new Handler();
    /**
     * Most recently created wrapper; each page view also asks it to send a frame size event.
     */
    public ActivityWrapper rootWrapper;
    /**
     * Only one detector is kept; it is replaced when a new wrapper is made, restarted on resume
     * and stopped on pause.
     */
    private ShakeDetector shakeDetector;

    public LifecycleCallback(Context context) {
        this.context = context;
        resetVariables();
    }

    /**
     * If an instance already exists, the argument is ignored and the existing instance is
     * returned.
     */
    public static LifecycleCallback getInstance(Application application) {
        if (instance == null)
            instance = new LifecycleCallback(application);
        return instance;
    }

    public static LifecycleCallback getInstance(Context context) {
        if (instance == null)
            instance = new LifecycleCallback(context);
        return instance;
    }

    public static LifecycleCallback getInstance() {
        return instance;
    }

    /**
     * Called on every resume, and once more when views are added to a content that was empty. The
     * wrapper check below means each activity's content is wrapped only once. Any exception is swallowed so the host activity keeps running.
     */
    public void addGestureEvents(final Activity activity) {
        try {
            Window window = activity.getWindow();
            Window.Callback originalCallback = window.getCallback();
            // An existing WindowCallback is left in place, so repeated resumes do not nest
            // callbacks.
            if (!(originalCallback instanceof WindowCallback)) {
                WindowCallback windowCallback = new WindowCallback(originalCallback, activity);
                window.setCallback(windowCallback);
            }
            Timber.d("Object Name: " + activity.getClass());
            if (activity instanceof AppCompatActivity) {
            }

            final ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Child 0 of the content frame is the activity's own root layout, or null before
            // setContentView has run.
            View activityRootView = contentView.getChildAt(0);
            // An empty content is wrapped once the activity adds its views (AppCompat's
            // setContentView tells the activity, not the window's callback).
            if (activityRootView == null) {
                contentView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // The listener is removed before posting, so only the first added child
                        // triggers one more pass; post runs that pass after the add has finished.
                        contentView.setOnHierarchyChangeListener(null);
                        contentView.post(new Runnable() {
                            @Override
                            public void run() {
                                addGestureEvents(activity);
                            }
                        });
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
            }

            // Only an unwrapped, non-null root is moved; on later resumes of the same activity
            // this block is skipped.
            if (!(activityRootView instanceof ActivityWrapper || activityRootView instanceof DialogWrapper) && activityRootView != null) {
                if (contentView.getChildCount() > 0) {
                    // The root is detached first because a view can have only one parent; the
                    // wrapper then takes its layout params and index 0, and the root becomes the
                    // wrapper's child.
                    contentView.removeViewAt(0);
                }
                ActivityWrapper activityWrapper = new ActivityWrapper(activity);
                rootWrapper = activityWrapper;
                ViewGroup.LayoutParams originalLayoutParams = activityRootView.getLayoutParams();
                activityWrapper.setLayoutParams(originalLayoutParams);
                contentView.addView(activityWrapper, 0);
                activityWrapper.addView(activityRootView, 0);
                Timber.d("New Root View Instead Of : " + activityRootView.getClass());
                SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                // The previous detector is stopped so that an older listener no longer reacts to
                // shakes.
                if (shakeDetector != null)
                    shakeDetector.stop();
                shakeDetector = new ShakeDetector(new ShakeListener(context));
                shakeDetector.start(sensorManager);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Session, sessionEnabled and the active activity are kept; only the counters, background time
     * and attempts go back to 0.
     */
    public void resetVariables() {
        this.createdCount = 0;
        this.startedCount = 0;
        this.resumedCount = 0;
        this.stoppedCount = 0;
        this.destroyedCount = 0;
        this.lastBackgroundTime = 0;
        this.startAttempts = 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Timber.d("Activity Created");
        createdCount++;
        if (!sessionEnabled)
            return;
    }

    public SDKSession getSession() {
        return session;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Timber.d("Activity started");
        startedCount++;
        if (!sessionEnabled)
            return;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Timber.d("Activity Resumed");
        resumedCount++;

        // Set before addGestureEvents and the page view, so both use this activity.
        this.activeActivity = activity;
        // Restarts the detector stopped in onActivityPaused; on the first resume it is null, and
        // addGestureEvents creates and starts it.
        if (shakeDetector != null)
            shakeDetector.start((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        addGestureEvents(activity);

        if (!sessionEnabled)
            return;

        Timber.d("Activities Created %s, Activities Started %s, Activities Destroyed %s Activities Stopped %s, Activities REsumed %s", createdCount, startedCount, destroyedCount, stoppedCount, resumedCount);
        sendPageViewAndViewStartIfNeeded();
    }

    public Activity getActiveActivity() {
        return activeActivity;
    }

    /**
     * Simple method to decide what class and package name to send for page view. Falls back to fixed values in case activity is null
     */
    public HashMap<String, String> pageViewEventWithCurrentPage() {
        // getLocalClassName gives the name relative to the package, for example "ui.HomeActivity".
        String className = this.activeActivity == null ? "MainActivity" : activeActivity.getLocalClassName();
        String packageName = this.activeActivity == null ? "" : activeActivity.getPackageName();
        HashMap<String, String> metadata = new HashMap<String, String>();
        metadata.put("className", className);
        metadata.put("packageName", packageName);
        return metadata;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Timber.d("Activity Paused");
        if (shakeDetector != null)
            shakeDetector.stop();
        if (!sessionEnabled)
            return;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Timber.d("Activity Stopped");
        stoppedCount++;
        if (!sessionEnabled)
            return;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        Timber.d("Activity Save Instance");
        if (!sessionEnabled)
            return;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Timber.d("Activity Destroyed");
        destroyedCount++;

        if (!sessionEnabled)
            return;

        Timber.d("Activities Created %s, Activities Started %s, Activities Destroyed %s Activities Stopped %s, Activities REsumed %s", createdCount, startedCount, destroyedCount, stoppedCount, resumedCount);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        Timber.d("Configuration Changed");
    }

    @Override
    public void onLowMemory() {
        Timber.d("Low memory");
    }

    @Override
    public void onTrimMemory(int level) {
        Timber.d("Memory Trimmed");
    }

    /**
     * Sends a page view for the current time if the SDK is initialized, enabled and not paused
     */
    public void sendPageViewAndViewStartIfNeeded() {

        if (!Norroren.isInitialized) {
            return;
        }

        if (Norroren.isDisabledForCurrentUser) {
            return;
        }

        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return;
        }

        // The time is taken here, once, so that any retries keep the moment of the resume.
        final long nowMillis = System.currentTimeMillis();
        sendPageViewAndViewStartIfNeededForTime(nowMillis);
    }

    /**
     * Sends a pageview for the session with the given time. If there is no session yet, it retries every 500 ms with the same time
     *
     * @param time time of the page view in milliseconds
     */
    public void sendPageViewAndViewStartIfNeededForTime(long time) {
        try {
            SDKSession session = getSession();
            if (session != null) {
                String className = this.activeActivity == null ? "MainActivity" : activeActivity.getLocalClassName();
                String packageName = this.activeActivity == null ? "" : activeActivity.getPackageName();
                // Keeps the text after the last dot, so "ui.HomeActivity" becomes "HomeActivity";
                // with no dot, lastIndexOf gives -1 and substring(0) keeps the whole name.
                int indexOfLastDot = className.lastIndexOf(".");
                className = className.substring(indexOfLastDot + 1);
                NativePageViewTracker nativePageViewTracker = new NativePageViewTracker(session, time);
                // The tracker receives the package first and then the class, on the shared thread
                // pool.
                nativePageViewTracker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageName, className);
                if (rootWrapper != null) {
                    rootWrapper.sendFrameSizeEvent();
                }
            } else {
                // Each retry passes the same time, so the page view keeps its original timestamp;
                // retries go on every 500 ms until a session exists.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendPageViewAndViewStartIfNeededForTime(time);
                    }
                }, 500);
            }
        } catch (Exception e) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void createSomething() {
        Timber.d("App created");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startSomething() {
        try {
            Timber.d("App started");
            Timber.d("Activities Created %s, Activities Destroyed %s Activities Stopped %s, Activities REsumed %s, Attempts %s", createdCount, destroyedCount, stoppedCount, resumedCount, startAttempts);

            if (!SDKConfigurer.getInstance(context).isConfigured()) {
                // While configuration is missing, the method returns after at most one retry is
                // scheduled; after 20 attempts it stops retrying until stopSomething resets the
                // count.
                if (startAttempts < maxStartAttempts) {
                    // Not configured yet, so retry after 800 ms
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startSomething();
                        }
                    }, 800);
                    startAttempts++;
                }
                return;
            }

            if (!Norroren.isInitialized) {
                return;
            }

            if (Norroren.isDisabledForCurrentUser) {
                return;
            }

            if (Norroren.isPausedForCurrentAndFutureSessions()) {
                return;
            }

            if (!GeneralHelper.shouldStartServicesBasedOnAndroidVersion()) {
                return;
            }

            // Cancels the stopSessionRunnable posted by stopSomething, so a return within the
            // limit keeps the session alive.
            handler.removeCallbacksAndMessages(null);
            ScrollOffsetHelper.getInstance(context).setForceStop(false); //Start scroll offset event
            //Here we need to check if its new session or old session that is resuming.
            int maxBackgroundSeconds = backgroundTimeBeforeStartNewSession();

            /** Seconds spent in the background */
            float timeElapsedSinceBackground = (System.currentTimeMillis() - lastBackgroundTime) / 1000; //In Seconds
            if (lastBackgroundTime == 0)
                timeElapsedSinceBackground = 0;

            // Three cases: expired after an earlier resume, so stop, resample and start new;
            // returned in time, so resume; otherwise (no session or nothing resumed yet) a first
            // launch.
            if (session != null && resumedCount != 0 && timeElapsedSinceBackground >= maxBackgroundSeconds) {
                //Session expired, new launch
                Timber.d("Session Expired. A New Session will be launched");

                if (session != null) {
                    if (!session.getState().equals(Session.SessionState.STOPPED)) {
                        session.stopSession(); //Lets stop before a new launch
                    }
                }

                // If resampling disables the user, the method returns and the field still holds
                // the old, stopped session.
                checkToStartSession();
                if (!sessionEnabled)
                    return;

                session = SDKSession.getInstance(context);
                session.createSession();
                session.startSession();
            } else if (session != null && resumedCount != 0) {
                //App resumed from background
                if (session != null && timeElapsedSinceBackground > 0) {
                    Timber.d("Session Resumed");
                    session.resumeSession();
                }
            } else {
                //Probably first launch, no session
                Timber.d("Session started, A new Launch");
                checkToStartSession();
                if (!sessionEnabled)
                    return;
                // The session comes from SDKSession.getInstance and is then created and started,
                // in that order.
                session = SDKSession.getInstance(context);
                session.createSession();
                session.startSession();
            }
        } catch (Exception e) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopSomething() {
        try {
            if (Norroren.isDisabledForCurrentUser) {
                return;
            }

            // Scroll offset tracking is stopped even when there is no session.
            ScrollOffsetHelper.getInstance(context).setForceStop(true);
            Timber.d("App Stopped");
            Timber.d("Activities Created %s, Activities Started %s, Activities Destroyed %s Activities Stopped %s,Activities Resumed %s,Attempts %s", createdCount, startedCount, destroyedCount, stoppedCount, resumedCount, startAttempts);

            if (session == null)
                return;

            Timber.d("Session Paused");
            // Recorded before pausing so that the next startSomething can measure the time spent
            // in the background.
            lastBackgroundTime = System.currentTimeMillis();
            session.pauseSession();
            // Gives the next ON_START the full budget of configuration retries.
            startAttempts = 0;
            // For example, 20 s schedules stopSessionRunnable 20000 ms later, unless
            // startSomething removes it first.
            int backgroundTime = backgroundTimeBeforeStartNewSession();
            handler.postAtTime(stopSessionRunnable, System.currentTimeMillis() + backgroundTime * 1000);
            handler.postDelayed(stopSessionRunnable, backgroundTime * 1000);
        } catch (Exception e) {
        }
    }

    // Stops the session once the app has stayed in the background too long
    public Runnable stopSessionRunnable = new Runnable() {
        public void run() {
            if (session != null)
                session.stopSession();
        }
    };

    /**
     * Method returns the value of maximum background time in seconds allowed before a new launch, read from the configuration
     * Returns a default value of 20 seconds if any failure occurs
     */
    public int backgroundTimeBeforeStartNewSession() {
        // If the value is missing or not an Integer, the cast throws and the default of 20 is
        // kept.
        int backgroundTime = 20;

        try {
            backgroundTime = (int) ConfigureHelper.getInstance(context).getConfiguration("baseConfig.maxBackgroundTime");
        } catch (Exception e) {
        }

        return backgroundTime;
    }

    /**
     * This method decides whether to collect data for the current user or not
     */
    public void checkToStartSession() {
        try {
            // nextInt gives a value from 0 to samplingMax - 1; a samplingMax of 0 or less throws,
            // and the earlier sessionEnabled is kept.
            int maxSampling = (int) ConfigureHelper.getInstance(context).getConfiguration("baseConfig.samplingMax");
            int twentyPercent = new Random().nextInt(maxSampling);
            int samplingPercentage = (int) ConfigureHelper.getInstance(context).getConfiguration("baseConfig.sampling");
            boolean sdkEnabledStatus = (boolean) ConfigureHelper.getInstance(context).getConfiguration("baseConfig.enabled");

            Timber.d("Sample: %s, Sampling Rate : %s Max Sampling %s", twentyPercent, samplingPercentage, maxSampling);
            // The user is kept when the sample is at most the sampling value: with max 100 and
            // sampling 20, samples 0 to 20 pass, 21 values out of 100. A disabled user also
            // triggers a configuration fetch.
            if (twentyPercent > samplingPercentage || !sdkEnabledStatus) {
                Timber.d("Session Disabled");
                sessionEnabled = false;
                SDKConfigurer.getInstance(context).fetch();
                return;
            } else {
                sessionEnabled = true;
            }
        } catch (Exception ex) {

        }
    }
}
