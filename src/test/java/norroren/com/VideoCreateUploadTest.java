/*
 * Runs one session end to end. It records at least three frames in the foreground, then moves the
 * activity to the background and expects the session to pause and ScreenRecorder to be stopped.
 * With another app on top, it runs VideoCreator and then VideoUploader by hand. Finally it checks
 * the bytes and query the server received and that the video's record reaches UPLOADED.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.time.Duration;
import java.util.Map;

import backend.SdkServer;
import norroren.com.model.ScreenShotTracker;
import norroren.com.model.SessionFileTracker;
import norroren.com.norroren_interface.Session.SessionState;
import norroren.com.service.ScreenRecorder;
import norroren.com.service.VideoCreator;
import norroren.com.service.VideoUploader;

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
public class VideoCreateUploadTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void theRecordedFramesBecomeAVideoThatIsUploadedOnceTheAppIsInTheBackground() {
        ActivityController<LoginActivity> activity = support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();
        ServiceController<ScreenRecorder> recorder = support.runService(ScreenRecorder.class);
        // Three screenshot records give the encoder more than one frame to join.
        SdkTestSupport.await(() -> ScreenShotTracker.count(ScreenShotTracker.class) >= 3);

        activity.pause().stop();
        // Advances the main looper's clock by one second, so tasks posted after pause and stop run
        // before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SdkTestSupport.sessionIn(SessionState.PAUSED));
        // Returns the intent of the next service stopped through stopService, so this fails if the
        // SDK stopped nothing.
        Intent stopped = shadowOf(support.app).getNextStoppedService();
        assertEquals(ScreenRecorder.class.getName(), stopped.getComponent().getClassName());
        recorder.destroy();
        // Another app is now on top, which is when the SDK encodes.
        support.putAnotherAppOnTop();

        support.runService(VideoCreator.class);
        SdkTestSupport.await(() -> !SessionFileTracker.find(SessionFileTracker.class, "SESSION_ID = ? and STATUS = ?",
                sessionId, Constant.EVENT.STATUS.READY_TO_UPLOAD.name()).isEmpty());

        support.runService(VideoUploader.class);
        SdkTestSupport.await(() -> support.sdk.videos.containsKey(sessionId));
        byte[] video = support.sdk.videos.get(sessionId).get(0);
        // The stand-in encoder joins the JPEG frames, so the upload starts with a JPEG frame.
        assertEquals((byte) 0xFF, video[0]);
        // The casts are needed because 0xFF and 0xD8 are int literals above the byte range, while
        // video[0] and video[1] are signed bytes.
        assertEquals((byte) 0xD8, video[1]);
        Map<String, String> query = support.sdk.videoUploads.get(0);
        assertEquals(SdkServer.SITE_ID, query.get("site_id"));
        // The value 2 matches the fps in the server's videoQualityParams, so the upload carries
        // the configured frame rate.
        assertEquals("2", query.get("fps"));
        // The record moves on after the server's 200 reply, so the test polls instead of asserting
        // at once.
        SdkTestSupport.await(() -> !SessionFileTracker.find(SessionFileTracker.class, "SESSION_ID = ? and STATUS = ?",
                sessionId, Constant.EVENT.STATUS.UPLOADED.name()).isEmpty());
    }
}
