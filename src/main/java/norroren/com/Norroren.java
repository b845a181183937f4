package norroren.com;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import norroren.com.analyticsdk.R;
import norroren.com.async_task.ViewStopTracker;
import norroren.com.norroren_interface.Session;
import norroren.com.callback.CrashHandler;
import norroren.com.callback.LifecycleCallback;
import norroren.com.callback.MetadataForCurrentSessionCallback;
import norroren.com.callback.UrlForCurrentSessionReplayCallback;
import norroren.com.callback.UserIdFilterCallback;
import norroren.com.helper.NorrorenDebugToolHelper;
import norroren.com.helper.CustomTimberDebugTree;
import norroren.com.helper.EventMarkerHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.helper.ScreenShotHelper;
import norroren.com.helper.SessionHelper;
import norroren.com.helper.UserIdFilterHelper;
import norroren.com.module.configure.SDKConfigurer;
import norroren.com.module.session.SDKSession;
import norroren.com.service.EventUploader;
import norroren.com.service.GarbageCleaner;
import norroren.com.service.ScreenRecorder;
import norroren.com.service.VideoCreator;
import norroren.com.service.VideoUploader;
import norroren.com.voc.FeedbackContainerActivity;

import com.orm.SugarContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Entry point of the Android SDK.
 * Call initialize in your Application class, then you can use this class anywhere else.
 */
public final class Norroren {
    /**
     * These lists hold callbacks waiting for session data. They are emptied only after a
     * successful delivery.
     */
    public static List<MetadataForCurrentSessionCallback> metadataCallbacks = new ArrayList<>();
    public static List<UrlForCurrentSessionReplayCallback> urlCallbacks = new ArrayList<>();
    public static Application application;
    public static boolean isInitialized;
    public static boolean isDev;
    public static boolean isDisabledForCurrentUser;
    public static Constant.NORROREN.SERVICE pausedService = Constant.NORROREN.SERVICE.NONE;
    public static Constant.NORROREN.SCOPE pausedScope = Constant.NORROREN.SCOPE.NONE;
    public static boolean eventMarkerGestureEnabled = true;
    public static UserIdFilterHelper userIdFilterHelper;

    public static LifecycleCallback processLifecycleObserver;

