/*
 * Puts tests into a signed-in state against the server that the StandInBackend rule has started,
 * which must already be running. signIn calls the login endpoint directly and stores the returned
 * tokens in AppEntry; openMainScreen then builds NavigationActivity on top of those tokens.
 * fromLauncher instead goes through the sign-in screen's own fields and button. Every wait goes
 * through StandInBackend.waitFor, so the main looper keeps running while the answers arrive.
 */
package com.gallevex.identitydefense;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DshbdFragment;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * A signed-in session of the seeded US user against the backend stand-in (a test's
 * {@link StandInBackend} rule): the tokens stored as the sign-in screen stores them, and the main
 * screen opened.
 */
public final class SignedInSession {
    private SignedInSession() {
    }

    public static void signIn() throws Exception {
        User user = new User();
        user.setUsername("alex.morgan@example.com");
        user.setPassword("Passw0rd!us");
        // execute() runs the call on the test thread; a refused sign-in leaves body() null, and
        // the next line then fails with a NullPointerException.
        AuthenticatedUser signedIn = ApiClient.pdrInterface().loginUser(user).execute().body();
        AppEntry.setAuthToken(signedIn.getAccessToken());
        AppEntry.setRefreshToken(signedIn.getRefreshToken());
    }

    /** Opens the main screen and waits until its first screen is in place. */
    public static NavigationActivity openMainScreen() {
        // setup() takes the activity through create, start, resume and visible; the wait then
        // covers a first fragment that is added asynchronously.
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        return activity;
    }

    /**
     * As a user starts: the launcher's sign-in screen, the e-mail and password typed, a tap on
     * Sign in; then the main screen that sign-in starts, once its first screen is in place.
     */
    public static NavigationActivity fromLauncher(String email, String password) {
        // A fresh start holds no earlier user's state.
        AppEntry.resetAppEntryObjects();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailEditText.setText(email);
        login.passwordEditText.setText(password);
        // A real tap, so the button's own click handling starts the sign-in.
        Finger.tap(login.signIn);
        // Sign-in answers asynchronously. peek leaves the started intent queued, and the next line
        // takes it off the queue.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The main screen is built from the intent that sign-in started, so it receives whatever
        // extras that intent carries.
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        // The US home also reads the plan, which decides whether the alerts show the family; the
        // Canadian home reads its summary, whose failure would show its own error over the next screen.
        waitFor(() -> {
            Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // Any other fragment counts as ready as soon as it is in the frame.
            return home instanceof DashboardFragment ? AppEntry.getPlan() != null
                    : home instanceof DshbdFragment ? ((DshbdFragment) home).dataModels != null : home != null;
        });
        return activity;
    }

    /** The seeded US user from the launcher. */
    public static NavigationActivity fromLauncher() {
        return fromLauncher("alex.morgan@example.com", "Passw0rd!us");
    }

    /**
     * Lets tests that import this class statically wait the way the backend rule waits.
     */
    public static void waitFor(BooleanSupplier condition) {
        StandInBackend.waitFor(condition);
    }
}
