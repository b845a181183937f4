/*
 * Checks that requests for the replay link and the session metadata, made after the SDK is
 * configured but before any session exists, are held and then answered exactly once when the
 * sign-in screen starts a session. The callbacks only append to local lists, so each list's size
 * shows how many times that callback ran. The main looper is idled before the activity opens, to
 * show that nothing answers early.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.SdkServer;
import norroren.com.callback.MetadataForCurrentSessionCallback;
import norroren.com.callback.UrlForCurrentSessionReplayCallback;
import norroren.com.helper.SessionHelper;
import norroren.com.norroren_interface.Session.SessionState;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReplayCallbacksTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void callersWaitingForTheReplayLinkAndMetadataAreAnsweredOnceTheSessionStarts() {
        support.startApp();
        SdkTestSupport.await(SdkTestSupport::configured);
        List<String> urls = new ArrayList<>();
        List<HashMap<String, Object>> metadata = new ArrayList<>();
        Norroren.urlForCurrentSessionReplayWithCompletion(new UrlForCurrentSessionReplayCallback() {
            @Override
            public void onSuccess(String currentReplayUrl) {
                urls.add(currentReplayUrl);
            }
        });
        Norroren.metadataForCurrentSessionWithCompletion(new MetadataForCurrentSessionCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> data) {
                metadata.add(data);
            }
        });
        // Idling runs whatever was posted to the main thread, yet both lists must stay empty
        // because no session has started yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(urls.isEmpty() && metadata.isEmpty());

        Robolectric.buildActivity(LoginActivity.class).setup();
        // Waiting for STARTED also runs the looper, and that is when the held callbacks get their
        // answers.
        SdkTestSupport.await(() -> SdkTestSupport.sessionIn(SessionState.STARTED));
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();

        assertEquals(1, urls.size());
        // The expected link joins the site id and the new session id with a colon after the
        // playback query.
        assertEquals("https://portal.replay.example/auth/mobile/replay/playback?q=" + SdkServer.SITE_ID + ":" + sessionId, urls.get(0));
        assertEquals(1, metadata.size());
        assertEquals(sessionId, metadata.get(0).get("sessionId"));
        assertEquals(SdkServer.SITE_ID, metadata.get(0).get("siteId"));
        assertEquals(SessionHelper.getInstance(support.app).getUserId(), metadata.get(0).get("userId"));
        assertEquals("enabled", metadata.get(0).get("recording"));
        // The synchronous call must return a map equal to the one the callback received, so both
        // ways of asking read the same session.
        assertEquals(metadata.get(0), Norroren.metadataForCurrentSession());
    }
}
