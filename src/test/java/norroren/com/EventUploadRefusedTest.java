/*
 * Checks that refused events are sent again. An event is tracked, and the site's token on the test
 * server is swapped for a wrong one. The uploader runs until the server logs a rejected upload.
 * After the right token is restored, the same event must reach the server, with no second track
 * call.
 */
package norroren.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import backend.SdkServer;
import norroren.com.service.EventUploader;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** An EventUploadTest case in a class of its own: the SDK's state allows one session test per JVM. */
@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EventUploadRefusedTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    // Events the server refused (a wrong site token) were marked uploaded and never reached it.
    @Test
    public void eventsTheServerRefusedAreSentAgainOnceItAcceptsThem() {
        support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();
        Norroren.track("Plan viewed", null);
        shadowOf(Looper.getMainLooper()).idle();

        // The wrong token is set before the uploader runs, so its first attempt is the one
        // refused.
        support.sdk.sites.put(SdkServer.SITE_ID, "wrong-token");
        support.runService(EventUploader.class);
        SdkTestSupport.await(() -> !support.sdk.rejectedUploads.isEmpty());
        // Nothing is tracked after this point, so the event found below can only be the refused
        // one sent again.
        support.sdk.sites.put(SdkServer.SITE_ID, SdkServer.TOKEN);

        // Matching on both type and name ignores other events the session holds.
        SdkTestSupport.await(() -> support.sdk.events.containsKey(sessionId)
                && new ArrayList<>(support.sdk.events.get(sessionId)).stream()
                        .map(event -> event.optJSONObject("d"))
                        .anyMatch(d -> d.optInt("et") == Constant.EVENT.TYPE.CUSTOM_EVENT.getValue()
                                && "Plan viewed".equals(d.optString("k"))));
    }
}
