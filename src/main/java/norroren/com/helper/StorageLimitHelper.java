package norroren.com.helper;

import android.content.Context;
import android.os.Handler;

import norroren.com.Norroren;
import norroren.com.callback.LifecycleCallback;
import norroren.com.model.EventUpload;
import norroren.com.model.Session;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionProperty;

import com.orm.SugarRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Monitors the storage used by snapshots and videos on the device and enforces the configured
 * storage policy: keep-new deletes old data, keep-old pauses the session.
 */
public class StorageLimitHelper {
  public enum STORAGEPOLICY {
    KEEP_NEW,
    KEEP_OLD
  }

  public static StorageLimitHelper instance = null;
  public float maxStorageMb = 100f;
  public STORAGEPOLICY storagePolicy = STORAGEPOLICY.KEEP_NEW;
  public Context context;
  public ScreenRecordingHelper screenRecordingHelper;
  public ConfigureHelper configureHelper;
  public boolean didStopDueToStorageLimit = false;
  public boolean creatingVideo = false;
  public boolean cleaningStorage = false;

  /**
   * Constructor
   *
   * @param context
   */
  public StorageLimitHelper(Context context) {
    this.context = context;
    this.screenRecordingHelper = ScreenRecordingHelper.getInstance(context);
    this.configureHelper = ConfigureHelper.getInstance(context);
    loadConfiguration();
  }

  /**
   * Get instance method to ensure singleton object
   *
   * @param context context of source activity
   * @return the instance of StorageLimitHelper
   */
  public static StorageLimitHelper getInstance(Context context) {
    if (instance == null) {
      instance = new StorageLimitHelper(context);
    }
    return instance;
  }

  public List<String> deletedFileNames = new ArrayList<>();

  /**
   * Enforces the storage limit
   */
  public final void enforceStorageLimit() {
    // This flag makes checkStorageSize return early while cleanup runs. It is cleared again after
    // the catch, so an exception does not leave it set.
    cleaningStorage = true;
    boolean shouldStop = false;
    try {
      do {
        double byteCount = 0.0;
        File sessionDirectory = null;
        // An inactive session recorded in the database is deleted whole first. Only when there is
        // none are single snapshot files removed.
        Session sessionToDelete = findInactiveSession();
        if (sessionToDelete == null) {
          File rootDirectory = screenRecordingHelper.getBaseSnapshotStorageDirectory();
          File[] fileArr = null;
          if (rootDirectory.exists()) {
            File applicationDirectory =
                rootDirectory.listFiles().length > 0 ? rootDirectory.listFiles()[0] : null;
            if (applicationDirectory != null && applicationDirectory.exists()) {
              File[] sessionArray = applicationDirectory.listFiles();
              sessionDirectory = sessionArray != null && sessionArray.length > 0 ? sessionArray[0] : null;
              if (sessionDirectory != null && sessionDirectory.exists()) {
                fileArr = sessionDirectory.listFiles();
                if (fileArr != null) {
                  fileArr = sortFiles(fileArr);
                }
              }
            }
          }
          // Deletes files in ascending name-index order until at least 4 MB has been freed in this
          // pass. The check runs before each file is added, so the last deleted file can go past 4
          // MB. A pass that deletes no file ends the outer loop.
          shouldStop = true;
          for (int i = 0; i < fileArr.length; i++) {
            double threshold = 4;
            File file = fileArr[i];
            boolean continueFlag = byteCount / 1024 / 1024 < threshold;
            if (continueFlag) {
              byteCount += file.length();
              boolean deleted = file.delete();
              if (deleted) {
                shouldStop = false;
                deletedFileNames.add(file.getName());
                Timber.e("deleted " + file.getName() + " due to Vantora internal storage limit");
              }
            } else {
              // Hitting the per-pass budget ends the outer loop even if storage is still over the
              // limit.
              shouldStop = true;
              break;
            }
          }
        } else {
          String paths = screenRecordingHelper.getBaseSnapshotStorageDirectory()+"/"+sessionToDelete.sessionId;
          File sessionIdDir =new File(paths);
          if (sessionIdDir.exists()) {
            // only delete while recording has not been stopped due to the storage limit; otherwise
            // the pass deletes nothing and ends the outer loop
            shouldStop = didStopDueToStorageLimit;
            if (!didStopDueToStorageLimit) {
              deleteRecursively(sessionIdDir);
              deleteSessionData(sessionToDelete.sessionId);
            }
          }
          else {
            // A session with no directory on disk only has its database rows removed.
            deleteSessionData(sessionToDelete.sessionId);
          }
        }
      } while (!isUnderStorageLimit() && !shouldStop);

      cleaningStorage = false;

    } catch (Exception ex) {
    }
    cleaningStorage = false;
  }

