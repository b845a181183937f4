/*
 * Checks the 401 path. setUp stores tokens through a direct sign-in, and the test opens the main
 * screen and then blanks the auth token before visiting the watch list. The refused call must
 * bring a new token from the refresh token, leave the list unfetched and empty, and show the
 * service-unavailable snackbar. A second visit then loads the list. openWatchList waits for the
 * frame to hold a different fragment instance than before and casts it to DarkwebFragment.
 */
package com.gallevex.identitydefense.managers.networking.restmanager;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A call without a current token: the server answers 401, the app refreshes the session, and the
 * same screen loads on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenAuthenticatorTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        SignedInSession.signIn();
    }

    private static DarkwebFragment openWatchList(NavigationActivity activity) {
        Fragment before = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        activity.goToWatchList();
        // The comparison is by reference, so a new instance of the same class also counts as a
        // change.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != before);
        return (DarkwebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static boolean shows(NavigationActivity activity, String text) {
        // The snackbar's text view comes from the Material library's ids; it is null while no
        // snackbar is showing.
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return message != null && text.equals(message.getText().toString());
    }

    @Test
    public void callWithoutCurrentTokenRefreshesTheSession() {
        NavigationActivity activity = SignedInSession.openMainScreen();
        String signedInToken = AppEntry.getAuthToken();
        // The next call goes out with no current token.
        AppEntry.setAuthToken("");

        DarkwebFragment refused = openWatchList(activity);
        // The 401 makes the app ask for a new token with its refresh token; the list stays unfetched.
        waitFor(() -> !AppEntry.getAuthToken().isEmpty());
        // The refreshed token must differ from the one that sign-in stored.
        assertNotEquals(signedInToken, AppEntry.getAuthToken());
        assertFalse(AppEntry.isDarkWebListFetched());
        assertTrue(refused.adapter.getItemCount() == 0);
        // The screen takes the 401 as an expired session and says the service is unavailable.
        waitFor(() -> shows(activity, activity.getString(R.string.service_unavailable)));

        // The second visit builds a new fragment, which now calls with the refreshed token.
        DarkwebFragment loaded = openWatchList(activity);
        waitFor(AppEntry::isDarkWebListFetched);
        assertTrue(loaded.adapter.getItemCount() > 0);
    }
}
