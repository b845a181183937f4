/*
 * Checks that the SDK's GarbageCleaner keeps an ended session's rows in the Session,
 * SessionProperty and SessionEventTracker tables until all its events are uploaded, and removes
 * them on a later pass. SdkTestSupport starts the backend, the app and the sign-in session, and
 * runs the services the SDK would start. The test moves the main looper's clock forward instead of
 * sleeping, to end the session and to reach the cleaner's next pass.
 */
package norroren.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.time.Duration;

import norroren.com.model.Session;
import norroren.com.model.SessionEventTracker;
import norroren.com.model.SessionProperty;
import norroren.com.norroren_interface.Session.SessionState;
import norroren.com.service.EventUploader;
import norroren.com.service.GarbageCleaner;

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
public class GarbageCleanerTest {

    /**
     * Built per test, before the application is created, so its constructor can set the config URL
     * before AppEntry's onCreate runs.
     */
    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        // Destroys the services this test ran and stops the backend.
        support.stop();
    }

    private static boolean stored(String sessionId) {
        // A session counts as stored if any one of the three tables still has a row with its
        // SESSION_ID.
        return !Session.find(Session.class, "SESSION_ID = ?", sessionId).isEmpty()
                || !SessionProperty.find(SessionProperty.class, "SESSION_ID = ?", sessionId).isEmpty()
                || !SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ?", sessionId).isEmpty();
    }

    @Test
    public void theCleanerKeepsASessionUntilItsEventsAreSentAndThenRemovesIt() {
        // With a 1-second limit, idling 2 seconds after the activity stops goes past it, and the
        // session moves to STOPPED.
        support.sdk.maxBackgroundSeconds = 1;
        ActivityController<LoginActivity> activity = support.startSession();
        String ended = SdkTestSupport.session().getSessionProperty().getSessionId();
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(SdkTestSupport.sessionIn(SessionState.STOPPED));

        // The first cleaner pass runs while the session's events are not yet uploaded, so every
        // row must stay.
        support.runService(GarbageCleaner.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored(ended));

        support.runService(EventUploader.class);
        // Waits until each event row is UPLOADED or TEMP, which is what allEventsSent treats as
        // sent.
        SdkTestSupport.await(() -> SdkTestSupport.allEventsSent(ended));
        // The cleaner's next pass, 30 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(stored(ended));
    }
}
