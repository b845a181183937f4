/*
 * Robolectric tests of LoginActivity against the backend rule. setUp builds a fresh sign-in screen
 * for each test, and signIn types the credentials and taps the button. The success test follows
 * the recorded intent into NavigationActivity and checks the home fragment and the name filled in
 * from the server's profile. The failure test expects the error layout and no started activity,
 * and the last test checks that the button is enabled only when the password is not empty.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import static com.gallevex.identitydefense.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in from the launcher screen against the backend stand-in (seeded US user).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Seeded credentials; the password has to match what the backend holds for this user.
     */
    private static final String USER = "alex.morgan@example.com";
    private static final String PASSWORD = "Passw0rd!us";

    @Rule
    public final StandInBackend backend = new StandInBackend();
    private LoginActivity activity;

    @Before
    public void setUp() {
        // JUnit rules wrap @Before methods, so the activity is built while this test's backend is
        // already running.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String user, String password) {
        activity.emailEditText.setText(user);
        activity.passwordEditText.setText(password);
        Finger.tap(activity.signIn);
    }

    @Test
    public void seededUserReachesTheHomeScreen() {
        signIn(USER, PASSWORD);
        // Sign-in answers asynchronously, so peek polls without taking the intent that is read
        // next.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // Building NavigationActivity from the recorded intent hands it whatever extras sign-in
        // put there.
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        // The home fragment is added after setup, so the code polls the frame container until it
        // holds a fragment.
        waitFor(() -> navigation.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        Fragment home = navigation.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // A US user's home is DashboardFragment, filled from the profile the server holds.
        assertTrue(home instanceof DashboardFragment);
        assertEquals("Alex Morgan", ((DashboardFragment) home).txt_UserName.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        signIn(USER, "wrong-password");
        waitFor(() -> activity.loginErrorLayout.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.incorrect_username_password), activity.loginErrorText.getText().toString());
        // Null means sign-in started no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordKeepsSignInOff() {
        activity.emailEditText.setText(USER);
        activity.passwordEditText.setText("");
        // The state is checked straight after setText, with no tap or wait, so the button must
        // follow the text as it changes.
        assertFalse(activity.signIn.isEnabled());

        activity.passwordEditText.setText(PASSWORD);
        assertTrue(activity.signIn.isEnabled());
    }
}
