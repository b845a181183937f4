/*
 * Checks a video whose upload cannot happen because the configuration sends no replay address. The
 * session records frames, is backgrounded, and VideoCreator turns the frames into a video whose
 * record reaches READY_TO_UPLOAD. One VideoUploader pass is then expected to mark it FAILED, with
 * nothing received by the server. Only after EventUploader has sent all of the session's events
 * does a GCTask pass remove both the record and the file.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;

import norroren.com.model.ScreenShotTracker;
import norroren.com.model.SessionFileTracker;
import norroren.com.service.EventUploader;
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
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoUploadNoAddressTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Queries the database on every call, so each poll in await reads the current rows.
     */
    private static List<SessionFileTracker> videos(String sessionId) {
        return SessionFileTracker.find(SessionFileTracker.class, "SESSION_ID = ?", sessionId);
    }

    @Test
    public void aVideoThatCannotBeUploadedEndsFailedAndTheCleanerRemovesIt() {
        // The site's configuration gives no address to upload videos to.
        support.sdk.replayUploadUriInConfig = false;
        ActivityController<LoginActivity> activity = support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();
        support.runService(ScreenRecorder.class);
        SdkTestSupport.await(() -> ScreenShotTracker.count(ScreenShotTracker.class) >= 3);

        // In the background, with another app on top, the frames become a video.
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        support.putAnotherAppOnTop();
        support.runService(VideoCreator.class);
        // The empty check comes first so that get(0) is never called on an empty list while the
        // video is still being made.
        SdkTestSupport.await(() -> !videos(sessionId).isEmpty()
                && videos(sessionId).get(0).status.equals(Constant.EVENT.STATUS.READY_TO_UPLOAD.name()));
        // The File is kept because the record, and with it the name, is expected to be gone by the
        // final check.
        File video = new File(videos(sessionId).get(0).fileName);
        assertTrue(video.exists());

        // The uploader's pass cannot upload it: the video is marked failed, not left uploading.
        support.runService(VideoUploader.class);
        // Six seconds of main-looper time let delayed tasks from the uploader's pass run before
        // the status is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Constant.EVENT.STATUS.FAILED.name(), videos(sessionId).get(0).status);
        // With no replay address in the configuration, no request reaches the server's replay
        // handler, so no video is stored.
        assertTrue(support.sdk.videos.isEmpty());

        // Once the session's events are sent, the cleaner removes the failed video and its file.
        support.runService(EventUploader.class);
        // The test waits until the events are sent before running the cleaner, because it expects
        // the failed video to be removed only after that.
        SdkTestSupport.await(() -> SdkTestSupport.allEventsSent(sessionId));
        new GCTask(support.app).perform();
        assertTrue(videos(sessionId).isEmpty());
        assertFalse(video.exists());
    }
}
