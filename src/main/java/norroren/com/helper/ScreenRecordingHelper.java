/*
 * Singleton helper that holds per-recording state (pending first-page info, start time, duration,
 * session-start flag) and provides the bitmap, video and storage utilities used during screen
 * recording. setRecordingStartTime uses up the pending first-page info once, then starts a
 * ViewStartTracker on the AsyncTask thread pool unless ScreenRecorder's static flag shows a view
 * start was already sent. takeScreenshot captures the current activity, turns landscape frames to
 * portrait and writes a low-quality JPEG. Storage directories live under the app's internal files
 * dir and are created on demand by each getter.
 */
package norroren.com.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.async_task.ViewStartTracker;
import norroren.com.module.session.SDKSession;
import norroren.com.service.ScreenRecorder;
import norroren.com.service.VideoCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import timber.log.Timber;

public class ScreenRecordingHelper {
    /**
     * Read with the keys "className" and "packageName"; it is cleared after its first use in
     * setRecordingStartTime, so it acts as a one-shot value.
     */
    public HashMap<String, String> firstPageViewInfo;
    /**
     * Created on the first getInstance call; only the context passed then is kept, and contexts
     * given to later calls are ignored.
     */
    public static ScreenRecordingHelper instance;
    public Context context;
    public long recordingStartTime;
    public long duration;
    /**
     * Set to true the first time a start time is recorded while first-page info is pending;
     * setDidSendSessionStart can reset it.
     */
    public boolean didSendSessionStart = false;

    public HashMap<String, String> getFirstPageViewInfo() {
        return firstPageViewInfo;
    }

    public void setFirstPageViewInfo(HashMap<String, String> firstPageViewInfo) {
        Timber.d("Setting first page info " + firstPageViewInfo);
        this.firstPageViewInfo = firstPageViewInfo;
    }

    public void setRecordingEndTime(long recordingEndTime, SDKSession session) {
        boolean skipSendViewEndEvent = VideoCreator.skipSendViewEndEvent;
    }

    /**
     * Stores the start time, uses up any pending first-page info, and may start an asynchronous
     * view-start report with the same timestamp and the given session.
     */
    public void setRecordingStartTime(long recordingStartTime, SDKSession session) {
        this.recordingStartTime = recordingStartTime;
        HashMap<String, String> startViewInfo = this.getFirstPageViewInfo();
        String className;
        String packageName;
        if (startViewInfo != null) {
            className = startViewInfo.get("className");
        }
        if (startViewInfo != null) {
            packageName = startViewInfo.get("packageName");
        }
        if (firstPageViewInfo != null) {
            // Mark the session start as sent only once
            if (didSendSessionStart == false) {
                didSendSessionStart = true;
            }

            // Clearing the info means later calls skip this block until setFirstPageViewInfo
            // supplies new info.
            setFirstPageViewInfo(null);
        }

        Timber.d("Tracking Page View: " + recordingStartTime);
        // This method only reads ScreenRecorder's static flag and never sets it. The tracker runs
        // on the shared thread pool, so it can run alongside other tasks instead of in a serial
        // queue.
        if (ScreenRecorder.didSendViewStart == false) {
            new ViewStartTracker(recordingStartTime)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, session);
            Timber.d("Tracking View Start: " + recordingStartTime);
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getRecordingStartTime() {
        return recordingStartTime;
    }

    public ScreenRecordingHelper(Context context) {
        this.context = context;
    }

    public static ScreenRecordingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRecordingHelper(context);
        }