    /**
     * Marks an entire screen as sensitive information.
     * <p>
     * Retries after a short delay while no activity is known yet.
     */
    public static void markScreenAsSensitiveInformation() {
        try {
            if (ScreenShotHelper.currentActivity != null) {
                View view = ScreenShotHelper.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Masking is stored as a view tag under R.string.maskingTagNumber. Unmarking sets
                // the same key to null.
                view.setTag(R.string.maskingTagNumber, "norrorenMarkAsSensitiveInformation");
            } else {
                // new Handler() binds to the calling thread's Looper. With no current activity,
                // this retries every 800 ms with no limit.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        markScreenAsSensitiveInformation();
                    }
                }, 800);
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    /**
     * Removes the sensitive information mark from the entire screen.
     */
    public static void unMarkScreenAsSensitiveInformation() {
        try {
            if (ScreenShotHelper.currentActivity != null) {
                View view = ScreenShotHelper.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                view.setTag(R.string.maskingTagNumber, null);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        unMarkScreenAsSensitiveInformation();
                    }
                }, 800);
            }
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
    }

    /**
     * Marks a view as sensitive information.
     *
     * @param view The view to mark.
     */
    public static void markViewAsSensitiveInformation(View view) {
        try {
            view.setTag(R.string.maskingTagNumber, "norrorenMarkAsSensitiveInformation");
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
    }

    /**
     * Marks a view as NOT sensitive information.
     *
     * @param view The view to unmark.
     */
    public static void unMarkViewAsSensitiveInformation(View view) {
        try {
            view.setTag(R.string.maskingTagNumber, null);
            // Unmarking also registers the view with ScreenShotHelper. Marking it again does not
            // remove it from there.
            ScreenShotHelper.addToUnMaskedViews(view);
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
    }

    /**
     * Records a service as paused for the given scope. Pausing data and session replay
     * for all sessions also pauses the current and future sessions.
     *
     * @param service Enum value that sets the service to be paused.
     * @param scope   The scope in which the service is paused.
     */
    public static void pauseService(Constant.NORROREN.SERVICE service, Constant.NORROREN.SCOPE scope) {
        pausedService = service;
        pausedScope = scope;

        // Only this combination is persisted. Any other service and scope pair is kept only in the
        // static fields and is lost when the process ends.
        if (service == Constant.NORROREN.SERVICE.DATA_AND_SESSION_REPLAY && scope == Constant.NORROREN.SCOPE.ALL_SESSIONS) {
            pauseCurrentAndFutureSessions();
        }
    }

    /**
     * Resumes a service.
     *
     * @param service Enum value that sets the service to be resumed.
     */
    public static void resumeService(Constant.NORROREN.SERVICE service) {
        if (pausedService == service) {
            pausedService = Constant.NORROREN.SERVICE.NONE;
            pausedScope = Constant.NORROREN.SCOPE.NONE;
        }

        // This runs whether or not the paused service matched, so resuming data and session replay
        // always clears the stored pause flag.
        if (service == Constant.NORROREN.SERVICE.DATA_AND_SESSION_REPLAY) {
            resumeCurrentAndFutureSessions();
        }
    }

    /**
     * Returns whether a service is paused or enabled.
     *
     * @param service The enum value that identifies the service to check.
     * @return The scope in which the service is paused, or NONE.
     */
    public static Constant.NORROREN.SCOPE isPausedForService(Constant.NORROREN.SERVICE service) {
        // Only one service can be paused at a time; pausing another service overwrites the
        // previous pair.
        if (pausedService == service) {
            return pausedScope;
        }
        return Constant.NORROREN.SCOPE.NONE;
    }

    /**
     * Tells the SDK to send analytics data for this session and all future sessions.
     */
    public static void resumeCurrentAndFutureSessions() {
        if (application != null) {
            // Resuming when the stored flag is not set does nothing, so services are not started
            // twice.
            if (isPausedForCurrentAndFutureSessions()) {
                // The pause flag lives in shared preferences, so a pause survives restarts until
                // resumed. commit() writes synchronously, so the flag is stored before services
                // start.
                SharedPreferences.Editor editor = application.getApplicationContext().getSharedPreferences("aycprf", 0).edit();
                editor.putBoolean("aycpsd", false);
                editor.commit();
                processLifecycleObserver.startSomething();
                startServices();
                // The event is tracked after the services start, so it lands in the resumed
                // session; track() keeps retrying until a session exists.
                track("Quorvia Resumed");
            }
        } else {
            // Called before initialize, this retries every 800 ms with no limit until application
            // is set.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    resumeCurrentAndFutureSessions();
                }
            }, 800);
        }
    }

    /**
     * This flushes the pending URL and metadata callbacks once session data exists.
     */
    public static void notifySessionDataIsAvailable() {
        notifyUrlCallbacks();
        notifyMetadataCallbacks();
    }

    /**
     * Builds the url to play the recording of the current session.
     *
     * @return url to play the recording of the current session, "recording disabled", or null if not available.
     */
    public static String urlForCurrentSessionReplay() {
        // Any exception, including a missing session property, makes this return null rather than
        // throw.
        try {
            if (isInitialized) {
                Session sdkSession = LifecycleCallback.getInstance(application).getSession();
                if (sdkSession == null) {
                    return null;
                }
                SessionHelper sessionHelper = SessionHelper.getInstance(application);
                if (sessionHelper == null) {
                    return null;
                }
                // token must be present even though it is not part of the result.
                String siteId = sessionHelper.getIdentifier();
                String token = sessionHelper.getToken();
                String userId = sessionHelper.getUserId();
                /**
                 * Check if we have the required data
                 */
                if (siteId == null || token == null || userId == null) {
                    return null;
                }
                String sessionId = sdkSession.getSessionProperty().getSessionId();
                /**
                 * Check if we have the required data
                 */
                if (sessionId == null) {
                    return null;
                }
                /**
                 * generate url
                 */
                GeneralHelper generalHelper = GeneralHelper.getInstance(application);
                if (generalHelper == null) {
                    return null;
                }

                // This returns a non-null marker string instead of a URL. notifyUrlCallbacks
                // delivers it to callbacks like a URL.
                if (!generalHelper.shouldUploadVideo()) {
                    return "recording disabled";
                }

                String url = isDev ? "https://portal-dev.replay.example/auth/mobile/replay/playback?" : "https://portal.replay.example/auth/mobile/replay/playback?";
                // Values are appended as they stand. For example, siteId "s1" and sessionId "42"
                // give the query "q=s1:42".
                url += "q=" + siteId + ":" + sessionId + "";
                return url;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the metadata of the current session.
     *
     * @return metadata of the current session, or null if not available yet.
     */
    public static HashMap<String, Object> metadataForCurrentSession() {
        try {
            if (isInitialized) {
                Session sdkSession = LifecycleCallback.getInstance(application).getSession();
                if (sdkSession == null) {
                    return null;
                }
                SessionHelper sessionHelper = SessionHelper.getInstance(application);
                if (sessionHelper == null) {
                    return null;
                }
                String siteId = sessionHelper.getIdentifier();
                String token = sessionHelper.getToken();
                String userId = sessionHelper.getUserId();
                /**
                 * Check if we have the required data
                 */
                if (siteId == null || token == null || userId == null) {
                    return null;
                }
                String sessionId = sdkSession.getSessionProperty().getSessionId();
                /**
                 * Check if we have the required data
                 */
                if (sessionId == null) {
                    return null;
                }

                HashMap<String, Object> metadata = new HashMap<>();
                metadata.put("siteId", siteId);
                metadata.put("sessionId", sessionId);
                metadata.put("userId", userId);

                GeneralHelper generalHelper = GeneralHelper.getInstance(application);

                if (generalHelper != null) {
                    // The "recording" key is present only when GeneralHelper is available.
                    metadata.put("recording", generalHelper.shouldUploadVideo() ? "enabled" : "disabled");
                }

                return metadata;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Pauses video recording, event and activity tracking for the current and future sessions.
     */
    public static void pauseCurrentAndFutureSessions() {
        if (processLifecycleObserver != null) {
            // stopSomething runs on every call. The flag write, the paused event and the view end
            // happen only on the first pause, while the flag is still false.
            processLifecycleObserver.stopSomething();

            if (application != null) {
                SharedPreferences norrorenPreferences = application.getApplicationContext().getSharedPreferences("aycprf", 0);
                SharedPreferences.Editor editor = norrorenPreferences.edit();
                boolean alreadyDisabledPrs = norrorenPreferences.getBoolean("aycpsd", false);
                if (!alreadyDisabledPrs) {
                    editor.putBoolean("aycpsd", true);
                    editor.commit();
                    track("Quorvia Paused");
                    VideoCreator.skipSendViewEndEvent = true;
                    /**
                     * We should track ViewEnd event for current view
                     */
                    SDKSession sdkSession = LifecycleCallback.getInstance(application).getSession();

                    // The view end for the current view is sent here, stamped with the time of the
                    // pause.
                    new ViewStopTracker(System.currentTimeMillis()).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, sdkSession);
                }
            }
        } else {
            // Pausing before initialize is deferred. It retries every 800 ms until the lifecycle
            // observer exists.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    pauseCurrentAndFutureSessions();
                }
            }, 800);
        }
    }

    /**
     * Returns whether the SDK is paused for the current session and all future sessions.
     *
     * @return TRUE if paused, else FALSE
     */
    public static boolean isPausedForCurrentAndFutureSessions() {
        // This requires application to be set. Called before initialize, it throws instead of
        // returning false.
        SharedPreferences norrorenPreferences = application.getApplicationContext().getSharedPreferences("aycprf", 0);
        SharedPreferences.Editor editor = norrorenPreferences.edit();
        return norrorenPreferences.getBoolean("aycpsd", false);
    }

    /**
     * Configures the SDK.
     *
     * @param application The Application class of your project.
     */
    public static final void initialize(Application application) {
        initialize(application, false);
    }

    /**
     * Configures the SDK.
     *
     * @param application The Application class of your project.
     * @param isDev       TRUE if this is a development environment
     */
    public static final void initialize(Application application, boolean isDev) {
        initialize(application, null, isDev);
    }

    /**
     * Configures the SDK for a given user.
     *
     * @param application The Application class of your project.
     * @param userId      The user id; the SDK is only enabled if this user is enabled.
     */
    public static final void initialize(Application application, String userId) {
        initialize(application, userId, false);
    }

    /**
     * This will attach the SDK's observer methods to the passed Application.
     *
     * @param application The Application class of your project.
     * @param userId      Optional: Uniquely identifiable ID to match up user to user's data in another system
     * @param isDev       Optional: TRUE if this is a development environment
     */
    public static final void initialize(final Application application, final String userId, boolean isDev) {

        // This runs before the isInitialized guard, so every call to initialize reaches
        // SugarContext.init, including repeated ones.
        SugarContext.init(application);

        // Only the first call takes effect; later calls keep the first application and isDev.
        // disable() resets isInitialized, so a later initialize runs the whole setup again.
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        Norroren.isDev = isDev;
        Norroren.application = application;

        if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CustomTimberDebugTree());
        }

        new CrashHandler(Norroren.application);

        // One observer receives process lifecycle, activity lifecycle and component callbacks.
        // stopServices and disable unregister it from the latter two.
        processLifecycleObserver = LifecycleCallback.getInstance(Norroren.application.getBaseContext());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(processLifecycleObserver);
        Norroren.application.registerActivityLifecycleCallbacks(processLifecycleObserver);
        Norroren.application.registerComponentCallbacks(processLifecycleObserver);

        userIdFilterHelper = UserIdFilterHelper.getInstance(Norroren.application.getBaseContext());
        // A null userId enables the SDK at once. With a userId, the SDK stays disabled until the
        // filter check answers.
        if (userId == null) {
            isDisabledForCurrentUser = false;
            initIfNotPaused();
        } else {
            isDisabledForCurrentUser = true;

            userIdFilterHelper.checkEnabledForUser(userId, new UserIdFilterCallback() {
                /**
                 * On failure the SDK stays disabled for the current user.
                 *
                 * @param e error returned
                 */
                @Override
                public void onFailure(IOException e) {
                    Timber.wtf("Error checking if user id is enabled");
                    /**
                     * deactivate ALL analytics gathering, including videos
                     */
                    isDisabledForCurrentUser = true;
                    stopServices();
                }

                /**
                 * Enables or disables the SDK on the main thread depending on the result.
                 *
                 * @param result whether the user id is enabled
                 */
                @Override
                public void onSuccess(final Boolean result) {
                    // The result is posted to the main looper because the callback may arrive on
                    // another thread, and the paths it starts create plain Handlers that need a
                    // Looper on the current thread.
                    new Handler(Looper.getMainLooper()).post(result ? new Runnable() {
                        @Override
                        public void run() {
                            Timber.w("Quorvia is Enabled for user : " + userId);
                            isDisabledForCurrentUser = false;
                            processLifecycleObserver.startSomething();
                            initIfNotPaused();
                        }
                    } :
                            new Runnable() {
                                @Override
                                public void run() {
                                    Timber.wtf("Quorvia is Disabled for user : " + userId);
                                    isDisabledForCurrentUser = true;
                                    stopServices();
                                }
                            });
                }
            });
        }
    }

    public static void initIfNotPaused() {
        // The stored pause flag is checked on every start, so a pause from an earlier launch keeps
        // services stopped.
        if (!isPausedForCurrentAndFutureSessions()) {
            initializeSdk();
        } else {
            /**
             * this will stop all services
             */
            stopServices();
            Timber.wtf("Quorvia is paused for current and future sessions.");
            Timber.wtf("Use Norroren.resumeCurrentAndFutureSessions(); to resume Quorvia.");
        }
    }

    /**
     * Only allows initialization if the Application is in the foreground;
     * retries while the configuration is not loaded yet.
     */
    public static void initializeSdk() {

        // Until the configuration has loaded, this retries every 800 ms but only while the app
        // stays in the foreground. Once it goes to the background, the retry chain ends and this
        // method starts nothing.
        if (SDKConfigurer.getInstance(application.getApplicationContext()) == null || SDKConfigurer.getInstance().currentConfiguration == null) {
            if (!VideoCreator.isApplicationSentToBackground(application.getApplicationContext())) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!VideoCreator.isApplicationSentToBackground(application.getApplicationContext())) {
                            initializeSdk();
                        }
                    }
                }, 800);
            }
            return;
        }
        try {
            // Even with a loaded configuration, services are not started while the app is in the
            // background.
            if (VideoCreator.isApplicationSentToBackground(application.getApplicationContext())) {
                return;
            }
            Timber.d("Quorvia SDK Initialized");
            /**
             * start to record screen
             */
            startServices();
        } catch (Exception e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    public static void disable() {
        try {
            Timber.d("Quorvia SDK Disabled");
            SDKSession sdkSession = LifecycleCallback.getInstance(application).getSession();
            // The observer cleanup and the view end run only when a session exists. stopServices
            // and the isInitialized reset always run.
            if (sdkSession != null) {
                processLifecycleObserver.stopSomething();

                application.unregisterActivityLifecycleCallbacks(processLifecycleObserver);
                application.unregisterComponentCallbacks(processLifecycleObserver);
                // Only disable removes the observer from the process lifecycle; stopServices
                // leaves it attached.
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(processLifecycleObserver);
                /**
                 * We should track ViewEnd event for current view
                 */
                VideoCreator.skipSendViewEndEvent = true;
                new ViewStopTracker(System.currentTimeMillis()).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, sdkSession);

                /**
                 * Track that the SDK was disabled
                 */
                HashMap<String, String> properties = new HashMap<>();
                properties.put("rs", "dis");
                EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(sdkSession, properties);
            }
            /**
             * Stop all service
             */
            stopServices();
            isInitialized = false;

            // The configuration is cleared 5000 ms later, so events already in flight can still
            // read it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    /**
                     * We allow events 5 seconds to finish
                     */
                    SDKConfigurer.getInstance().currentConfiguration = null;
                }
            }, 5000);
        } catch (Exception e) {
        }
    }

    public static void startServices() {
        // Services start only on Android versions that GeneralHelper accepts; on others, the
        // version is only logged.
        if (GeneralHelper.shouldStartServicesBasedOnAndroidVersion()) {
            application.getBaseContext().startService(new Intent(application.getBaseContext(), EventUploader.class));
            application.getBaseContext().startService(new Intent(application.getBaseContext(), VideoCreator.class));
            application.getBaseContext().startService(new Intent(application.getBaseContext(), VideoUploader.class));
            application.getBaseContext().startService(new Intent(application.getBaseContext(), GarbageCleaner.class));
        } else {
            Timber.d("Quorvia SDK is not available for Android version " + Build.VERSION.SDK_INT);
        }
    }

    /**
     * Stop all services.
     */
    public static void stopServices() {
        try {
            // Exceptions are swallowed, so calling this before initialize, while application is
            // still null, does nothing.
            application.unregisterActivityLifecycleCallbacks(processLifecycleObserver);
            application.unregisterComponentCallbacks(processLifecycleObserver);

            application.stopService(new Intent(application.getBaseContext(), ScreenRecorder.class));
            application.stopService(new Intent(application.getBaseContext(), EventUploader.class));
            application.stopService(new Intent(application.getBaseContext(), VideoCreator.class));
            application.stopService(new Intent(application.getBaseContext(), VideoUploader.class));
            application.stopService(new Intent(application.getBaseContext(), GarbageCleaner.class));
        } catch (Exception e) {
        }
    }

    /**
     * Overrides the build type used by the configuration.
     *
     * @param buildType the build type to use
     */
    public static void overrideBuildTypeConfiguration(String buildType) {
        SDKConfigurer.getInstance(application).overrideBuildType = buildType;
    }

    /**
     * Overrides the app version used by the configuration.
     *
     * @param appVersion the app version to use
     */
    public static void overrideAppVersionConfiguration(String appVersion) {
        SDKConfigurer.getInstance(application).overrideAppVersion = appVersion;
    }

    /**
     * Triggers the in-app screen that allows a user to provide feedback.
     *
     * @param pollId feedback poll ID
     */
    public static void showFeedback(String pollId) {
        Intent i = new Intent(application, FeedbackContainerActivity.class);
        i.putExtra("feedbackId", pollId);
        i.putExtra("previewMode", false);
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(i);
    }

    /**
     * Starts the event marker overlay.
     */
    public static void startEventMarker() {
        EventMarkerHelper.getInstance(application.getApplicationContext()).startEventMarker();
    }

    /**
     * Stops the event marker overlay.
     */
    public static void stopEventMarker() {
        EventMarkerHelper.getInstance(application.getApplicationContext()).stopEventMarker();
    }

    /**
     * Enable or disable the gesture user interface for triggering the event marker.
     *
     * @param isEnabled boolean for whether or not to enable.
     */
    public static void enableEventMarkerGesture(boolean isEnabled) {
        eventMarkerGestureEnabled = isEnabled;
    }

    /**
     * Identifies a user with your unique ID.
     */
    public static final void identify(final String userId) {
        SDKSession sdkSession = LifecycleCallback.getInstance(application).getSession();
        if (sdkSession != null) {
            EventTrackerHelper.getInstance().trackIdentityEvent(sdkSession, userId);
        } else {
            // Looper.prepare lets new Handler() be created on a thread that has no Looper, where
            // it would otherwise throw.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    identify(userId);
                }
            }, 800);
        }
    }

    /**
     * Adds individual properties to the current session.
     */
    public static final void addSessionProperties(final HashMap<String, Object> properties) {
        SDKSession sdkSession = LifecycleCallback.getInstance(application).getSession();
        if (sdkSession != null) {
            EventTrackerHelper.getInstance().trackSessionProperty(sdkSession, properties);
        } else {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    addSessionProperties(properties);
                }
            }, 800);
        }
    }

    public static void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Track custom event with custom properties.
     *
     * @param eventName Name of your new event.
     * @param properties Properties of the event
     */
    public static void track(final String eventName, final HashMap<String, Object> properties) {
        SDKSession sdkSession = LifecycleCallback.getInstance(application).getSession();
        if (sdkSession != null) {
            EventTrackerHelper.getInstance().trackCustomEvent(sdkSession, eventName, properties);
        } else {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // track retries every 500 ms, whereas the other session-dependent calls wait 800 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    track(eventName, properties);
                }
            }, 500);
        }
    }

    /**
     * Adds individual properties to a user object.
     */
    public static final void addUserProperties(final HashMap<String, Object> properties) {
        SDKSession sdkSession = LifecycleCallback.getInstance(application).getSession();
        if (sdkSession != null) {
            EventTrackerHelper.getInstance().trackUserProperty(sdkSession, properties);
        } else {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    addUserProperties(properties);
                }
            }, 800);
        }
    }

    /**
     * Determines if a given User is enabled or disabled.
     *
     * @param userId               User ID to check if it is enabled or disabled
     * @param UserIdFilterCallback callback that is notified with the result of the check
     */
    public static void isUserEnabled(String userId, UserIdFilterCallback UserIdFilterCallback) {
        // userIdFilterHelper is set in initialize, so this must be called after it.
        userIdFilterHelper.checkEnabledForUser(userId, UserIdFilterCallback);
    }

    /**
     * Returns the SDK's version string.
     *
     * @return String of the version
     */
    public static String norrorenSDKVersionString() {
        return "2.0.1";
    }

    /**
     * Displays the debug tool on screen.
     */
    public static void showNorrorenTool() {
        NorrorenDebugToolHelper.getInstance(application.getApplicationContext()).showNorrorenTool();
    }

    /**
     * Registers a callback that receives the replay url of the current session once it is available.
     *
     * @param callback callback notified with the url
     */
    public static void urlForCurrentSessionReplayWithCompletion(UrlForCurrentSessionReplayCallback callback) {
        if (callback != null) {
            if (urlCallbacks != null) {
                // The callback is queued and then tried right away. If the URL is not available
                // yet, it waits for notifySessionDataIsAvailable.
                urlCallbacks.add(callback);
            }
            notifyUrlCallbacks();
        }
    }

    /**
     * Notifies all callbacks in urlCallbacks and removes when complete.
     */
    public static void notifyUrlCallbacks() {
        String url = urlForCurrentSessionReplay();
        if (url != null) {
            if (urlCallbacks != null && urlCallbacks.size() > 0) {
                for (UrlForCurrentSessionReplayCallback callback : urlCallbacks) {
                    callback.onSuccess(urlForCurrentSessionReplay());
                }
                // The list is cleared after delivery, so each registered callback fires at most
                // once.
                urlCallbacks.clear();
            }
        }
    }

    /**
     * Registers a callback that receives the metadata of the current session once it is available.
     *
     * @param callback callback notified with the metadata
     */
    public static void metadataForCurrentSessionWithCompletion(MetadataForCurrentSessionCallback callback) {
        if (callback != null) {
            if (metadataCallbacks != null) {
                metadataCallbacks.add(callback);
            }
            notifyMetadataCallbacks();
        }
    }

    /**
     * Notifies all callbacks in metadataCallbacks and removes when complete.
     */
    public static void notifyMetadataCallbacks() {
        HashMap<String, Object> metadata = metadataForCurrentSession();
        if (metadata != null) {
            if (metadataCallbacks != null && metadataCallbacks.size() > 0) {
                for (MetadataForCurrentSessionCallback callback : metadataCallbacks) {
                    callback.onSuccess(metadataForCurrentSession());
                }
                // The list is cleared after delivery, so each registered callback fires at most
                // once.
                metadataCallbacks.clear();
            }
        }
    }
}
