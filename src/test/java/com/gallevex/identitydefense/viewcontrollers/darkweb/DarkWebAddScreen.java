/*
 * Shared navigation for the dark-web tests. open walks from the bottom-bar watch-list tab, through
 * the add button and the picker, to one item kind's add screen. listAfter waits for a freshly
 * shown, non-empty dark-web list. Both need a signed-in NavigationActivity, and the fragment open
 * returns is the one to pass to listAfter later.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.AddMonitoredItemsAdapter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

/**
 * Test support: the way to add an item to monitoring, Dark web tab → "+" → the kind's row.
 */
final class DarkWebAddScreen {
    private DarkWebAddScreen() {
    }

    /** Taps through to the kind's add screen; returns the dark-web list shown before it. */
    static DarkwebFragment open(NavigationActivity activity, String itemType) {
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_watchlist));
        // Also waits for a non-empty adapter, so the returned fragment already holds the fetched
        // items that callers compare with.
        waitFor(() -> shown(activity) instanceof DarkwebFragment && ((DarkwebFragment) shown(activity)).adapter.getItemCount() > 0);
        DarkwebFragment before = (DarkwebFragment) shown(activity);
        Finger.tap(before.addButton);
        waitFor(() -> shown(activity) instanceof AddMonitoredItemPickerFragment);

        RecyclerView rows = ((AddMonitoredItemPickerFragment) shown(activity)).addMonitoredItemRecylcerView;
        AddMonitoredItemsAdapter picker = (AddMonitoredItemsAdapter) rows.getAdapter();
        int row = 0;
        // Finds the first picker entry whose type equals itemType; if none matches, get runs past
        // the end, throws IndexOutOfBoundsException and the test fails there.
        while (!itemType.equals(picker.monitoredItems.get(row).getItemType())) {
            row++;
        }
        // Copied into an effectively final local so that the lambdas below may capture it.
        int kindRow = row;
        rows.scrollToPosition(kindRow);
        waitFor(() -> rows.findViewHolderForAdapterPosition(kindRow) != null);
        Finger.tap(rows.findViewHolderForAdapterPosition(kindRow).itemView);
        return before;
    }

    /** Waits for a dark-web list other than the screen before, with its items read. */
    static DarkwebFragment listAfter(NavigationActivity activity, Fragment before) {
        // With before null the identity check always passes, so any shown non-empty list
        // qualifies; the details test uses this for its first list.
        waitFor(() -> shown(activity) instanceof DarkwebFragment && shown(activity) != before
                && ((DarkwebFragment) shown(activity)).adapter.getItemCount() > 0);
        return (DarkwebFragment) shown(activity);
    }
}
