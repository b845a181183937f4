/*
 * Sets a storage allowance of zero and a background limit of one second, then drives two sessions
 * through recording, cleaning, video creation and upload to check what GCTask deletes and what
 * survives. The cleaner first drops old frames of the recording session, later deletes the whole
 * folder and the rows of the older session, and never removes the current session's records.
 * Videos are checked by counting JPEG start markers, so each count must equal one notice frame
 * plus the frames left on disk.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.model.ScreenShotTracker;
import norroren.com.model.Session;
import norroren.com.model.SessionEventTracker;
import norroren.com.model.SessionFileTracker;
import norroren.com.model.SessionProperty;
import norroren.com.norroren_interface.Session.SessionState;
import norroren.com.service.ScreenRecorder;
import norroren.com.service.VideoCreator;
import norroren.com.service.VideoUploader;
import norroren.com.task.GCTask;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StorageLimitTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * True while either a Session row or a SessionProperty row with that id remains, and false
     * only when both tables have none.
     */
    private static boolean stored(String sessionId) {
        return !Session.find(Session.class, "SESSION_ID = ?", sessionId).isEmpty()
                || !SessionProperty.find(SessionProperty.class, "SESSION_ID = ?", sessionId).isEmpty();
    }

    @Test
    public void overTheStorageAllowanceTheCleanerDropsFramesThenTheOlderSessionAndKeepsTheCurrentOne() throws Exception {
        // "keep-new" with no room: anything recorded is over the allowance.
        support.sdk.storageAllowanceMb = 0;
        // One second in the background ends the session, which lets the later return start a new
        // one.
        support.sdk.maxBackgroundSeconds = 1;
        ActivityController<LoginActivity> activity = support.startSession();
        String older = SdkTestSupport.session().getSessionProperty().getSessionId();
        ServiceController<ScreenRecorder> recorder = support.runService(ScreenRecorder.class);
        SdkTestSupport.await(() -> ScreenShotTracker.count(ScreenShotTracker.class) >= 2);
        File snapshots = new File(ScreenRecordingHelper.getInstance(support.app).getBaseSnapshotStorageDirectory(), older);
        assertTrue(snapshots.isDirectory());

        // While recording, the cleaner drops the oldest frames: here one as large as its 4 MB pass,
        // which ends the pass. Enough are kept for a video of a second or more.
        SdkTestSupport.await(() -> new File(snapshots, "0/3.jpg").exists());
        File first = new File(snapshots, "0/0.jpg");
        try (RandomAccessFile frame = new RandomAccessFile(first, "rw")) {
            // 4 << 20 is 4,194,304 bytes, which makes this single frame fill a 4 MB pass.
            frame.setLength(4 << 20);
        }
        // The pass is run directly, so it happens at a known moment between the recorder's
        // captures.
        new GCTask(support.app).perform();
        assertFalse(first.exists());

        // Away for longer than the config allows, then back: a new session starts.
        activity.pause().stop();
        // Two seconds covers the 700 ms stop delay plus the one-second background limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        recorder.destroy();
        assertTrue(SdkTestSupport.sessionIn(SessionState.STOPPED));
        // Encoded with another app on top: a notice for the dropped part, then every kept frame.
        int kept = new File(snapshots, "0").list().length;
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        ActivityManager tasks = (ActivityManager) support.app.getSystemService(Context.ACTIVITY_SERVICE);
        // With the launcher task on top, another app is in front, which is when the SDK encodes.
        shadowOf(tasks).setTasks(Collections.singletonList(home));
        support.runService(VideoCreator.class);
        SdkTestSupport.await(() -> !SessionFileTracker.find(SessionFileTracker.class, "SESSION_ID = ? and STATUS = ?",
                older, Constant.EVENT.STATUS.READY_TO_UPLOAD.name()).isEmpty());
        // The ffmpeg stand-in joins the images, each starting FF D8 FF.
        String video = new String(Files.readAllBytes(new File(SessionFileTracker.find(SessionFileTracker.class,
                "SESSION_ID = ?", older).get(0).fileName).toPath()), StandardCharsets.ISO_8859_1);
        // Splitting with limit -1 keeps trailing empty pieces, so n markers give n+1 pieces; e.g.
        // a notice plus three frames gives four markers, five pieces, and 5 - 1 = 4 = 1 + 3.
        assertEquals(1 + kept, video.split("\u00FF\u00D8\u00FF", -1).length - 1);
        // Still away, the cleaner's next pass (none runs while a video is made) drops those frames
        // one by one: the stopped session is still the current one, so its folder is not taken whole.
        SdkTestSupport.await(() -> {
            new GCTask(support.app).perform();
            return new File(snapshots, "0").list().length == 0;
        });
        // Clearing the task list puts the app back in front before it resumes.
        shadowOf(tasks).setTasks(Collections.emptyList());
        // This is real time rather than looper time, slightly more than the one-second background
        // limit.
        Thread.sleep(1100);
        activity.restart().resume();
        SdkTestSupport.await(() -> SdkTestSupport.sessionIn(SessionState.STARTED));
        String current = SdkTestSupport.session().getSessionProperty().getSessionId();
        assertNotEquals(older, current);

        // Recording again: the cleaner drops the older session, then the current frames, and stops
        // at a pass with nothing left to drop, though still over the allowance. It runs on a thread
        // of its own here, so that a cleaner that never stops fails the test.
        recorder = support.runService(ScreenRecorder.class);
        File currentFrames = new File(new File(snapshots.getParentFile(), current), "0");
        SdkTestSupport.await(() -> new File(currentFrames, "1.jpg").exists());
        // The method reference builds the GCTask now, and its pass runs on the new thread.
        Thread cleaner = new Thread(new GCTask(support.app)::perform);
        cleaner.start();
        // Waits up to 10 s, so a pass that never ends leaves the thread alive and fails the next
        // assertion.
        cleaner.join(10_000);
        assertFalse(cleaner.isAlive());
        assertFalse(stored(older));
        // The older session's whole folder is gone, not just its frames.
        assertFalse(snapshots.exists());
        assertEquals(0, currentFrames.list().length);
        assertTrue(stored(current));
        assertEquals(SessionState.STARTED.name(), Session.find(Session.class, "SESSION_ID = ?", current).get(0).sessionState);

        // Away again: the video made and uploaded holds a notice and every frame kept in the current
        // session's folder, whatever was dropped from the older one, and nothing crashed.
        SdkTestSupport.await(() -> currentFrames.list().length >= 3);
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        recorder.destroy();
        // The count is taken after the recorder stops, so it matches the frames the uploaded video
        // must contain.
        int keptNow = currentFrames.list().length;
        shadowOf(tasks).setTasks(Collections.singletonList(home));
        support.runService(VideoUploader.class);
        SdkTestSupport.await(() -> support.sdk.videos.containsKey(current));
        video = new String(support.sdk.videos.get(current).get(0), StandardCharsets.ISO_8859_1);
        assertEquals(1 + keptNow, video.split("\u00FF\u00D8\u00FF", -1).length - 1);
        // No stored event in any session may mention an app crash.
        assertTrue(SessionEventTracker.find(SessionEventTracker.class, "EVENT_DETAILS LIKE ?", "%App Crash%").isEmpty());
    }
}
