/*
 * Handles the video-generation callbacks for one session duration and updates the stored records
 * to match. On failure it marks the duration STOPPED and the matching file tracker FAILED, then
 * tags an internal session event. On finish it works out the video file name, reports size and
 * length, marks the file tracker READY_TO_UPLOAD, removes the duration's screenshot rows, marks
 * the duration STOPPED and tags an event chosen by the upload setting. File trackers are found by
 * sessionId plus sessionDurationIndex, so both constructor values must match an existing row.
 * onSuccess only tags an event, and onStart and onProgress only log.
 */
package norroren.com.callback;

import android.content.Context;

import norroren.com.Constant;
import norroren.com.norroren_interface.Session;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.model.ScreenShotTracker;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionFileTracker;
import norroren.com.module.session.SDKSession;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import timber.log.Timber;

public final class CreateVideoCallback extends NorrorenCreateVideoResponseHandler {
  public float videoFPS;
  public Context context;
  public String sessionId ;
  public String filename ;
  /**
   * Row id used by onFinish to reload the duration and read its view start and end times; status
   * changes go through the sessionDuration object instead.
   */
  public long sessionDurationId;
  public int sessionDurationIndex;
  public EventTrackerHelper eventTracker;
  public SessionDuration sessionDuration;
  public ScreenRecordingHelper screenRecordingHelper;


  public CreateVideoCallback(Context context, String sessionId, String fileName, int sessionDurationIndex, long sessionDurationId, SessionDuration sessionDuration){
    this.context =  context;
    this.sessionId = sessionId;
    this.filename = fileName;
    this.sessionDurationId = sessionDurationId;
    this.sessionDurationIndex = sessionDurationIndex;
    this.sessionDuration = sessionDuration;
    this.eventTracker = EventTrackerHelper.getInstance();
    screenRecordingHelper = ScreenRecordingHelper.getInstance(context);
  }

  @Override
  public void onFailure(String data) {
    Timber.d("Create video failed");
    Timber.e(data);
    // mark the session duration as stopped
    if ( sessionDuration != null ) {
      // Skipped when no duration object was passed in; the file tracker below is updated either
      // way.
      sessionDuration.status = Session.SessionState.STOPPED.name();
      sessionDuration.save();
    }
    // mark the file as failed
    SessionFileTracker sessionFileTracker = SessionFileTracker.find(SessionFileTracker.class, "session_id = ? and session_duration_index = ?", sessionId, sessionDurationIndex+"").get(0);
    sessionFileTracker.status = Constant.EVENT.STATUS.FAILED.name();
    sessionFileTracker.save();

    HashMap<String, String> eventProperties = new HashMap<>();
    eventProperties.put("rs", "gve");
    eventProperties.put("re", "failed to generate video");
    SDKSession session = LifecycleCallback.getInstance(context).getSession();
    if ( session != null) {
      eventTracker.trackSessionInternalPropertiesCustomEvent(session, eventProperties);
    }
  }

  @Override
  public void onFinish() {
    Timber.d("Creating Video Finished");
    Timber.d("File queued for Upload");
    // Loaded by id each time, so the times read are the ones currently stored rather than those on
    // the constructor's object.
    SessionDuration sessionDurationModel = SessionDuration.find(SessionDuration.class, "id = ?", sessionDurationId+"").get(0);
    URI uri = null;
    try {
      // A filename that is not valid URI syntax leaves uri null, which sends control to the
      // time-based name below.
      uri = new URI(filename);
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
    String videoFileName = null;
    if ( uri != null ) {
      String[] videoFileSplit = uri.getPath().split("/");
      // The last path segment is kept, so "/data/rec/1000_4000.mp4" gives "1000_4000.mp4".
      videoFileName =  videoFileSplit[videoFileSplit.length - 1];
    }
    if (videoFileName == null ) {
      // Fallback built from the stored view times: start 1000 and end 4000 give "1000_4000.mp4".
      videoFileName =  sessionDurationModel.viewStartTime+"_"+sessionDurationModel.viewEndTime+".mp4";
    }

    // The file is always resolved under the base video directory, whatever directory the filename
    // pointed to.
    java.io.File videoFile = new java.io.File( screenRecordingHelper.getBaseVideoStorageDirectory()+ "/"+videoFileName);
    int videoLength = ScreenRecordingHelper.getVideoLength(context, videoFile);
    Timber.d("Session is %s", sessionDurationModel.sessionID);
    Timber.d("video size for %s is %s", videoFileName, videoLength);
    Timber.d("replay size for %s is %s", videoFileName, videoFile.length());
    Timber.d("video Duration for %s is %s", videoFileName, (sessionDurationModel.viewEndTime - sessionDurationModel.viewStartTime));
    // The last argument is end minus start, so 4000 and 1000 report 3000.
    eventTracker.trackSessionInternalPropertiesForVideoEvent(sessionId, sessionDurationModel.viewEndTime, videoFile.length(), (sessionDurationModel.viewEndTime - sessionDurationModel.viewStartTime));

    // mark the file ready to upload
    SessionFileTracker sessionFileTracker = SessionFileTracker.find(SessionFileTracker.class, "session_id = ? and session_duration_index = ?", sessionId, sessionDurationIndex+"").get(0);
    sessionFileTracker.status = Constant.EVENT.STATUS.READY_TO_UPLOAD.name();
    sessionFileTracker.save();

    // delete all the screenshots
    SessionFileTracker.deleteAll(ScreenShotTracker.class, "session_id = ? and duration_index = ?", sessionId, sessionDurationIndex+"");

    Timber.d("Video file queued for upload");
    // mark the session duration as stopped
    if ( sessionDuration != null ) {
      sessionDuration.status = Session.SessionState.STOPPED.name();
      sessionDuration.save();
    }
    // The file is already READY_TO_UPLOAD at this point; the setting only chooses which tag is
    // sent.
    if (GeneralHelper.getInstance(context).shouldUploadVideo()) {
      HashMap<String, String> eventProperties = new HashMap<>();
      eventProperties.put("rs", "wup");
      // No event is tagged when there is no current session.
      SDKSession session = LifecycleCallback.getInstance(context).getSession();
      if ( session != null) {
        eventTracker.trackSessionInternalPropertiesCustomEvent(session, eventProperties);
      }
    } else {
      HashMap<String, String> eventProperties = new HashMap<>();
      eventProperties.put("rs", "vnucwo");
      SDKSession session = LifecycleCallback.getInstance(context).getSession();
      if ( session != null) {
        eventTracker.trackSessionInternalPropertiesCustomEvent(session, eventProperties);
      }
    }

  }

  @Override
  public void onProgress(String data) {
    Timber.d("Progress");
    Timber.d(data);
  }

  @Override
  public void onStart() {
    Timber.d("Creating Video");
  }

  @Override
  public void onSuccess(String data) {
    Timber.d(data);
    Timber.d("Video Created.");
    HashMap<String, String> eventProperties = new HashMap<>();
    eventProperties.put("rs", "gvc");
    SDKSession session = LifecycleCallback.getInstance(context).getSession();
    if ( session != null) {
      eventTracker.trackSessionInternalPropertiesCustomEvent(session, eventProperties);
    }
  }

  //////////////////
  // Setters
  //////////////////

  public void setVideoFPS(float videoFPS) {
    this.videoFPS = videoFPS;
  }
}
