/*
 * Drives the watch-list screens end to end under Robolectric, against the StandInBackend rule and
 * a signed-in NavigationActivity. Both tests reach the e-mail add screen through
 * DarkWebAddScreen.open. The first saves a new address and checks that the next fetched list holds
 * it beside the seeded one. The second deletes a listed address, then asks the server directly
 * through ApiClient whether it is still monitored.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.adapters.MonitoredItemsAdapter;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Watchlist tab → "+" → e-mail → save: the list the app fetches next holds the new address; a
 * listed address's delete icon → Delete: the server no longer monitors it.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkWebAddEmailFragmentTest {
    /**
     * JUnit creates this rule with each test instance and wraps every test method in it, so each
     * test gets its own backend rule.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static Fragment shown(NavigationActivity activity) {
        // Returns whatever fragment sits in the activity's main frame, or null while none is
        // attached; every wait below polls this.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Scans the adapter's current list in order and returns false for an empty list; equals is
     * called on the argument, so items whose e-mail is null never match and never throw.
     */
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
        // The seeded address must be listed first, so that the later check that it survives the
        // save means something.
        assertTrue(lists(before, "alex.m.work@example.com"));
        waitFor(() -> shown(activity) instanceof DarkWebAddEmailFragment);

        DarkWebAddEmailFragment add = (DarkWebAddEmailFragment) shown(activity);
        add.emailText.setText("alex.new@example.com");
        Finger.tap(add.saveButton);
        // Passing the old fragment makes the wait skip it, so the lists checked come from the
        // screen shown after saving, not from the one captured before the add screen opened.
        DarkwebFragment after = DarkWebAddScreen.listAfter(activity, before);
        assertTrue(lists(after, "alex.new@example.com"));
        assertTrue(lists(after, "alex.m.work@example.com"));
    }

    @Test
    public void aRemovedEmailIsNoLongerMonitored() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        DarkWebAddScreen.open(activity, "email");
        waitFor(() -> shown(activity) instanceof DarkWebAddEmailFragment);
        RecyclerView rows = ((DarkWebAddEmailFragment) shown(activity)).emailsRecyclerView;
        // Row views exist only once scrolled into place, hence the scroll and the wait; position 1
        // is expected to hold the seeded work address, as the next assertion pins.
        rows.scrollToPosition(1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        MonitoredItemsAdapter.MonitoredItemViewHolder row = (MonitoredItemsAdapter.MonitoredItemViewHolder) rows.findViewHolderForAdapterPosition(1);
        assertEquals("alex.m.work@example.com", row.title.getText().toString());

        assertNotNull(row.deleteBtn.getDrawable());
        Finger.tap(row.deleteBtn);
        // Confirms by tapping whatever view shows the delete-button label, not through a held
        // dialog reference.
        Finger.tapText(activity.getString(R.string.darkweb_remove_cc_alert_delete_button));
        // Leaving the add screen marks the deletion as done, so the server is queried only after
        // it.
        waitFor(() -> !(shown(activity) instanceof DarkWebAddEmailFragment));
        // Reads the list synchronously from the API rather than the UI, so the check covers what
        // the server keeps; a null body would throw here and fail the test.
        for (MonitoredItem item : ApiClient.pdrInterface().getDarkWebMonitoredItems().execute().body()) {
            assertNotEquals("alex.m.work@example.com", item.getEmailAddress());
        }
    }
}
