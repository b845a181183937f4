/*
 * Records one of each kind the public API offers: a custom event with properties, an identity,
 * user properties and session properties. It then runs the uploader until the test server holds at
 * least four events for the session. Each kind is located by its numeric "et" type and its payload
 * is checked. The first decoded protobuf message is then checked for site id, SDK user id and
 * platform. No upload may have been rejected.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import backend.SdkServer;
import norroren.com.helper.SessionHelper;
import norroren.com.proto.MessageFactory;
import norroren.com.service.EventUploader;

import org.json.JSONException;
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
public class EventUploadTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Returns the "d" object of the first event whose "et" equals the type's value. If none
     * matches, it throws an AssertionError that lists every event, so the failure shows what
     * actually arrived.
     */
    private static JSONObject eventOfType(List<JSONObject> events, Constant.EVENT.TYPE type) throws JSONException {
        for (JSONObject event : events) {
            if (event.getJSONObject("d").getInt("et") == type.getValue()) {
                return event.getJSONObject("d");
            }
        }
        throw new AssertionError("no " + type + " event in " + events);
    }

    @Test
    public void trackedEventsAndPropertiesReachTheServerAsASignedProtobufMessage() throws Exception {
        support.startSession();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("plan", "family");
        Norroren.track("Plan viewed", properties);
        Norroren.identify("member-42");
        HashMap<String, Object> user = new HashMap<>();
        user.put("country", "ca");
        Norroren.addUserProperties(user);
        HashMap<String, Object> session = new HashMap<>();
        session.put("entry", "push");
        Norroren.addSessionProperties(session);
        // Lets the queued work of all four calls finish before the upload starts.
        shadowOf(Looper.getMainLooper()).idle();

        support.runService(EventUploader.class);
        // The check is at least four rather than exactly four, since the session may carry other
        // events too.
        SdkTestSupport.await(() -> support.sdk.events.containsKey(sessionId)
                && support.sdk.events.get(sessionId).size() >= 4);

        List<JSONObject> events = support.sdk.events.get(sessionId);
        JSONObject custom = eventOfType(events, Constant.EVENT.TYPE.CUSTOM_EVENT);
        assertEquals("Plan viewed", custom.getString("k"));
        // Custom properties are sent as a JSON string inside "v", so they are parsed a second
        // time.
        assertEquals("family", new JSONObject(custom.getString("v")).getString("plan"));
        assertEquals("member-42", eventOfType(events, Constant.EVENT.TYPE.IDENTITY).getString("identity"));
        assertEquals("ca", eventOfType(events, Constant.EVENT.TYPE.USER_PROPERTY).getJSONObject("payload").getString("country"));
        assertEquals("push", eventOfType(events, Constant.EVENT.TYPE.SESSION_PROPERTY).getJSONObject("payload").getString("entry"));

        // The stand-in took the message only with a valid HS256 token of the site; it names the site and the SDK user.
        MessageFactory.Message message = support.sdk.messages.get(0);
        assertEquals(SdkServer.SITE_ID, message.getCid());
        // The uid is the SDK's own user id, not the value passed to identify.
        assertEquals(SessionHelper.getInstance(support.app).getUserId(), message.getUid());
        assertEquals("Android", message.getContext().getLn());
        assertTrue(support.sdk.rejectedUploads.isEmpty());
    }
}
