/*
 * An Android service that drives video generation. On each start it runs one VideoProcessor pass,
 * and that pass reposts itself through a Handler every five seconds until stopped is set. The
 * service holds the helpers and the current output file that the processor reads. It also offers
 * static checks for the device architecture and for whether another app's task is on top.
 */
package norroren.com.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import norroren.com.Constant;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.model.SessionFileTracker;

import com.orm.SugarRecord;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public final class VideoCreator extends Service {
    public static long viewEndTime = -1;
    public static boolean skipSendViewEndEvent;
    public boolean stopped = false;
    public ScreenRecordingHelper screenRecordingHelper;
    public ConfigureHelper configureHelper;
    public EventTrackerHelper eventTracker;
    public File videoFile;
    /**
     * Built during field initialization, before onStartCommand assigns the helpers, so it must not
     * run until those fields are set.
     */
    public final Runnable processingRunnable = new VideoProcessor(this);
    public Handler handler;

    /* Maps the primary ABI to the short names checked for video generation */
    public static String currentDeviceArchitectureName() {
        String[] abis = Build.SUPPORTED_ABIS;
        // An empty ABI list yields "arch unknown", which the support check rejects.
        if (abis.length == 0) {
            return "arch unknown";
        }
        String abi = abis[0];
        // Only the first, preferred ABI is mapped. For example, "arm64-v8a" becomes "v8", and an
        // unlisted ABI is returned unchanged.
        switch (abi) {
            case "arm64-v8a":
                return "v8";
            case "armeabi-v7a-neon":
                return "v7-neon";
            case "armeabi-v7a":
                return "v7";
            case "x86_64":
                return "x86_64";
            case "x86":
                return "x86";
            default:
                return abi;
        }
    }

    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is examined. The result is true when that task's top activity
        // belongs to another package, and false when no task is returned.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return !topActivity.getPackageName().equals(context.getPackageName());
        }

        return false;
    }

    public static boolean isArchitectureSupportedForVideoGeneration() {
        try {
            String architecture = currentDeviceArchitectureName();
            // Only the ARM names pass, so x86 and x86_64 devices generate no video.
            return architecture.equals("v7") || architecture.equals("v7-neon") || architecture.equals("v8");
        }catch(Exception e)
        {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Video Creator Service Destroyed");

        // Setting stopped keeps the next scheduled pass from posting itself again. Callbacks
        // already queued are not removed here.
        stopped = true;
        stopSelf();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Timber.d("Video Creator Service On Low Memory ");

    }

    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        stopped = false;

        // A null handler marks the first start of this instance: every tracker still marked
        // CREATING has its file and its row deleted. On later starts, the pending pass is removed
        // instead, so two polling loops do not run at once.
        if (handler == null) {
        List<SessionFileTracker> files = SugarRecord.find(SessionFileTracker.class, "STATUS = ?",
                Constant.EVENT.STATUS.CREATING.name());
        for (SessionFileTracker sessionFileTracker : files) {
            final File video = new File(sessionFileTracker.fileName);
            if (video.exists()) {
                video.delete();
            }
            sessionFileTracker.delete();
        }
        } else {
            handler.removeCallbacks(processingRunnable);
        }

        // The helpers are assigned before the pass below runs, because that pass reads them
        // directly.
        handler = new Handler();
        screenRecordingHelper = ScreenRecordingHelper.getInstance(getBaseContext());
        configureHelper = ConfigureHelper.getInstance(getBaseContext());
        eventTracker = EventTrackerHelper.getInstance();
        Timber.d("Started Create Video Service");

        // The first pass runs synchronously on the start thread, and later passes come from
        // postDelayed inside VideoProcessor.run. START_NOT_STICKY means the system does not
        // recreate the service after killing it.
        processingRunnable.run();
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        Timber.d("Video Creator Service Task Removed while processing ");
        stopped = true;
        stopSelf();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Timber.d("Video Creator Service Memory Trimmed ");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