        return instance;
    }

    /**
     * Scales the longer side down to threshold and keeps the aspect ratio. For example, 1080x1920
     * with threshold 720 takes the portrait branch: newWidth = 1080*720/1920 = 405 and newHeight =
     * 720, truncated to int. If the longer side is already at or below threshold, the input comes
     * back unchanged and is not recycled. In every case exactly one of the three early-return or
     * scale branches applies.
     */
    public static Bitmap getScaledDownBitmap(Bitmap bitmap, int threshold, boolean isNecessaryToKeepOrig) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = width;
        int newHeight = height;
        // If the image is already smaller than or equal to the threshold, return the bitmap as it is
        if (width > height && width > threshold) {
            newHeight = (int) (height * (float) threshold / width);
            newWidth = threshold;
        }
        if (width > height && width <= threshold) {
            return bitmap;
        }
        //the image larger than the threshold so
        // check which is larger and then reset the height
        // or width based on that.
        if (width < height && height > threshold) {
            newWidth = (int) (width * (float) threshold / height);
            newHeight = threshold;
        }
        if (width < height && height <= threshold) {
            return bitmap;
        }
        if (width == height && width > threshold) {
            newWidth = threshold;
            newHeight = newWidth;
        }
        if (width == height && width <= threshold) {
            return bitmap;
        }
        Matrix scaleMatrix = new Matrix();
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();
        // The scale factors map the full source size onto newWidth x newHeight. Filtering is off,
        // so pixels are sampled rather than smoothed.
        scaleMatrix.postScale(
                (float) newWidth / (float) actualWidth,
                (float) newHeight / (float) actualHeight
        );
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                actualWidth, actualHeight, scaleMatrix, false);
        // If necessary, recycle the original bitmap
        if (!isNecessaryToKeepOrig) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    /**
     * Rotates with filtering on. A 90 degree turn swaps the dimensions, so 1920x1080 becomes
     * 1080x1920. The source bitmap is left intact.
     */
    public static Bitmap rotateBitmap(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);


    }


    /**
     * Returns the length in milliseconds, as reported by MediaPlayer.getDuration. It returns 0 if
     * the file is missing or hidden, if MediaPlayer.create returns null, or if any exception is
     * thrown.
     */
    public static int getVideoLength(Context context, File file) {
        int duration = 0;
        try {
            Uri uri = Uri.parse(file.getAbsolutePath());
            if (file.exists() == true && file.isHidden() == false) {
                MediaPlayer mp = MediaPlayer.create(context, uri);
                if (mp != null) {
                    duration = mp.getDuration();
                    Timber.d("Video Duration for %s is %s", file.getName(), duration);
                    // Releasing the player frees its native resources once the duration has been
                    // read.
                    mp.release();
                }
            }
        } catch (Exception e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                Timber.e("Video Corrupted %s", e.getMessage());
            }
        }
        return duration;
    }

    /**
     * Each base-directory getter resolves a fixed child of the internal files dir and creates it
     * when absent, so every call costs an existence check.
     */
    public File getBaseSnapshotStorageDirectory() {
        File filesDir = context.getFilesDir();
        File snapshotStorage = new File(filesDir, "Snapshots");

        if (!snapshotStorage.exists()) {
            snapshotStorage.mkdirs();
        }

        return snapshotStorage;
    }

    public File getBaseVideoStorageDirectory() {
        File filesDir = context.getFilesDir();
        File vidStorage = new File(filesDir, "Videos");
        if (!vidStorage.exists()) {
            vidStorage.mkdirs();
        }
        return vidStorage;
    }

    public File getBaseLogStorageDirectory() {
        File filesDir = context.getFilesDir();
        File snapshotStorage = new File(filesDir, "Logs");

        if (!snapshotStorage.exists()) {
            snapshotStorage.mkdirs();
        }

        return snapshotStorage;
    }


    /**
     * Resolves Snapshots/<sessionId>/<index of the last session duration>. With three recorded
     * durations the folder is "2"; an empty duration list gives "-1".
     */
    public File getSnapshotStorageDirectory(SDKSession sessionModel) {
        String sessionId = sessionModel.getSessionProperty().getSessionId();
        int lastIndex = sessionModel.getSessionDurations().size() - 1;

        File snapshotStorage = new File(getBaseSnapshotStorageDirectory(), "/" + sessionId + "/" + lastIndex);

        if (!snapshotStorage.exists()) {
            snapshotStorage.mkdirs();
        }

        return snapshotStorage;
    }

    /**
     * Takes the session id and index as strings, so callers can address any segment folder
     * directly rather than only the latest one.
     */
    public File getSnapshotStorageDirectory(String sessionId, String lastIndex) {
        File snapshotStorage = new File(getBaseSnapshotStorageDirectory(), "/" + sessionId + "/" + lastIndex);

        if (!snapshotStorage.exists()) {
            snapshotStorage.mkdirs();
        }

        return snapshotStorage;
    }

    public void setDidSendSessionStart(boolean didSendSessionStart) {
        this.didSendSessionStart = didSendSessionStart;
    }

    /**
     * Returns false without capturing when session replay, or data plus session replay, is paused
     * for all sessions, or when anything is thrown. It returns true only after the JPEG has been
     * written to fileName.
     */
    public boolean takeScreenshot(Activity activity, String fileName) {
        try {
            Constant.NORROREN.SCOPE sessionReplayStatus = Norroren.isPausedForService(Constant.NORROREN.SERVICE.SESSION_REPLAY);
            Constant.NORROREN.SCOPE dataAndSessionReplayStatus = Norroren.isPausedForService(Constant.NORROREN.SERVICE.DATA_AND_SESSION_REPLAY);

            if (sessionReplayStatus == Constant.NORROREN.SCOPE.ALL_SESSIONS || dataAndSessionReplayStatus == Constant.NORROREN.SCOPE.ALL_SESSIONS) {
                return false;
            }

            long startTimeForTakeScreenshot = System.currentTimeMillis();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            Bitmap bitmap = ScreenShotHelper.takeScreenshotBitmap(activity, displayMetrics.widthPixels, displayHeight);
            // Landscape captures are rotated 90 degrees so that every saved frame is portrait.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = rotateBitmap(bitmap, 90);
            }
            long endTimeForTakeScreenshot = System.currentTimeMillis();
            Timber.d("Duration to take screenshot : " + (endTimeForTakeScreenshot - startTimeForTakeScreenshot) + " ms");
            long startTimeForSaveScreenshot = System.currentTimeMillis();
            int primaryValue = bitmap.getWidth() % 2;
            File file = new File(fileName);
            FileOutputStream fos = (new FileOutputStream(file));
            // Quality 10 out of 100 keeps the frame files small, at the cost of image detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            fos.flush();
            fos.close();
            long endTimeForSaveScreenshot = System.currentTimeMillis();
            Timber.d("Duration to save screenshot : " + (endTimeForSaveScreenshot - startTimeForSaveScreenshot) + " ms");
        } catch (Throwable throwable) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                throwable.printStackTrace();
            }

            return false;
        }

        return true;
    }

}
