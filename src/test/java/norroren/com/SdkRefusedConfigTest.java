/*
 * Registers the site under a different token so that the SdkServer refuses the app's config
 * request. It then checks that opening the sign-in screen starts nothing: no configuration, no
 * session, no services, and no requests beyond bootstrap and config.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import backend.SdkServer;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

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
public class SdkRefusedConfigTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void aConfigRefusedForTheAppsCredentialsLeavesTheSdkIdle() {
        // The stand-in knows the site under another token, so it refuses the app's.
        support.sdk.sites.put(SdkServer.SITE_ID, "another-token");
        support.startApp();
        // The test waits on the recorded request rather than on configured(), which never becomes
        // true here.
        SdkTestSupport.await(() -> support.sdk.requests.contains("config"));

        Robolectric.buildActivity(LoginActivity.class).setup();
        // Longer than the SDK's start retries (20 x 800 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertFalse(SdkTestSupport.configured());
        assertNull(SdkTestSupport.session());
        assertTrue(support.collectStartedServices().isEmpty());
        // The exact list shows that the SDK made no further requests after the refusal, even
        // during the twenty idle seconds.
        assertEquals(Arrays.asList("bootstrap", "config"), support.sdk.requests);
    }
}
