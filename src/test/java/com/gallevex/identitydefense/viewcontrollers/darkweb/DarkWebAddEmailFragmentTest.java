package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
 * Watchlist tab → "+" → e-mail → save: the list the app fetches next holds the new address; "+" also offers a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkWebAddEmailFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedInSession.startServer();
        SignedInSession.signIn();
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
    public void addedEmailIsListedAfterSavingAndAPhoneCanBeAdded() {
        NavigationActivity activity = SignedInSession.openMainScreen();
        activity.goToWatchList();
        waitFor(() -> shown(activity) instanceof DarkwebFragment && ((DarkwebFragment) shown(activity)).adapter.getItemCount() > 0);
        DarkwebFragment before = (DarkwebFragment) shown(activity);
        assertTrue(lists(before, "alex.m.work@example.com"));

        before.addButton.performClick();
        waitFor(() -> shown(activity) instanceof AddMonitoredItemPickerFragment);
        RecyclerView rows = ((AddMonitoredItemPickerFragment) shown(activity)).addMonitoredItemRecylcerView;
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shown(activity) instanceof DarkWebAddEmailFragment);

        DarkWebAddEmailFragment add = (DarkWebAddEmailFragment) shown(activity);
        add.emailText.setText("alex.new@example.com");
        add.saveButton.performClick();
        waitFor(() -> shown(activity) instanceof DarkwebFragment && shown(activity) != before
                && ((DarkwebFragment) shown(activity)).adapter.getItemCount() > 0);

        DarkwebFragment after = (DarkwebFragment) shown(activity);
        assertTrue(lists(after, "alex.new@example.com"));
        assertTrue(lists(after, "alex.m.work@example.com"));

        // The picker offers the phone kind too, and its row opens the phone screen.
        Finger.tap(after.addButton);
        waitFor(() -> shown(activity) instanceof AddMonitoredItemPickerFragment);
        Finger.tapText(activity.getString(R.string.phone_number));
        waitFor(() -> shown(activity) instanceof DarkWebAddPhoneFragment);
    }
}
