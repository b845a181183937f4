/*
 * Runs as a service that polls every five seconds for session video files whose database tracker
 * is ready to upload and sends the first one as a multipart MP4 POST. onStartCommand loads the
 * configuration and general helpers and, on supported architectures, runs uploadRunnable at once.
 * The runnable re-posts itself on the handler until onDestroy or onTaskRemoved sets stopRequested.
 * Each pass marks the chosen tracker as uploading, builds the upload URL from the session
 * configuration and the matching duration record, and hands the file to HTTPTask; if the pass
 * throws, that tracker is marked failed.
 */
package norroren.com.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.norroren_interface.Session;
import norroren.com.callback.FileUploadCallback;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.DBHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.helper.SessionHelper;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionFileTracker;
import norroren.com.model.SessionProperty;
import norroren.com.module.session.SDKSession;
import norroren.com.task.HTTPTask;

import com.orm.SugarRecord;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoUploader extends Service {

    /**
     * Posts run on the looper of the thread that constructs the service.
     */
    public Handler handler = new Handler();
    public boolean stopRequested = false;

    @Override
    public IBinder onBind( final Intent intent ) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopRequested = true;
        // Drops a pending pass; stopRequested also keeps a pass already running from posting
        // another.
        this.handler.removeCallbacks( this.uploadRunnable );
        stopSelf();
    }

    @Override
    public int onStartCommand( final Intent intent, final int flags, final int startId) {
        // uploadRunnable dereferences these helpers, so its first run must come after they are
        // assigned here.
        this.configureHelper = ConfigureHelper.getInstance( getBaseContext() );
        this.generalHelper = GeneralHelper.getInstance( getBaseContext() );
        Timber.d( "File Upload Queue Service Task Started." );
        this.stopRequested = false;

        // Start the file upload service if the architecture is supported
        if( VideoCreator.isArchitectureSupportedForVideoGeneration() ) {
            // Removing a pending pass first keeps repeated start commands from running two polling
            // loops at once.
            this.handler.removeCallbacks( this.uploadRunnable );
            this.uploadRunnable.run();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved( final Intent intent ) {
        super.onTaskRemoved( intent );
        Timber.d( "File Upload Queue Service Task Removed" );
        // Stops the polling loop once the current pass ends when the app's task is removed.
        this.stopRequested = true;
        stopSelf();
    }

    public ConfigureHelper configureHelper;
    public GeneralHelper generalHelper;
    
    /**
     * Uploads the first file that is ready to upload, then schedules itself again.
     */
    @SuppressWarnings( "deprecation" )
    public final Runnable uploadRunnable = new Runnable()
    {
        public void run()
        {
            // Declared outside the try so the catch can mark the chosen tracker failed.
            SessionFileTracker tracker = null;
            try{
                // Returning here also skips the re-post at the end, so polling stops until the
                // next start command.
                if( !Norroren.isInitialized ){ return; }
                
                Timber.d( "Uploading" );
                List<SessionFileTracker> trackerList = SugarRecord.find( SessionFileTracker.class, "STATUS = ?", Constant.EVENT.STATUS.READY_TO_UPLOAD.name() );

                // REPORT WHEN THE DEVICE CAN'T UPLOAD VIDEO
                if( !generalHelper.shouldUploadVideo() ){
                    final HashMap<String, String> data = new HashMap<>();
                    data.put( "rs", "vnucwo" );
                    final SDKSession session = LifecycleCallback.getInstance( VideoUploader.this.getApplication() ).getSession();
                    if( session != null && session.getState().equals( Session.SessionState.STARTED ) ){
                        EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent( session, data );
                    }
                }

                // DO NOTHING IF THERE IS NO FILE LEFT TO UPLOAD
                if( trackerList == null || trackerList.size() == 0 ){
                    Timber.d( "File Queue Is Empty." );
                }
                // DO NOTHING IF THE DEVICE CAN'T UPLOAD RIGHT NOW
                else if( !generalHelper.shouldUploadVideo() ){
                    Timber.d( "Device Cannot Upload video | Preferred Network and Present Network are different | Device Offline" );
                }
                else {
                    Timber.d( "File Upload Start" );
                    // Only the first tracker is handled, so each pass uploads at most one file.
                    tracker = trackerList.get( 0 );
                    // Saving the UPLOADING status first keeps later passes' READY_TO_UPLOAD query
                    // from picking the same file again.
                    tracker.status = Constant.EVENT.STATUS.UPLOADING.name();
                    tracker.save();

                    final String filePath = tracker.fileName;
                    final File file = new File( filePath );
                    final WindowManager WM = (WindowManager) getBaseContext().getSystemService( Context.WINDOW_SERVICE );
                    final Display display = WM.getDefaultDisplay();
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getMetrics( displayMetrics);
                    SessionHelper sessionHelper = SessionHelper.getInstance( VideoUploader.this.getApplication() );
                    final String identifier = sessionHelper.getIdentifier();
                    final String xToken = sessionHelper.getToken();

                    // Authentication headers for the upload request
                    final HashMap <String, String> header = new HashMap<>();
                    header.put( Constant.DEFAULT_VALUE.HEADER_IDENTIFIER, identifier );
                    header.put( Constant.DEFAULT_VALUE.HEADER_TOKEN, xToken );

                    // The part of the file name before the first underscore, such as 12345 from
                    // 12345_0.mp4, is matched against the view start time column below.
                    String[] splitFilePathName = file.getName().split( "_" );
                    String sessionId = splitFilePathName[0];
                    int fps = 2;

                    // Stored config's default fps is used; a non-positive value or a missing
                    // session property leaves 2.
                    SessionProperty sp = DBHelper.getSessionProperty( tracker.sessionId );
                    if( sp != null ){
                        JSONObject convertedJson = new JSONObject( sp.sessionConfig );
                        JSONArray videoQualityParams = (JSONArray) configureHelper.getConfiguration( convertedJson, "replayConfig.videoQualityParams.params.default" );
                        fps = ( (JSONObject)videoQualityParams.get( 0 ) ).getInt( "fps" );
                        if( fps <= 0 ) { fps = 2; }
                    }

                    double actualFPS = new Double( fps );
                    DecimalFormat df = new DecimalFormat( "0.0" );
                    df.setRoundingMode( RoundingMode.UP );
                    df.format( actualFPS );

                    // Without a duration whose view start time matches the name prefix, nothing is
                    // sent on this pass.
                    List<SessionDuration> sessionDurations = SugarRecord.find( SessionDuration.class, "VIEW_START_TIME = ?", sessionId );
                    if( sessionDurations.size() > 0 ){

                        // Get the session duration to determine URL to upload video to
                        final SessionDuration duration = sessionDurations.get( 0 );
                        if( duration != null ){
                            final String siteId = identifier;
                            final String videoHeight = String.valueOf( 640 );
                            final String videoWidth = String.valueOf( 360 );
                            final String videoStartTime = String.valueOf( duration.viewStartTime );
                            final String videoEndTime = String.valueOf( duration.viewEndTime );

                            // The query template has seven # placeholders, matching the seven
                            // values passed to generateURL in the same order.
                            String uploadURL = (String)configureHelper.getSessionConfiguration( tracker.sessionId, "baseConfig.replayUploadUri" );
                            uploadURL += "?session_id=#&site_id=#&start_ts=#&end_ts=#&height=#&width=#&fps=#";

                            String generatedURL = GeneralHelper.getInstance( VideoUploader.this.getApplication() )
                                    .generateURL(
                                            uploadURL,
                                            new String[]{ duration.sessionID, siteId, videoStartTime, videoEndTime, videoHeight, videoWidth, String.valueOf( fps ) }
                                    );
                            Timber.d( generatedURL );

                            final HashMap<String, String> data = new HashMap<>();
                            data.put( "rs", "uv" );
                            final SDKSession session = LifecycleCallback.getInstance( VideoUploader.this.getApplication() ).getSession();
                            if ( session != null ) {
                                EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent( session, data );
                            }

                            // The same callback object fills both callback parameters of the
                            // upload call, and the upload result goes to it rather than to this
                            // runnable.
                            FileUploadCallback uploadCallback = new FileUploadCallback( file );
                            HTTPTask.getInstance()
                                    .multipartPost(
                                        generatedURL,
                                        Headers.of( header ),
                                        file,
                                        MediaType.parse( "video/mp4" ),
                                        uploadCallback,
                                        uploadCallback
                                    );
                        }
                    }
                }
            }
            catch( Exception exception ){
                if( "PROD".contentEquals( Constant.Build.TYPE.DEV.name() ) ){
                    exception.printStackTrace();
                }
                // Errors from building the request, such as a missing configuration entry, land
                // here.
                Timber.d( exception.getMessage() );
                // A tracker marked UPLOADING by this pass is failed, so the cleaner can remove it.
                if( tracker != null ){
                    tracker.status = Constant.EVENT.STATUS.FAILED.name();
                    tracker.save();
                }
            }

            // Repeat this the same runnable code block again another 5 seconds
            if ( VideoUploader.this.stopRequested == false ) {
                VideoUploader.this.handler.postDelayed( this, 5000);
            }

        }
    };
}
