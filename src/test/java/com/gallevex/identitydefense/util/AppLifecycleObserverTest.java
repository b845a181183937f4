/*
 * Drives the process lifecycle by hand through ProcessLifecycleOwner's LifecycleRegistry. The test
 * starts the app in the foreground, signs in from the launcher, goes to the background for a
 * second and comes back, then waits for the auth token to change from the one held before. The
 * keep-alive's timers run on real time and outlive the test, so the OwnProcessTest category gives
 * the class a JVM of its own.
 */
package com.gallevex.identitydefense.util;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;

import norroren.com.OwnProcessTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stay signed in: after a short trip to the background the keep-alive refreshes the session again. The process
 * lifecycle's foreground and background events are sent as the lifecycle-process provider sends them; its timers
 * outlive the test, so the class runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
public class AppLifecycleObserverTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    /** Lets the timers' immediate first ticks reach the main looper. */
    private static void pause(long millis) throws InterruptedException {
        // A real sleep, because the timers fire on wall-clock time; the idle then runs what they
        // posted to the main looper.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShortTripToTheBackgroundKeepsTheSessionRefreshing() throws Exception {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Foreground is entered before sign-in, so the observer already sees the app as started
        // when the session begins.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        SignedInSession.fromLauncher();
        pause(500);
        // The token is read only after the first ticks have run, so the change awaited below has
        // to come from the return to the foreground.
        String signedIn = AppEntry.getAuthToken();

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        pause(1000);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Fails after StandInBackend's ten seconds if no refresh follows the return.
        waitFor(() -> !signedIn.equals(AppEntry.getAuthToken()));
    }
}
