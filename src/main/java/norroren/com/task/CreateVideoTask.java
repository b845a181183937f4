package norroren.com.task;

import android.content.Context;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.norroren_interface.Session;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.DBHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionFileTracker;
import norroren.com.model.SessionProperty;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Singleton that decides, for one session duration, whether an existing replay file gets queued
 * for upload or a new replay is scheduled.
 */
public class CreateVideoTask{


    public static CreateVideoTask instance = null;
    public Context context;
    public ScreenRecordingHelper screenRecordingHelper;
    public ConfigureHelper configureHelper;

    public CreateVideoTask(Context context){
        this.context = context;

        this.screenRecordingHelper = ScreenRecordingHelper.getInstance(context);
        //Make sure the event tracker singleton exists.
        EventTrackerHelper.getInstance();
        this.configureHelper = ConfigureHelper.getInstance(context);
    }

    /**
     * The first context passed is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static CreateVideoTask getInstance(Context context){
        if(instance==null){
            instance =  new CreateVideoTask(context);
        }
        return instance;
    }


    /**
     * Expects params[0] as the session id and params[1] as the duration index; fewer than two
     * params throws. Returns 0 when nothing is done, 1 when an existing replay is queued, and 2
     * when a new replay is scheduled.
     */
    public int perform(String... params) throws Exception{
         /*
            Step to create a video
            1. Check if session duration is valid or not.
            2. Queue an existing replay file or schedule a new one.
         */
        if(!Norroren.isInitialized)
            return 0;

        //Get parameters for video creation
        String sessionId, sessionDurationIndex;

        sessionId = params[0];//index 0 is session id
        sessionDurationIndex = params[1];//index 1 is duration index


        //1. Check if session duration entity is valid or not.
        //Get session duration tracker here based on sessionId and sessionDurationIndex pair which follows case for video
        // file creation
        SessionDuration sessionDuration = DBHelper.getSessionDuration(sessionId, sessionDurationIndex);

        Timber.d("Creating video for session - %s duration - %s status - %s ", sessionId, sessionDurationIndex, sessionDuration.status);

        // The name comes from the duration bounds, so a start of 1000 and an end of 5000 give
        // "1000_5000.mp4".
        String videoFileName = sessionDuration.startTime + "_"+sessionDuration.endTime+".mp4";

        Timber.d("Creating video file %s", videoFileName);

        File replayFile = new File(screenRecordingHelper.getBaseVideoStorageDirectory()+"/"+videoFileName);

        // A file whose length is not positive counts as not created, so an empty or unreadable
        // file falls through to the scheduling checks.
        int videoDuration = ScreenRecordingHelper.getVideoLength(context, replayFile);

        //Get VIDEO FILE for session
        List<SessionFileTracker> files = DBHelper.getVideoFiles(sessionId, sessionDurationIndex+"");


        //1. case where replay file already created
        if(replayFile.exists() && videoDuration > 0){

            Timber.d("Replay file exists");
            Timber.d("video length is %s", videoDuration);

            //Check if any file already exist or not.
            //If record for file found then queue file OR don't do anything
            if(!files.isEmpty()) {
                Timber.d("Video file queued for upload");

                // Only the first tracker for this duration is marked; any others keep their
                // status.
                SessionFileTracker file = files.get(0);
                file.status = Constant.EVENT.STATUS.READY_TO_UPLOAD.name();
                file.save();

                //Clearing the snapshots from replay directory.
                DBHelper.deleteScreenshots(sessionId, sessionDurationIndex+"");
                return 1;
            }

             /*
                2. case where file is not created.
                2.1 If duration is completed, then create a file
                2.2 Duration not completed then don't do anything
             */
        }

        //2. no video file track for video and session duration is completed.
        if(!files.isEmpty() || !sessionDuration.status.contentEquals(Session.SessionState.STOPPED.name())){
            // Reached when the replay is missing or has no length, or when it exists but has no
            // tracker. Scheduling happens only when no tracker exists and the duration is STOPPED.
            return 0;
        }


        //Read the session configuration
        SessionProperty sessionProperty = DBHelper.getSessionProperty(sessionId);
        JSONObject sessionConfigJSON = new JSONObject(sessionProperty.sessionConfig);

        Timber.d("Configuration for session %s is %s", sessionId, sessionConfigJSON.toString());

        String videoQualityParamsKey = "replayConfig.videoQualityParams.name";
        String videoQualityParams = (String) configureHelper.getConfiguration(sessionConfigJSON, videoQualityParamsKey);

        Timber.d("Video quality for session from configuration is %s", videoQualityParams);


        String videoQualityParamsEntriesKey = "replayConfig.videoQualityParams.params.default";
        JSONArray videoQualityParamsEntries = (JSONArray) configureHelper.getConfiguration(sessionConfigJSON, videoQualityParamsEntriesKey);
        // Only the first default entry is used, so the configuration must hold an array with at
        // least one object or this throws.
        JSONObject videoQualityParam = (JSONObject)videoQualityParamsEntries.get(0);

        int fps = videoQualityParam.getInt("fps");


        Timber.d("File scheduled for creation.");
        Timber.d("FPS for session is %s .", fps);
        // The fps is only read and logged here; scheduling is reported to the caller through the
        // return value.
        return 2;

    }
}
