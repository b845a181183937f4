/*
 * Checks the "keep-old" storage policy with a 1 MB allowance. While the app's own screen is on
 * top, an oversized frame is expected to pause the session on a cleaner pass. Once the oversized
 * file is deleted, the next pass is expected to resume it and restart recording. The cleaner is
 * driven by hand through GCTask.perform(), and services only run when the test runs them through
 * SdkTestSupport.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;

import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.norroren_interface.Session.SessionState;
import norroren.com.service.ScreenRecorder;
import norroren.com.task.GCTask;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StorageKeepOldResumeTest {

    /**
     * A fresh helper is built for each test, so the server settings set below do not leak into
     * other tests; tearDown stops it.
     */
    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void keepOldPausesOverTheAllowanceAndResumesRecordingOnceUnderItAgain() throws Exception {
        // The policy and allowance have to be set before startSession, because the server's
        // configuration reads these fields when it answers.
        support.sdk.storagePolicy = "keep-old";
        support.sdk.storageAllowanceMb = 1;
        support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();
        // The app's own screen is on top: the app is in the foreground.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(support.app, LoginActivity.class);
        ActivityManager tasks = (ActivityManager) support.app.getSystemService(Context.ACTIVITY_SERVICE);
        // Makes the shadow ActivityManager report LoginActivity as the top task, so any code that
        // checks running tasks sees the app in the foreground.
        shadowOf(tasks).setTasks(Collections.singletonList(top));
        ServiceController<ScreenRecorder> recorder = support.runService(ScreenRecorder.class);
        File snapshots = new File(ScreenRecordingHelper.getInstance(support.app).getBaseSnapshotStorageDirectory(), sessionId);
        // Waiting for 0/1.jpg ensures that frame 0/0.jpg is already written before the test
        // overwrites it below.
        SdkTestSupport.await(() -> new File(snapshots, "0/1.jpg").exists());

        // A frame of 1 MB puts the recording over the allowance: the cleaner pauses the session,
        // and its recorder is stopped.
        File large = new File(snapshots, "0/0.jpg");
        try (RandomAccessFile frame = new RandomAccessFile(large, "rw")) {
            // 1 << 20 is 1,048,576 bytes, so this one file alone reaches 1 MB, and together with
            // the other frames the folder is over the allowance.
            frame.setLength(1 << 20);
        }
        new GCTask(support.app).perform();
        assertEquals(SessionState.PAUSED, SdkTestSupport.session().getState());
        // Robolectric does not tear the service down by itself, so the test destroys it to match
        // the stopped recorder.
        recorder.destroy();

        // Under the allowance again, still in the foreground: the next pass resumes the session,
        // which starts its recorder, and new frames are recorded.
        assertTrue(large.delete());
        // Clearing the list means the check below sees only services started by the second pass.
        support.collectStartedServices().clear();
        new GCTask(support.app).perform();
        assertEquals(SessionState.STARTED, SdkTestSupport.session().getState());
        assertTrue(support.collectStartedServices().contains(ScreenRecorder.class.getName()));
        support.runService(ScreenRecorder.class);
        // The new frame is expected in folder 1, not folder 0, after the resume.
        SdkTestSupport.await(() -> new File(snapshots, "1/0.jpg").exists());
    }
}
