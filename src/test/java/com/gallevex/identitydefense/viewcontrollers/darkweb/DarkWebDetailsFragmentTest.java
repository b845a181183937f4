/*
 * Exercises the dark-web details screen for the seeded passport item, id mi-7. setUp signs in
 * fresh for each test. Each test then taps the watch-list tab, takes the first non-empty list
 * through DarkWebAddScreen.listAfter and opens the details with openPassportDetails. The removal
 * test confirms through the shared AppAlertDialog, waits for a new list and checks that mi-7 is
 * gone while mi-8 remains.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Watchlist tab → a monitored item's row → its details; Remove → Delete: the list the app
 * fetches next no longer holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkWebDetailsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    /**
     * Set anew before each test; the waits in openPassportDetails read it to find the shown
     * fragment.
     */
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedInSession.fromLauncher();
    }

    /**
     * Returns the position of the item with this id in the adapter's current list, or -1 when it
     * is absent. Example: items [mi-5, mi-7] give 1 for mi-7 and -1 for mi-9.
     */
    private static int indexOf(DarkwebFragment list, String id) {
        List<MonitoredItem> items = list.adapter.getMonitoredItemList();
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row of the seeded passport (mi-7) and waits for its details. */
    private DarkWebDetailsFragment openPassportDetails(DarkwebFragment list) {
        int position = indexOf(list, "mi-7");
        // Fails with an assertion here, before any attempt to scroll to -1, when the list lacks
        // the passport.
        assertTrue(position >= 0);
        RecyclerView rows = list.darkwebRecylcerView;
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        Finger.tap(rows.findViewHolderForAdapterPosition(position).itemView);
        waitFor(() -> shown(activity) instanceof DarkWebDetailsFragment);
        return (DarkWebDetailsFragment) shown(activity);
    }

    @Test
    public void rowOpensTheItemsDetails() {
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_watchlist));
        DarkwebFragment list = DarkWebAddScreen.listAfter(activity, null);
        DarkWebDetailsFragment details = openPassportDetails(list);

        assertEquals("mi-7", details.monitoredItem.getId());
        // Looks the text up through the activity's view tree, inside the darkweb_item view, not
        // through the fragment's fields.
        TextView itemText = activity.findViewById(R.id.darkweb_item).findViewById(R.id.tv_darkweb_item_text);
        // Only containment is checked, so any other text around the seeded digits in the item text
        // does not matter.
        assertTrue(itemText.getText().toString().contains("5520"));
        assertTrue(details.removeButton.isShown() && details.removeButton.isEnabled());
    }

    @Test
    public void removedItemIsNoLongerListed() {
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_watchlist));
        DarkwebFragment list = DarkWebAddScreen.listAfter(activity, null);
        DarkWebDetailsFragment details = openPassportDetails(list);

        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.clearAlert();
        Finger.tap(details.removeButton);
        // INSTANCE is a static field, so the wait checks both that a dialog exists and that it is
        // showing before its button is used.
        waitFor(() -> AppAlertDialog.INSTANCE != null && AppAlertDialog.INSTANCE.isShowing());
        // The positive button is the one tapped to confirm the removal.
        Finger.tap(AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE));

        // Passing the details fragment only excludes that one screen; any new non-empty list
        // counts, so the check runs on the list shown after the deletion.
        DarkwebFragment after = DarkWebAddScreen.listAfter(activity, details);
        assertEquals(-1, indexOf(after, "mi-7"));
        // Shows that the deletion removed only the passport and left the other seeded item listed.
        assertTrue(indexOf(after, "mi-8") >= 0);
    }
}
