/*
 * Starts a session on the sign-in screen, runs the screen recorder, and samples the centre pixel
 * of chosen views in the saved JPEG frames to check masking. The password field should be masked
 * with no help, the privacy text only after markViewAsSensitiveInformation, and the email field
 * only once the whole screen is marked sensitive. Frames are found through the ScreenShotTracker
 * row count and its last row, whose screenshotPath is read from disk.
 */
package norroren.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import norroren.com.model.ScreenShotTracker;
import norroren.com.service.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenCaptureMaskingTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /** Whether the middle of the view is painted with the SDK's mask colour in the frame. */
    private static boolean masked(Bitmap frame, View view) {
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        // Only one pixel at the middle of the view is checked, not the view's edges.
        int pixel = frame.getPixel(bounds.centerX(), bounds.centerY());
        // JPEG at quality 10 shifts colours a little.
        return Math.abs(Color.red(pixel) - 41) < 24 && Math.abs(Color.green(pixel) - 46) < 24 && Math.abs(Color.blue(pixel) - 64) < 24;
    }

    /**
     * The newest frame once the recorder has logged more than the given number. Each tick runs two
     * capture tasks that may write the same file at once, so a frame is read again until it decodes.
     */
    private static Bitmap frameAfter(long framesBefore) {
        Bitmap[] frame = new Bitmap[1];
        SdkTestSupport.await(() -> {
            // The row count must exceed framesBefore, so passing 0 waits for the first frame of
            // all.
            if (ScreenShotTracker.count(ScreenShotTracker.class) <= framesBefore) {
                return false;
            }
            try {
                byte[] jpeg = Files.readAllBytes(new File(ScreenShotTracker.last(ScreenShotTracker.class).screenshotPath).toPath());
                frame[0] = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // A null decode means the file was only partly written, and returning false makes
            // await run the looper and read it again.
            return frame[0] != null;
        });
        return frame[0];
    }

    @Test
    public void capturedFramesHidePasswordsAndWhatTheCallerMarks() {
        LoginActivity activity = support.startSession().get();
        View email = activity.findViewById(R.id.txt_userName);
        View password = activity.findViewById(R.id.txt_password);
        View privacy = activity.findViewById(R.id.txt_login_pp);
        // The view is marked before the recorder runs, so even the first frame must hide it.
        Norroren.markViewAsSensitiveInformation(privacy);

        support.runService(ScreenRecorder.class);
        Bitmap first = frameAfter(0);
        assertTrue(masked(first, password));
        assertTrue(masked(first, privacy));
        assertFalse(masked(first, email));

        Norroren.markScreenAsSensitiveInformation();
        // Waiting for two frames past the current count ensures the frame read was captured wholly
        // after the screen was marked, not one already in progress.
        Bitmap later = frameAfter(ScreenShotTracker.count(ScreenShotTracker.class) + 1);
        assertTrue(masked(later, email));
    }
}