  /**
   * Loads the storage configuration based upon sessionsproperties
   */
  public final void loadConfiguration() {
    deletedFileNames.clear();
    // Without a session, this retries every 800 ms on the calling thread's looper until one
    // exists.
    norroren.com.norroren_interface.Session session = LifecycleCallback.getInstance(context).getSession();
    if (session != null) {
      try {
        JSONObject configuration =
                new JSONObject(session.getSessionProperty().getConfiguration());
        String storagePolicyString =
                (String) configureHelper.getConfiguration(configuration, "baseConfig.storagePolicy");

        // Any other policy string leaves the current policy unchanged.
        if (storagePolicyString.toLowerCase().equals("keep-new")) {
          storagePolicy = STORAGEPOLICY.KEEP_NEW;
        } else if (storagePolicyString.toLowerCase().equals("keep-old")) {
          storagePolicy = STORAGEPOLICY.KEEP_OLD;
        }
        // A missing or non-integer allowance throws and is logged. The policy may already be
        // updated, while maxStorageMb keeps its previous value (100 by default).
        maxStorageMb =
                (Integer) configureHelper.getConfiguration(configuration, "baseConfig.maxStorageAllowance");

      } catch (Exception e) {
        Timber.e("Error getting max storage from config");
      }
    } else {
      // we didnt get any config keep retrying until we do
      //
      final Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          loadConfiguration();
        }
      },800);

    }
  }

  /**
   * Checks the storage size status
   */
  public void checkStorageSize() {
    if (!Norroren.isInitialized) return;
    // Skipped during cleanup or video creation, so files in use are not deleted and cleanup never
    // re-enters itself.
    if(cleaningStorage || creatingVideo) return;

    try {
      boolean isUnderStorage = isUnderStorageLimit();
      if (isUnderStorage) {
        if (didStopDueToStorageLimit) {
          if (didStopDueToStorageLimit) {
            Timber.e("Restarting Vantora : Storage available");
          }
          // The session paused for the limit is resumed while the app is in the foreground; in
          // the background it stays paused until the app comes back.
          norroren.com.norroren_interface.Session session = LifecycleCallback.getInstance(context).getSession();
          if (session != null && !norroren.com.service.VideoCreator.isApplicationSentToBackground(context)) {
            session.resumeSession();
          }
          didStopDueToStorageLimit = false;
        }
      } else {
        // we are in storage exceeding configuration
        switch (storagePolicy) {
          case KEEP_NEW:
            // remove files to clear up space
            enforceStorageLimit();
            break;
          case KEEP_OLD:
            // stop recording
            if (!didStopDueToStorageLimit) {
              norroren.com.norroren_interface.Session session = LifecycleCallback.getInstance(context).getSession();
              if (session != null) {
                // The session is paused only on the first breach. Later checks just keep the flag
                // set.
                session.pauseSession();
              }
              Timber.e("Stopping Vantora due to storage limitation");
            }
            didStopDueToStorageLimit = true;
            break;
        }
      }
    } catch (Exception e) {
      Timber.e("error checking storage " + e);
    }
  }

  /**
   * Sets the creating video status
   * @param creatingVideo isVideo state as a boolean
   */
  public void setCreatingVideo(boolean creatingVideo) {
    boolean currentState =  this.creatingVideo;
    // The deleted-file list is reset only when video creation ends (true to false).
    if(currentState && !creatingVideo) {
      deletedFileNames.clear();
    }

    this.creatingVideo = creatingVideo;
  }

  /**
   * Method that sorts the files in a File[]
   * @param files File[] of files to sort
   * @return File[] of sorted files
   */
  public File[] sortFiles(File[] files) {
    Arrays.sort(files, new FileIndexComparator());
    return files;
  }

  /**
   * Finds a non active session to delete, returns null if all sessions are considered active
   * @return Session to be deleted or null if all sessions are considered active
   */
  public final Session findInactiveSession() {
    // The where clause "1" matches every row.
    List<Session> sessions = SugarRecord.find(Session.class, "1", null);
    if (sessions.isEmpty()) {
      return null;
    }

    Session sessionToDelete = null;
    norroren.com.norroren_interface.Session currentSession = LifecycleCallback.getInstance(context).getSession();
    for (Session session : sessions) {
      boolean firstInactiveSession = sessionToDelete == null;
      boolean notCurrentlyActive =
              currentSession == null ||
                      !session.sessionId.equals(currentSession.getSessionProperty().getSessionId());

      // Returns the first session in query order that is not the current one. When there is no
      // current session, that is simply the first row.
      if (firstInactiveSession && notCurrentlyActive) {
        sessionToDelete = session;
      }
    }
    return sessionToDelete;
  }

  /**
   * Checks to ensure storage limit is not exceeded
   * @return true if under storage limits, false otherwise
   */
  public final boolean isUnderStorageLimit() {
    // ensure we are in a valid state
    if (!Norroren.isInitialized) { return false; }

    double totalMb = 0f;
    double currentSnapshotMb = 0;
    double currentVideoMb = 0;

    if (screenRecordingHelper != null) {
      File snapshotDir = screenRecordingHelper.getBaseSnapshotStorageDirectory();
      if (snapshotDir != null) {
        currentSnapshotMb = calculateDirectorySize(snapshotDir);
      }

      File videoDir = screenRecordingHelper.getBaseVideoStorageDirectory();
      if (videoDir != null) {
        currentVideoMb = calculateDirectorySize(videoDir);
      }
    }
    totalMb = currentSnapshotMb + currentVideoMb;
    totalMb = totalMb / 1024 / 1024;
    // Adds a 25% safety margin. For example, 80 MB on disk counts as 100 MB, which is not under
    // the default 100 MB limit, because the comparison is strict.
    totalMb += totalMb * .25;
    Timber.d("Total Storage used : " + (totalMb) + " MB");

    if (totalMb < maxStorageMb) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Recursively deletes file directories
   * @param fileOrDirectory the File to be deleted
   */
  public final void deleteRecursively(File fileOrDirectory) {
    // Children are deleted first because File.delete fails on a non-empty directory.
    File[] directoryContents = fileOrDirectory.listFiles();
    if (directoryContents != null) {
      for (File child : directoryContents) {
        deleteRecursively(child);
      }
    }

    fileOrDirectory.delete();
  }

  /**
   * Deletes all data of the session repsesented by the session id
   * @param sessionId the id of the session
   */
  public final void deleteSessionData(String sessionId) {

    // Dependent rows are removed before the Session row for the same session ID.
    SugarRecord.deleteAll(SessionDuration.class, "SESSION_ID = ?", sessionId);
    SugarRecord.deleteAll(SessionProperty.class, "SESSION_ID = ?", sessionId);
    SugarRecord.deleteAll(EventUpload.class, "SESSION_ID = ?", sessionId);
    SugarRecord.deleteAll(Session.class, "SESSION_ID = ?", sessionId);

  }

  /**
   * Calculates the storage size of a directory
   * @param dir the Directory
   * @return the size of a directory
   */
  public static double calculateDirectorySize(File dir) {
    // Returns the total size in bytes, including subdirectories. A missing directory counts as 0.
    double size = 0;
    if (dir.exists()) {
      File[] files = dir.listFiles();
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          size += calculateDirectorySize(files[i]);
        } else {
          size += files[i].length();
        }
      }
    }
    return size;
  }
}
