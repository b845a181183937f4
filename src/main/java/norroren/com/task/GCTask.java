/*
 * Frees device storage: it runs the storage-limit check, then deletes the database rows and files
 * of sessions judged to hold nothing more worth keeping. A session becomes a candidate only when
 * each of its event trackers is UPLOADED or TEMP. Its durations are then tested against the
 * session state, the time since each duration ended, the upload state of its video file trackers
 * and the number of snapshots on disk. When the session is judged valueless, dependent rows and
 * files are removed before the Session row itself. ScreenRecordingHelper supplies the snapshot
 * directory paths.
 */
package norroren.com.task;

import android.content.Context;

import norroren.com.Constant;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.helper.StorageLimitHelper;
import norroren.com.model.EventUpload;
import norroren.com.model.Session;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionEventTracker;
import norroren.com.model.SessionFileTracker;
import norroren.com.model.SessionProperty;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class GCTask {

    public ScreenRecordingHelper screenRecordingHelper;

    public Context context;

    public GCTask(Context context){
        this.context = context;
        this.screenRecordingHelper = ScreenRecordingHelper.getInstance(context);
    }

    /**
     * Deletes depth first, because a directory can only be deleted once it is empty. listFiles
     * returns null for a plain file or a missing path, which ends the recursion there. Failed
     * deletes are ignored.
     */
    public final void deleteRecursively(File inFile){
        File files[] = inFile.listFiles();
        if (files != null) {
            for(File f: files){
                deleteRecursively(f);
            }
        }
        inFile.delete();
    }

    /**
     * The storage check runs before any session is looked at, so it happens even when there are no
     * sessions. The where clause "1" is true for every row, so the query loads all sessions.
     */
    public void perform(){

        //check if available storage is going below the threshold or not.
        StorageLimitHelper.getInstance(context).checkStorageSize();

        //Delete valueless sessions.
        List<Session> sessions =  Session.find(Session.class, "1", (String[]) null);

        if(sessions.isEmpty()) {
            Timber.d("No sessions to clean");
        } else {
            for (Session session : sessions) {

                String sessionId = session.sessionId;
                Timber.d("Trying to clean %s session", sessionId);

                List<SessionEventTracker> uploadedSessionEventTrackers = SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ? and STATUS = ?", sessionId, Constant.EVENT.STATUS.UPLOADED.name());
                List<SessionEventTracker> tempSessionEventTrackers = SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ? and STATUS = ?", sessionId, Constant.EVENT.STATUS.TEMP.name());
                List<SessionEventTracker> allSessionEventTrackers = SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ?", sessionId);

                boolean noValuableData = false;

                // Example: 3 UPLOADED and 1 TEMP out of 4 trackers gives 3 + 1 == 4, so the
                // session is a candidate. One tracker in any other state keeps the flag false and
                // the session is kept.
                if (uploadedSessionEventTrackers.size() + tempSessionEventTrackers.size() == allSessionEventTrackers.size()) {
                    noValuableData = true;

                    //Checking invalid session duration.
                    //A sessionDuration should have all event uploaded or no event at all.
                    List<SessionDuration> sessionDurations = SessionDuration.find(SessionDuration.class, "SESSION_ID = ?", session.sessionId);


                    // Each pass reassigns the flag, so after the loop it holds the value set for
                    // the last duration examined. A session with no durations keeps the true set
                    // above.
                    for (SessionDuration sessionDuration : sessionDurations) {

                        List<SessionFileTracker> videoFileTrackers = SessionFileTracker.find(SessionFileTracker.class, "SESSION_ID = ? and SESSION_DURATION_INDEX = ? and STATUS = ?", sessionId, sessionDuration.durationIndex + "", Constant.EVENT.STATUS.UPLOADED.name());

                        // The interface Session is fully qualified because the imported model
                        // Session shadows its name. A STARTED session gets false here, which skips
                        // the two narrowing checks below.
                        noValuableData = !session.sessionState.contentEquals(norroren.com.norroren_interface.Session.SessionState.STARTED.name());

                        if (noValuableData) {
                            // endTime is in milliseconds, and dividing by 1000 compares whole
                            // seconds with the threshold. Example: a duration that ended 600000 ms
                            // ago gives 600, which must exceed
                            // backgroundTimeBeforeStartNewSession() while the state is PAUSED.
                            noValuableData = session.sessionState.contentEquals(norroren.com.norroren_interface.Session.SessionState.PAUSED.name()) && (((System.currentTimeMillis() - sessionDuration.endTime) / 1000) > LifecycleCallback.getInstance(context).backgroundTimeBeforeStartNewSession());
                        }

                        //checking with empty trackers.
                        if (noValuableData)
                            noValuableData = !videoFileTrackers.isEmpty();

                        if (!noValuableData) {

                            //get total session videos
                            List<SessionFileTracker> sessionVideoTrackers = SessionFileTracker.find(SessionFileTracker.class, "SESSION_ID = ?", session.sessionId);

                            // This is reached whenever the flag is false, including for STARTED
                            // sessions. It counts all file trackers of the session against its
                            // durations, so equal counts mean one video tracker exists per
                            // duration.
                            if(sessionVideoTrackers.size() == sessionDurations.size()){
                                //All snapshot has status uploaded or failed, then get list of uploaded snapshots
                                //to confirm all are uploaded
                                int uploadedCount = sessionVideoTrackers.size();
                                // Counts down the trackers in a final state. Example: 3 trackers,
                                // 2 UPLOADED and 1 FAILED, give 3 - 3 = 0, so none is still
                                // pending.
                                for(SessionFileTracker sfTracker : sessionVideoTrackers){
                                    if(sfTracker.status.equals(Constant.EVENT.STATUS.UPLOADED.name())
                                            || sfTracker.status.equals(Constant.EVENT.STATUS.FAILED.name())){
                                        uploadedCount--;
                                    }
                                }

                                if(uploadedCount==0){
                                    noValuableData=true;
                                    continue;
                                }
                            }else{

                                // When the trackers don't match the durations, this duration's
                                // snapshot directory decides: two entries or fewer mark it as
                                // holding no data worth keeping.
                                File sDir = screenRecordingHelper.getSnapshotStorageDirectory(sessionId, sessionDuration.durationIndex+"");
                                File[] files = sDir.listFiles();
                                if(files.length<=2){
                                    noValuableData=true;
                                    continue;
                                }
                            }

                            // Reached only when neither check above chose true, so the duration is
                            // kept as valuable.
                            noValuableData = false;
                        }
                    }
                }

                //A session has no value, clean up all entities.
                if (noValuableData) {

                    //Delete all recoded event events
                    SessionEventTracker.deleteAll(SessionEventTracker.class, "SESSION_ID = ?", sessionId);


                    // The durations are read again before their rows are deleted, because their
                    // durationIndex values are needed to find the file trackers.
                    List<SessionDuration> sessionDurations = SessionDuration.find(SessionDuration.class, "SESSION_ID = ?", session.sessionId);

                    //delete all session duration, video files, snapshots
                    for (SessionDuration sessionDuration : sessionDurations) {

                        // Only UPLOADED and FAILED trackers and their files are removed here. Trackers in
                        // other states are left on disk and in the table.
                        List<SessionFileTracker> videoFileTrackers = SessionFileTracker.find(SessionFileTracker.class, "SESSION_ID = ? and SESSION_DURATION_INDEX = ? and (STATUS = ? or STATUS = ?)", sessionId, sessionDuration.durationIndex + "", Constant.EVENT.STATUS.UPLOADED.name(), Constant.EVENT.STATUS.FAILED.name());

                        //Delete session duration related video files.
                        for (SessionFileTracker sessionFileTracker : videoFileTrackers) {
                            // fileName is used as a full path. The delete result isn't checked, so
                            // the tracker row is removed even if the file is already gone.
                            File videoFile = new File(sessionFileTracker.fileName);
                            videoFile.delete();

                            sessionFileTracker.delete();


                            //delete session directory
                            String snapshotSessionDirectoryPath = screenRecordingHelper.getBaseSnapshotStorageDirectory()+"/"+sessionId;
                            File snapshotSessionDirectory = new File(snapshotSessionDirectoryPath);
                            // The whole session snapshot directory is removed, and only when at
                            // least one uploaded or failed tracker exists. Later passes of the loop find it
                            // already gone.
                            deleteRecursively(snapshotSessionDirectory);
                        }
                    }

                    //Delete sessionDurationTracker
                    SessionDuration.deleteAll(SessionDuration.class, "SESSION_ID = ?", sessionId);

                    //Delete sessionProperty
                    SessionProperty.deleteAll(SessionProperty.class, "SESSION_ID = ?", sessionId);

                    EventUpload.deleteAll(EventUpload.class, "SESSION_ID = ?", sessionId);

                    //Now delete session
                    Session.deleteAll(Session.class, "SESSION_ID = ?", sessionId);
                    Timber.d("GC for  %s session complete.", session.sessionId);

                } else {

                    // Nothing is removed for this session in this pass.
                    Timber.d("Session %s has some valuable data", sessionId);
                    //Don't remove anything.

                }

            }
        }
        return;
    }
}
