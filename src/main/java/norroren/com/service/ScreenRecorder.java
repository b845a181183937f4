/*
 * Runs as an Android service that takes periodic screenshots of the active activity while session
 * replay is enabled and not paused. Each capture is saved as a numbered JPEG and recorded in a
 * database tracker. onStartCommand calls startRecording, which reads the current SDK session, sets
 * up helpers and derives the frame interval from the session configuration's fps. It then reports
 * device architecture and recording status as internal session events and starts captureRunnable.
 * That runnable re-posts itself on the handler and queues screenshot tasks on a SerialExecutor, so
 * only one runs at a time; stopRequested ends the loop.
 */
package norroren.com.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.async_task.ViewStartTracker;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.helper.ScreenShotHelper;
import norroren.com.helper.StorageLimitHelper;
import norroren.com.model.ScreenShotTracker;
import norroren.com.module.session.SDKSession;
import norroren.com.module.session.SDKSessionDuration;
import norroren.com.module.session.SDKSessionProperty;
import norroren.com.task.InternalStorageTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public final class ScreenRecorder extends Service {

    /**
     * Created with the looper of the thread that constructs the service, so the capture loop and
     * the 500 ms start retries run on that thread; onDestroy clears every pending callback.
     */
    public Handler handler = new Handler();

    /**
     * Set by sendViewStartEvent to the view start time it used; -1 until then.
     */
    public static long passedViewStartTime = -1;

    /**
     * Captured by the first screenshot task that passes the throttle; handed to the recording
     * helper in onDestroy if no view start was flagged yet, then cleared.
     */
    public HashMap<String, String> firstPageViewInfo;
    /**
     * Replaced on each successful startRecording and appended to the session's durations;
     * sendViewStartEvent stamps its view start and onDestroy stamps its end time.
     */
    public static SDKSessionDuration sessionDuration;

    /**
     * Checked by the capture loop before re-posting and by each screenshot task before capturing,
     * so setting it stops recording at the next run rather than immediately.
     */
    public boolean stopRequested = false;
    // Keeping count of the snapshots
    public Integer count = new Integer( 0 );

    // Keeping track of how long video was recorded
    public long recordedDuration = 0;
    // Default time period between recording snapshots
    public long frameIntervalMs = 200;
    /**
     * Set true by onStartCommand and onDestroy and reset to false by onTaskRemoved; onDestroy
     * passes the first page view info on only while it is false.
     */
    public static boolean didSendViewStart = false;

    // Reference to class singleton to access required properties and execute DB operations
    public StorageLimitHelper storageLimitHelper;
    /**
     * This and the next fields are assigned in startRecording and stay null until that method
     * reaches them.
     */
    public ScreenRecordingHelper recordingHelper;
    public ConfigureHelper configureHelper;
    public SDKSession session;

    // Runs the screenshot tasks one after another
    public SerialExecutor executor;

    /**
     * -1 until the first task passes the throttle; later tasks skip when less than frameIntervalMs
     * has passed since this time.
     */
    public long lastCaptureTime = -1;
    /**
     * Set once, by the first task that passes the throttle, which also triggers
     * sendViewStartEvent.
     */
    public long viewStartTime = -1;

    /**
     * Replaced from the session configuration in startRecording, which also recomputes
     * frameIntervalMs from it.
     */
    public int fps = 2;

    /**
     * Binding is not supported; the service only runs through start commands.
     */
    @Override
    public IBinder onBind( final Intent intent ) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Flagging the stop first makes any screenshot task still queued on the executor return
        // without capturing.
        stopRequested = true;
        handler.removeCallbacksAndMessages( null );
        Timber.d( "Destroying Screen Record Service " );
        long endTime = System.currentTimeMillis();
        if( sessionDuration != null ){
            sessionDuration.setEndTime( endTime );
        }
        // Flagging before handing the info over keeps it from being passed more than once, and
        // clearing the field drops the reference afterwards.
        if( !ScreenRecorder.didSendViewStart ){
            ScreenRecorder.didSendViewStart = true;
            if( firstPageViewInfo != null ){
                recordingHelper.setFirstPageViewInfo( firstPageViewInfo );
                firstPageViewInfo = null;
            }
        }
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand( final Intent intent, final int flags, final int startId ) {
        // didSendViewStart is set after recording starts; START_NOT_STICKY lets the system leave
        // the service dead if it is killed.
        startRecording();
        ScreenRecorder.didSendViewStart = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved( final Intent intent ) {
        super.onTaskRemoved( intent );
        // Clearing didSendViewStart before stopSelf makes the following onDestroy hand any pending
        // first page view info to the recording helper.
        count = 0;
        stopRequested = true;
        ScreenRecorder.didSendViewStart = false;
        stopSelf();
    }

    @Override
    public void onTrimMemory( final int level ) {
        super.onTrimMemory( level );
        // Any memory trim level ends the capture loop at its next run, while the service itself
        // keeps running.
        stopRequested = true;

    }

    /**
     * Uses the stored view start time, or the current time if none was set. It publishes the time
     * to the static field and the session duration, sends a pending page view stamped 10 ms
     * earlier (view start 1000 gives 990), then tracks the view start on the thread pool.
     */
    public void sendViewStartEvent(){
        long viewStartTime = this.viewStartTime == -1 ? System.currentTimeMillis() : this.viewStartTime;
        if( viewStartTime != -1 ){
            passedViewStartTime = viewStartTime;
            if( sessionDuration != null ){
                sessionDuration.setViewStartTime( viewStartTime );
            }

            // Track View Start
            if( EventTrackerHelper.getInstance().didSendFirstPageView == false ){
                // Skipped once the event tracker has sent the first page view.
                LifecycleCallback.getInstance( getApplication() ).sendPageViewAndViewStartIfNeededForTime( viewStartTime - 10 );
            }
            ViewStartTracker viewStartTracker = new ViewStartTracker( viewStartTime );
            viewStartTracker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, session );
            Timber.d( "Tracking View Start: " + viewStartTime );
        }
    }

    public void stopRecording(){
        stopRequested = true;
    }

    /**
     * Entry point for the delayed retries posted from startRecording.
     */
    public static void retryStart( ScreenRecorder recorder ){
        recorder.startRecording();
    }

    public final void startRecording(){

        try{
            // The session may not exist yet right after launch; a null session schedules another
            // attempt in 500 ms.
            this.session = LifecycleCallback.getInstance( getApplication() ).getSession();
            if( this.session == null ){
                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        retryStart( ScreenRecorder.this );
                    }
                }, 500);
            }

            // NORROREN Session Property
            final SDKSessionProperty sessionProperty = this.session.getSessionProperty();

            // A missing session property schedules another attempt in 500 ms and returns, so
            // retries repeat every 500 ms until it exists or onDestroy removes them.
            if( sessionProperty == null ){
                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        retryStart( ScreenRecorder.this );
                    }
                }, 500);
                return;
            }

            // Initialising required classes
            this.storageLimitHelper    = StorageLimitHelper.getInstance( getApplicationContext() );
            InternalStorageTask.getInstance( getBaseContext() );

            // Serial executor for the screenshot tasks
            this.executor = new SerialExecutor();

            /*********************** Start of Screen Video Recording **************************/

            // Log
            Timber.d( "Initialising Screen Record Service " );

            this.recordingHelper = ScreenRecordingHelper.getInstance( getApplication() );
            this.configureHelper = ConfigureHelper.getInstance( getApplication() );

            // Start Recording
            this.stopRequested = false;
            // Resetting the counter restarts file numbering at 0.jpg and the recorded duration at
            // zero for this duration.
            this.count = 0;
            this.recordedDuration = 0;

            // The index is the number of durations before this one is added, so with two existing
            // durations it gets index 2; after adding, size minus one in ScreenShotTracker points
            // back to it.
            ScreenRecorder.sessionDuration = new SDKSessionDuration( sessionProperty.getSessionId(), this.session.getSessionDurations().size(), System.currentTimeMillis() );
            this.session.addSessionDuration( sessionDuration );

            Timber.d( "Configuration settings for the session is %s", this.session.getSessionProperty().getConfiguration().toString() );
            JSONObject convertedJson = new JSONObject( this.session.getSessionProperty().getConfiguration() );
            Timber.d( "Video quality for session from configuration is %s", (String) configureHelper.getConfiguration( convertedJson, "replayConfig.videoQualityParams.name" ) );
            // The first entry of the default quality parameters supplies the fps used for this
            // session.
            JSONArray videoQualityParams = (JSONArray) configureHelper.getConfiguration( convertedJson, "replayConfig.videoQualityParams.params.default" );
            this.fps = ( (JSONObject)videoQualityParams.get( 0 ) ).getInt( "fps" );
            Timber.d( "FPS for session is %s", this.fps );
            // Integer division: fps 5 gives 200 ms, fps 2 gives 500 ms and fps 3 gives 333 ms; fps
            // 0 throws ArithmeticException, which the catch below absorbs, leaving the previous
            // interval.
            this.frameIntervalMs = 1000 / this.fps;
            Timber.d( "Delta for session is %s", this.frameIntervalMs );
        }
        catch( Exception exception ){
            // Setup failures are swallowed and execution falls through to the reporting below; if
            // configureHelper is still null, shouldRecord stays false and no capture starts.
            try{
                if( "PROD".contentEquals( Constant.Build.TYPE.DEV.name() ) ){
                    exception.printStackTrace();
                }
            }
            catch( Exception e ) {}
        }

        // report client video capture architecture
        final String architecture = VideoCreator.currentDeviceArchitectureName();
        // The architecture goes under the key da only when one was found.
        final HashMap<String, String> data = new HashMap<>();
        if( architecture != null ){
            data.put( "da", architecture );
        }
        // Fetched again because setup may have failed or be waiting on a retry; every event below
        // is sent only when a session exists.
        final SDKSession sdkSession = LifecycleCallback.getInstance( getApplication() ).getSession();
        if ( sdkSession != null ) {
            EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(sdkSession, data);
        }
        // Stop if the client architecture is not known to support video generation
        if( !VideoCreator.isArchitectureSupportedForVideoGeneration() ) {
            Timber.d( "Architecture not supported for session replay generation" );
            final HashMap<String, String> archRep = new HashMap<>();
            archRep.put( "rs", "ans" );
            archRep.put( "re", "architecture not supported" );
            if ( sdkSession != null ) {
                EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(sdkSession, archRep);
            }
            ScreenShotHelper.setCurrentActivity((Activity) new WeakReference(LifecycleCallback.getInstance(getApplication()).getActiveActivity()).get());
            return;
        }

        // Replay starts only when the configuration enables it, and a pause covering all sessions
        // for either replay service overrides that below.
        boolean shouldRecord = configureHelper != null ? (boolean) configureHelper.getConfiguration( "replayConfig.enabled" ) : false;
        Constant.NORROREN.SCOPE scope = Norroren.isPausedForService( Constant.NORROREN.SERVICE.SESSION_REPLAY );
        Constant.NORROREN.SCOPE scopedDataAndSessionReplay = Norroren.isPausedForService( Constant.NORROREN.SERVICE.DATA_AND_SESSION_REPLAY );
        if( scope == Constant.NORROREN.SCOPE.ALL_SESSIONS || scopedDataAndSessionReplay == Constant.NORROREN.SCOPE.ALL_SESSIONS ) {
            shouldRecord = false;
            final HashMap defaultRep = new HashMap<String, String>();
            defaultRep.put( "rs", "srdas" );
            if ( sdkSession != null ) {
                EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(sdkSession, defaultRep);
            }
        }
        if ( shouldRecord) {
            // The first run happens synchronously here; the runnable then re-posts itself every
            // frameIntervalMs.
            this.captureRunnable.run();
            Timber.d("Starting Screen Record Service ");
            final HashMap<String, String> startRep = new HashMap<String, String>();
            startRep.put( "rs", "sta" );
            if ( sdkSession != null ) {
                EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(sdkSession, startRep);
            }
        }
        /*********************** End of Screen Video Recording **************************/


    }

    /**
     * Each run queues two tasks; because the first capture updates lastCaptureTime, the second
     * captures only if the full interval has passed by the time it runs.
     */
    public Runnable captureRunnable = new Runnable() {
        @Override
        public void run() {

            // Run the screenshot task twice, one after another, on the serial executor
            new ScreenshotTask().executeOnExecutor( ScreenRecorder.this.executor );
            new ScreenshotTask().executeOnExecutor( ScreenRecorder.this.executor );

            // Repeat this the same runnable code block again another x ms
            if ( ScreenRecorder.this.stopRequested == false ) {
                // The current frameIntervalMs is read on every run.
                ScreenRecorder.this.handler.postDelayed(this, ScreenRecorder.this.frameIntervalMs );
            }

            if ( ScreenRecorder.this.stopRequested == true ) {
                Timber.d( "Recording Screen Completed. " );
            }
        }
    };

    /**
     * Static accessor the screenshot task uses to read the current interval.
     */
    public static long getFrameIntervalMs( ScreenRecorder recorder ){
        return recorder.frameIntervalMs;
    }

    /**
     * Runs off the main thread through the serial executor, so its reads and writes of the
     * recorder's fields happen one task at a time.
     */
    public final class ScreenshotTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground( String... params ) {

            // Milliseconds since the previous capture
            long currentTimeMs = System.currentTimeMillis();
            // Example with a 200 ms interval and the last capture at 1000: a task at 1150 has diff
            // 150 and skips, one at 1210 proceeds. The first capture uses diff 0, and Math.abs
            // makes a clock step back by less than the interval skip as well.
            long diff = currentTimeMs - ScreenRecorder.this.lastCaptureTime;
            if( ScreenRecorder.this.lastCaptureTime == -1 ) diff = 0;
            if( Math.abs( diff ) < ScreenRecorder.getFrameIntervalMs( ScreenRecorder.this ) && ScreenRecorder.this.lastCaptureTime != -1 ){
                Timber.d("Captured Screenshot SKIP @ time: %s ms count : %s : diff %s", ScreenRecorder.this.recordedDuration, ScreenRecorder.this.count, diff );
                return null;
            }

            // The view start is tied to the first task that passes the throttle, whether or not a
            // screenshot is then taken.
            if( ScreenRecorder.this.viewStartTime == -1 ){
                ScreenRecorder.this.viewStartTime = System.currentTimeMillis();
                ScreenRecorder.this.firstPageViewInfo = LifecycleCallback.getInstance( ScreenRecorder.this.getApplication().getApplicationContext() ).pageViewEventWithCurrentPage();
                // SEND VIEW START EVENT
                ScreenRecorder.this.sendViewStartEvent();
            }

            // Updated before the stop and storage checks, so throttled attempts still use up the
            // interval when no capture happens.
            ScreenRecorder.this.lastCaptureTime = currentTimeMs;
            // Do NOT take screenshots if the required conditions have not been met.
            if( ScreenRecorder.this.stopRequested || ScreenRecorder.this.storageLimitHelper.didStopDueToStorageLimit ){
                return null;
            }

            final Activity currentActivity = (Activity) new WeakReference(LifecycleCallback.getInstance( ScreenRecorder.this.getApplication() ).getActiveActivity()).get();
            if ( currentActivity == null ){
                Timber.d( "Screen Is Not Ready For Recording." );
            }
            // Capture needs an active activity, a session and at least one duration, because the
            // tracker below records the last duration's index.
            if( currentActivity == null || ScreenRecorder.this.session == null || ScreenRecorder.this.session.getSessionDurations().size() <= 0 ){
                return null;
            }

            // Capture the screenshot now...
            String directory = ScreenRecorder.this.recordingHelper.getSnapshotStorageDirectory( ScreenRecorder.this.session ).getPath();
            // With count 7 the file is .../7.jpg; the counter advances only on a confirmed file,
            // so a rejected capture reuses the same name next time.
            String filePath = directory + "/"+ScreenRecorder.this.count + ".jpg";
            boolean capturedFile = ScreenRecorder.this.recordingHelper.takeScreenshot( currentActivity, filePath );
            File file = new File( filePath );
            boolean fileCreated = file.exists() && file.isFile() && file.canRead();
            Timber.d( "File was captured %s ? %s ", filePath, capturedFile );
            Timber.d( "File was created %s ? %s ", filePath, fileCreated );

            // The file must be reported as captured, exist as a readable regular file, and the
            // session must have a property for its id.
            if( capturedFile == true && fileCreated && ScreenRecorder.this.session.getSessionProperty() != null ){
                // snapshot file is created with internal storage. Proceed and save the information in db
                final ScreenShotTracker screenShotTracker = new ScreenShotTracker( ScreenRecorder.this.session.getSessionProperty().getSessionId(), ScreenRecorder.this.session.getSessionDurations().size() - 1, filePath );
                screenShotTracker.save();

                // snapshot file is created and saved with internal storage.
                // Do a secondary check to ensure that the file exists before moving the counter
                directory = ScreenRecorder.this.recordingHelper.getSnapshotStorageDirectory( ScreenRecorder.this.session ).getPath();
                filePath = directory + "/"+ScreenRecorder.this.count + ".jpg";
                file = new File( filePath );
                fileCreated = file.exists();
                if( fileCreated == true ){
                    Timber.d( "Counter increment accepted." );
                    ScreenRecorder.this.count++;
                }
                else{
                    Timber.d( "Counter increment rejected." );
                }

                // Increase recording duration
                ScreenRecorder.this.recordedDuration += diff;
                Timber.d( "Captured Screenshot @ time: %s ms count : %s lastScreenshot %s ms ago", ScreenRecorder.this.recordedDuration, ScreenRecorder.this.count, diff );
                ScreenRecorder.this.recordingHelper.setDuration( ScreenRecorder.this.recordedDuration );
            }
            else {
                Timber.d( "Screen Rejected" );
            }

            return null;
        }

    }


    /**
     * Chains tasks so the next starts only when the previous finishes, with at most one on
     * AsyncTask's thread pool at a time; the queue and current are guarded by this object's lock.
     */
    public final class SerialExecutor implements Executor {

        public Runnable current;
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

        @Override
        public synchronized void execute( final Runnable task ){

            // Create a new runnable that wraps the task and schedules the next task when complete
            tasks.offer( new Runnable() {
                public void run() {
                    try {
                        // Exceptions from a task are caught so the chain keeps running.
                        task.run();
                    }
                    catch( Exception exception ){
                        if( "PROD".contentEquals( Constant.Build.TYPE.DEV.name() ) ){
                            exception.printStackTrace();
                        }
                    }
                    finally {
                        // Advancing in finally starts the next queued task even when this one
                        // threw.
                        runNext();
                    }
                }
            });

            // Start running if no task is currently running
            if( current == null ){
                runNext();
            }

        }

        public synchronized void runNext() {
            // Poll the next task from the queue and run it on the thread pool
            if( ( current = tasks.poll() ) != null ){
                AsyncTask.THREAD_POOL_EXECUTOR.execute( current );
            }
        }

    }

}
