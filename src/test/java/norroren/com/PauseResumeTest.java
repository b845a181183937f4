/*
 * Walks the SDK's pause and resume API through one session. Pausing only replay for all sessions
 * is reported for that service alone and leaves sessions running. Pausing data and replay has four
 * effects: it stores a flag in shared preferences, moves the session to PAUSED, stops the screen
 * recorder and logs a pause event. Resuming just over a second later restarts the session and
 * starts the uploader again. It also logs a resume event. Stored custom event names, and the
 * services that were stopped or started, are read back through small helpers.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import norroren.com.model.SessionEventTracker;
import norroren.com.norroren_interface.Session.SessionState;
import norroren.com.service.EventUploader;
import norroren.com.service.ScreenRecorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PauseResumeTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Returns the "k" name from each stored custom event row of the session, in query order. A
     * malformed eventDetails string throws JSONException.
     */
    private static List<String> customEvents(String sessionId) throws Exception {
        List<String> names = new ArrayList<>();
        for (SessionEventTracker event : SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ? and EVENT_NAME = ?",
                sessionId, Constant.EVENT.TYPE.CUSTOM_EVENT.name())) {
            names.add(new JSONObject(event.eventDetails).getString("k"));
        }
        return names;
    }

    /**
     * Drains Robolectric's queue of stopped-service intents and returns their class names. A later
     * call therefore sees only services stopped after this one.
     */
    private List<String> stoppedServices() {
        List<String> stopped = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(support.app).getNextStoppedService()) != null) {
            stopped.add(next.getComponent().getClassName());
        }
        return stopped;
    }

    @Test
    public void pausingAndResumingServicesAndSessions() throws Exception {
        support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();

        // Pausing the replay for all sessions is kept for that service only.
        Norroren.pauseService(Constant.NORROREN.SERVICE.SESSION_REPLAY, Constant.NORROREN.SCOPE.ALL_SESSIONS);
        // isPausedForService reports the scope the service was paused with.
        assertEquals(Constant.NORROREN.SCOPE.ALL_SESSIONS, Norroren.isPausedForService(Constant.NORROREN.SERVICE.SESSION_REPLAY));
        assertEquals(Constant.NORROREN.SCOPE.NONE, Norroren.isPausedForService(Constant.NORROREN.SERVICE.DATA_AND_SESSION_REPLAY));
        // False here, because only replay is paused.
        assertFalse(Norroren.isPausedForCurrentAndFutureSessions());
        // Clearing this pause means the next step starts with nothing paused.
        Norroren.resumeService(Constant.NORROREN.SERVICE.SESSION_REPLAY);
        assertEquals(Constant.NORROREN.SCOPE.NONE, Norroren.isPausedForService(Constant.NORROREN.SERVICE.SESSION_REPLAY));

        // Pausing data and replay for all sessions pauses the current and future sessions, and is stored.
        Norroren.pauseService(Constant.NORROREN.SERVICE.DATA_AND_SESSION_REPLAY, Constant.NORROREN.SCOPE.ALL_SESSIONS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Norroren.isPausedForCurrentAndFutureSessions());
        // The pause is stored under these keys. A missing key falls back to false and fails the
        // check.
        assertTrue(support.app.getSharedPreferences("aycprf", 0).getBoolean("aycpsd", false));
        assertTrue(SdkTestSupport.sessionIn(SessionState.PAUSED));
        assertTrue(stoppedServices().contains(ScreenRecorder.class.getName()));
        assertTrue(customEvents(sessionId).contains("Quorvia Paused"));

        // Clears what has been collected so far, so the check after resuming sees only services
        // started by the resume.
        support.collectStartedServices().clear();
        // A moment later: the session resumes only after a whole second away (the SDK reads the
        // wall clock) and within 20 s.
        Thread.sleep(1100);
        Norroren.resumeService(Constant.NORROREN.SERVICE.DATA_AND_SESSION_REPLAY);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Norroren.isPausedForCurrentAndFutureSessions());
        assertTrue(SdkTestSupport.sessionIn(SessionState.STARTED));
        // The resume starts the uploader again.
        assertTrue(support.collectStartedServices().contains(EventUploader.class.getName()));
        assertTrue(customEvents(sessionId).contains("Quorvia Resumed"));
    }
}
