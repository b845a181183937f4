/*
 * Starts the app through AppEntry, opens the sign-in screen, and follows the session through its
 * states. The session is STARTED with its five services requested, PAUSED once the app goes to the
 * background, and STOPPED after the background limit passes. The state is checked both in memory
 * through SdkTestSupport and in the Session table by session id, which shows that the stored row
 * follows the in-memory state.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.time.Duration;
import java.util.Arrays;

import norroren.com.model.Session;
import norroren.com.norroren_interface.Session.SessionState;
import norroren.com.service.EventUploader;
import norroren.com.service.GarbageCleaner;
import norroren.com.service.ScreenRecorder;
import norroren.com.service.VideoCreator;
import norroren.com.service.VideoUploader;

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
public class SdkStartTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void appEntryStartsTheSdkWhoseSessionFollowsTheAppToTheBackground() {
        ActivityController<LoginActivity> activity = support.startSession();

        assertTrue(support.app instanceof AppEntry);
        // The first two requests must be bootstrap and then config, in that order; later requests
        // are not checked.
        assertEquals(Arrays.asList("bootstrap", "config"), support.sdk.requests.subList(0, 2));
        // Services are only recorded as intents, not run, so collectStartedServices is polled
        // until all five class names have appeared.
        SdkTestSupport.await(() -> support.collectStartedServices().containsAll(Arrays.asList(
                EventUploader.class.getName(), VideoCreator.class.getName(), VideoUploader.class.getName(),
                GarbageCleaner.class.getName(), ScreenRecorder.class.getName())));
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();
        assertEquals(SessionState.STARTED.name(), Session.find(Session.class, "SESSION_ID = ?", sessionId).get(0).sessionState);

        activity.pause().stop();
        // The process lifecycle reports the app stopped 700 ms after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SdkTestSupport.sessionIn(SessionState.PAUSED));
        // After maxBackgroundTime (20 s in the stand-in's config) in the background the session ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(SdkTestSupport.sessionIn(SessionState.STOPPED));
        assertEquals(SessionState.STOPPED.name(), Session.find(Session.class, "SESSION_ID = ?", sessionId).get(0).sessionState);
    }
}
