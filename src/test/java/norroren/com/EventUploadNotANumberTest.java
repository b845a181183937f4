/*
 * Tracks a custom event whose only property is Double.NaN, then runs the uploader until the test
 * server has that event for the current session. The event must still arrive as a custom event.
 * Its property value must be reduced to an empty JSON object instead of the event being lost.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import norroren.com.service.EventUploader;

import org.json.JSONObject;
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
public class EventUploadNotANumberTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    // Tracking a property whose value is not a number crashed the host app and lost the event.
    @Test
    public void anEventWithANotANumberPropertyArrivesWithEmptyProperties() {
        support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();
        HashMap<String, Object> properties = new HashMap<>();
        // org.json refuses non-finite numbers, so this value cannot be written as a JSON number.
        properties.put("ratio", Double.NaN);
        Norroren.track("Ratio", properties);
        // Lets work that the track call posted to the main looper run before the uploader starts.
        shadowOf(Looper.getMainLooper()).idle();

        support.runService(EventUploader.class);
        // The server's list is copied before streaming because the server may still be adding to
        // it.
        SdkTestSupport.await(() -> support.sdk.events.containsKey(sessionId)
                && new ArrayList<>(support.sdk.events.get(sessionId)).stream()
                        .anyMatch(event -> "Ratio".equals(event.optJSONObject("d").optString("k"))));
        JSONObject custom = new ArrayList<>(support.sdk.events.get(sessionId)).stream()
                .map(event -> event.optJSONObject("d"))
                .filter(d -> "Ratio".equals(d.optString("k"))).findFirst().get();
        assertEquals(Constant.EVENT.TYPE.CUSTOM_EVENT.getValue(), custom.optInt("et"));
        // Properties travel as a JSON string in "v", so "{}" means the NaN entry was dropped.
        assertEquals("{}", custom.optString("v"));
    }
}
