/*
 * Checks the activity-monitoring overview for two seeded profiles, one US and one Canadian. open
 * signs in with the given credentials and waits until AppEntry holds the user profile. It then
 * places the fragment in the main frame with a back-stack entry and returns it once shown.
 * Assertions read the adapter's monitoredItems for count and order, and the rendered row text for
 * values.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Activity-monitoring overview: the identity data monitored, from the signed-in profile; the SSN
 * row only outside Canada. No present screen opens it (the watch-list category that would is
 * never listed), so the test puts it in the main screen's frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMonitoringFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    /**
     * Set by open; the waits in open read it through shown.
     */
    private NavigationActivity activity;

    private ActivityMonitoringFragment open(String email, String password) {
        activity = SignedInSession.fromLauncher(email, password);
        // Waiting here means the fragment is created only after the profile is already present in
        // AppEntry.
        waitFor(() -> AppEntry.getUserProfile() != null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, ActivityMonitoringFragment.newInstance()).addToBackStack(null).commit();
        waitFor(() -> shown(activity) instanceof ActivityMonitoringFragment);
        return (ActivityMonitoringFragment) shown(activity);
    }

    /**
     * Returns one row's rendered text. It scrolls first because RecyclerView binds only positions
     * in view, and the row layout must contain tv_darkweb_item_text.
     */
    private static String rowText(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_darkweb_item_text))
                .getText().toString();
    }

    @Test
    public void usProfileIsListedWithItsSsnFirst() {
        ActivityMonitoringFragment overview = open("alex.morgan@example.com", "Passw0rd!us");

        List<MonitoredItem> items = overview.activitiesAdapter.monitoredItems;
        // The US profile has five rows: the SSN at index 0 and the phone last, at index 4.
        assertEquals(5, items.size());
        assertEquals("ssn", items.get(0).getItemType());
        // Checks the bound row text, not just the model, so the SSN's digits are shown to reach
        // the screen.
        assertTrue(rowText(overview.recylerView, 0).contains("4321"));
        assertEquals("phone", items.get(4).getItemType());
    }

    @Test
    public void canadianProfileHasNoSsnRow() {
        ActivityMonitoringFragment overview = open("camille.tremblay@example.ca", "Passw0rd!ca");

        List<MonitoredItem> items = overview.activitiesAdapter.monitoredItems;
        // The Canadian profile has one row fewer than the US case because the SSN row is left out,
        // so name moves to the front.
        assertEquals(4, items.size());
        assertEquals("name", items.get(0).getItemType());
    }
}
