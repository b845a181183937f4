/*
 * Checks the SDK's debug tool dialog on the login screen: a session is started, and the screen
 * recorder runs until it reports a current activity. Then the tool is opened twice. The first
 * time, its negative button turns the masking preview on. The test checks this through the
 * helper's flag and through the overlay that the screenshot helper maps to the password field. The
 * second time, the same button is labelled to stop the preview, and the neutral button lists
 * feedback forms. Picking the only form must start the feedback activity in preview mode.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import backend.SdkServer;
import norroren.com.helper.NorrorenDebugToolHelper;
import norroren.com.helper.ScreenShotHelper;
import norroren.com.service.ScreenRecorder;
import norroren.com.voc.FeedbackContainerActivity;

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
public class DebugToolTest {

    /**
     * Harness for the app, session and test server; it is stopped after each test.
     */
    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether the test passed or failed.
        support.stop();
    }

    /**
     * Shows the tool through the SDK's static entry point and returns the newest dialog
     * Robolectric has seen, so a second call returns the new dialog, not the first.
     */
    private static AlertDialog openTool() {
        Norroren.showNorrorenTool();
        // Runs queued main-thread work so that the dialog this call shows is the one reported as
        // latest.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void theDebugToolTurnsOnTheMaskingPreviewAndOpensAFeedbackPreview() {
        LoginActivity activity = support.startSession().get();
        // The tool opens over the screen the recorder captures.
        support.runService(ScreenRecorder.class);
        // The preview is laid over captured frames, so the test waits until the recorder has an
        // activity before toggling it.
        SdkTestSupport.await(() -> ScreenShotHelper.currentActivity != null);

        AlertDialog tool = openTool();
        // This label also confirms that the dialog returned is the tool.
        assertEquals("Start Event Marker", tool.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The idle after the click lets its handler run before the flag is read.
        tool.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NorrorenDebugToolHelper.getInstance(support.app).isMaskingPreviewEnabled);
        // The next frame lays a preview of the password field's mask over it, the field's size
        // (later frames grow it by 40 px above and below).
        View password = activity.findViewById(R.id.txt_password);
        // The overlay map is keyed by the masked view itself.
        SdkTestSupport.await(() -> ScreenShotHelper.maskPreviewViews.containsKey(password));
        Rect masked = new Rect();
        password.getGlobalVisibleRect(masked);
        View overlay = ScreenShotHelper.maskPreviewViews.get(password);
        // The width must match exactly. The height may be the field's own or 80 px more, depending
        // on the frame: a 120 px field gives 120 or 200.
        assertEquals(masked.width(), overlay.getLayoutParams().width);
        assertTrue(overlay.getLayoutParams().height == masked.height() || overlay.getLayoutParams().height == masked.height() + 80);
        Rect placed = new Rect();
        overlay.getGlobalVisibleRect(placed);
        assertEquals(masked.left, placed.left);
        // The top is the field's own, or 40 px higher in the taller case.
        assertTrue(placed.top == masked.top || placed.top == masked.top - 40);

        // Reopening builds a new dialog, whose labels reflect the preview now being on.
        tool = openTool();
        assertEquals("Stop Masking Preview", tool.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        tool.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog forms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The test server defines a single form.
        assertEquals(1, forms.getListView().getAdapter().getCount());
        shadowOf(forms).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(support.app).getNextStartedActivity();
        assertEquals(FeedbackContainerActivity.class.getName(), preview.getComponent().getClassName());
        // The project id travels as a string extra, so it is converted before the comparison.
        assertEquals(String.valueOf(SdkServer.FEEDBACK_PROJECT_ID), preview.getStringExtra("feedbackId"));
        assertTrue(preview.getBooleanExtra("previewMode", false));
    }
}
