/*
 * Starts a session on a 320x480 dp mdpi screen, runs the event uploader, and waits until the
 * SdkServer holds an event of the frame-size type for that session. It then checks that the
 * session is still STARTED.
 */
package norroren.com;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import norroren.com.norroren_interface.Session.SessionState;
import norroren.com.service.EventUploader;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** An SdkStartTest case in a class of its own: the SDK's state allows one session test per JVM. */
@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SdkStartSmallScreenTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    // On a screen under 360x640 px the frame size divided by zero and the frame-size event was lost.
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void aSmallScreenStartsASessionAndReportsItsFrameSize() {
        support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();

        support.runService(EventUploader.class);
        SdkTestSupport.await(() -> support.sdk.events.containsKey(sessionId)
                && new ArrayList<>(support.sdk.events.get(sessionId)).stream()
                        .anyMatch(event -> event.optJSONObject("d").optInt("et") == Constant.EVENT.TYPE.FRAME_SIZE.getValue()));
        assertTrue(SdkTestSupport.sessionIn(SessionState.STARTED));
    }
}
