package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.gallevex.identitydefense.viewcontrollers.common.ShowAlertActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norroren.com.callback.WindowCallback;
import norroren.com.wrapper.DialogWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WindowFocusTest {

    /** The app's alert screen (no content view, only a dialog), noting the focus changes it hears. */
    public static class FocusRecordingAlertActivity extends ShowAlertActivity {
        final List<Boolean> focusChanges = new ArrayList<>();

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            focusChanges.add(hasFocus);
        }
    }

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void theActivityHearsEveryFocusChangeAndLaterDialogsAreWrapped() {
        ActivityController<FocusRecordingAlertActivity> controller = support.startSession(FocusRecordingAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FocusRecordingAlertActivity.class));
        FocusRecordingAlertActivity activity = controller.get();
        assertTrue(activity.getWindow().getCallback() instanceof WindowCallback);

        // The expiry dialog is shown again once the activity's window is up, so its window comes
        // after the activity's (empty) one in the pass.
        activity.showLogoutErrorDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        controller.windowFocusChanged(true);
        assertEquals(Arrays.asList(true), activity.focusChanges);
        ViewGroup dialogContent = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        assertTrue(dialogContent.getChildAt(0) instanceof DialogWrapper);

        // Once the SDK is set up again for a user the filter turns off, the activity still hears
        // focus changes.
        support.sdk.disabledUsers.add("opted out@example.com");
        Norroren.disable();
        Norroren.initialize(support.app, "opted out@example.com");
        SdkTestSupport.await(() -> support.sdk.requests.contains("userfilter/config"));
        assertTrue(Norroren.isDisabledForCurrentUser);
        controller.windowFocusChanged(false);
        assertEquals(Arrays.asList(true, false), activity.focusChanges);
    }
}
