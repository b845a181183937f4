/*
 * Checks the event marker's pairing and define flow against a TLS test server. The server's port
 * goes into the SDK's config, and its trust context becomes the JVM default before the session
 * starts. Starting the marker shows a dialog ending in the server's confirmation code. Accepting
 * it must lead to an accept-connection message and define mode. A tap on sign-in must then send a
 * define-event message with the site id, the code and an image. Stopping and starting again must
 * ask for the code again without the server refusing anything.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import javax.net.ssl.SSLContext;

import backend.EventMarkerServer;
import backend.SdkServer;
import norroren.com.helper.EventMarkerHelper;
import norroren.com.helper.ScreenShotHelper;
import norroren.com.service.ScreenRecorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EventMarkerTest {

    private final SdkTestSupport support = new SdkTestSupport();
    /**
     * Assigned inside the test, so it stays null if the test fails before startTls.
     */
    private EventMarkerServer marker;

    @After
    public void tearDown() throws Exception {
        if (marker != null) {
            marker.stop();
        }
        support.stop();
    }

    /**
     * Sends DOWN then UP with one down time, so views treat them as a single gesture. Each event
     * is recycled because obtain draws from a pool. The final idle runs any handlers the touch
     * posted.
     */
    private static void tap(View root, float x, float y) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEventMarkerConnectsAfterTheUserConfirmsTheCodeAndSendsTappedElements() throws Exception {
        marker = EventMarkerServer.startTls();
        support.sdk.eventMarkerPort = marker.getPort();
        // The device trusts the stand-in's certificate.
        SSLContext.setDefault(marker.trustContext());
        LoginActivity activity = support.startSession().get();
        support.runService(ScreenRecorder.class);
        SdkTestSupport.await(() -> ScreenShotHelper.currentActivity != null);

        Norroren.startEventMarker();
        SdkTestSupport.await(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only the end of the message is compared, so its lead-in text may change freely.
        assertTrue(shadowOf(confirm).getMessage().toString().endsWith(EventMarkerServer.CONFIRMATION_CODE));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EventMarkerHelper helper = EventMarkerHelper.getInstance(support.app);
        // Both conditions are needed: the server got the acceptance, and the helper is in define
        // mode, which the later tap depends on.
        SdkTestSupport.await(() -> marker.messageTypes().contains("accept-connection") && helper.getIsInDefineMode());

        View signIn = activity.findViewById(R.id.btn_signIn);
        int[] at = new int[2];
        signIn.getLocationOnScreen(at);
        // Taps the button's centre, its on-screen origin plus half its size: origin (40, 500) and
        // size 200 by 96 give (140, 548).
        tap(activity.getWindow().getDecorView(), at[0] + signIn.getWidth() / 2f, at[1] + signIn.getHeight() / 2f);
        SdkTestSupport.await(() -> marker.messageTypes().contains("define-event"));

        // Device registration comes before every other message.
        assertEquals("register-device", marker.messageTypes().get(0));
        // get() cannot fail here, because the wait above saw a define-event.
        JSONObject defined = marker.messages.stream().filter(m -> "define-event".equals(m.optString("type"))).findFirst().get();
        assertEquals(SdkServer.SITE_ID, defined.getJSONObject("eventPayload").getString("projectId"));
        assertEquals(EventMarkerServer.CONFIRMATION_CODE, defined.getString("confirmationCode"));
        // Only non-emptiness is checked, since the image depends on rendering.
        assertTrue(defined.getString("image").length() > 0);

        // Stopped and started again: the code is confirmed again and defining resumes.
        Norroren.stopEventMarker();
        // The test waits for the disconnect so the restart is not confused with the old
        // connection.
        SdkTestSupport.await(() -> !helper.getIsConnected());
        Norroren.startEventMarker();
        // The first dialog stays the latest until another is shown, so the test waits for a
        // different one.
        SdkTestSupport.await(() -> ShadowAlertDialog.getLatestDialog() != confirm);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SdkTestSupport.await(helper::getIsInDefineMode);
        // Neither pairing was refused by the server.
        assertTrue(marker.refused.isEmpty());
    }
}
