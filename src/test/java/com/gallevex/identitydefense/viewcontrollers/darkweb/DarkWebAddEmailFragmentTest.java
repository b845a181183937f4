package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Watchlist tab → "+" → e-mail → save: the list the app fetches next holds the new address.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkWebAddEmailFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedInSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment shown(NavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static boolean lists(DarkwebFragment fragment, String emailAddress) {
        for (MonitoredItem item : fragment.adapter.getMonitoredItemList()) {
            if (emailAddress.equals(item.getEmailAddress())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addedEmailIsListedAfterSaving() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        DarkwebFragment before = DarkWebAddScreen.open(activity, "email");
        assertTrue(lists(before, "alex.m.work@example.com"));
        waitFor(() -> shown(activity) instanceof DarkWebAddEmailFragment);

        DarkWebAddEmailFragment add = (DarkWebAddEmailFragment) shown(activity);
        add.emailText.setText("alex.new@example.com");
        Finger.tap(add.saveButton);
        DarkwebFragment after = DarkWebAddScreen.listAfter(activity, before);
        assertTrue(lists(after, "alex.new@example.com"));
        assertTrue(lists(after, "alex.m.work@example.com"));
    }
}
