/*
 * Drives the Alerts tab in Robolectric tests. open taps the tab's navigation item and waits until
 * page 0's list is resumed and its adapter holds the alert. It then scrolls the row into view,
 * taps the row's first child, and waits until a screen other than the tab is shown and resumed.
 * page and activeList reach the list through the shown fragment's child fragment manager, so both
 * give null while another screen is shown. ids flattens alerts into their ids for lookups, and
 * tapSwipeButton acts on a row that is already bound in a RecyclerView.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: the Alerts tab's pages, the way to an alert (its row tapped on the list) and a
 * row's swipe button.
 */
final class AlertsScreen {
    private AlertsScreen() {
    }

    /** The tab's page at this position (ViewPager2 tags its pages "f" + position), if shown. */
    static Fragment page(NavigationActivity activity, int position) {
        // Gives null whenever the shown screen is not a BaseAlertsFragment, so every caller checks
        // the result before using it.
        return shown(activity) instanceof BaseAlertsFragment
                ? shown(activity).getChildFragmentManager().findFragmentByTag("f" + position) : null;
    }

    static AlertsFragment activeList(NavigationActivity activity) {
        // The cast holds only while page 0 is an AlertsFragment; a null page passes through the
        // cast as null.
        return (AlertsFragment) page(activity, 0);
    }

    static List<String> ids(List<Alert> alerts) {
        List<String> ids = new ArrayList<>();
        for (Alert alert : alerts) {
            ids.add(alert.getId());
        }
        return ids;
    }

    /**
     * Swipes the row left on its first line (a row can be taller than the list shows) and taps the
     * button it reveals at its right end.
     */
    static void tapSwipeButton(RecyclerView rows, int position) {
        // The view holder exists only for a bound row, so callers must scroll the row into view
        // before calling this.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        View line = ((ViewGroup) row).getChildAt(0);
        // The swipe moves left by 60% of the row width, so a 1000 px row moves 600 px. The tap
        // then lands 20 px inside the right edge, at the middle of the first line, in the list's
        // coordinates (row top plus line top).
        Finger.swipe(line, -row.getWidth() * 0.6f);
        Finger.tap(rows, row.getRight() - 20, row.getTop() + line.getTop() + line.getHeight() / 2f);
    }

    /**
     * Alerts tab → the alert's row, tapped on its first line (the date: a row can be taller than
     * the list shows); returns the screen it opens once resumed.
     */
    static Fragment open(NavigationActivity activity, String alertId) {
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_alert));
        // Each condition reads activeList again because the page may not exist yet or may be
        // replaced while loading; the order of the checks keeps the null checks ahead of the uses.
        waitFor(() -> activeList(activity) != null && activeList(activity).alertsAdapter != null
                && activeList(activity).isResumed() && ids(activeList(activity).alertsAdapter.alerts).contains(alertId));
        AlertsFragment list = activeList(activity);
        int row = ids(list.alertsAdapter.alerts).indexOf(alertId);
        list.alertsRecyclerView.scrollToPosition(row);
        // scrollToPosition binds the row only after the next layout, so the view holder is read
        // only once it exists.
        waitFor(() -> list.alertsRecyclerView.findViewHolderForAdapterPosition(row) != null);
        Finger.tap(((ViewGroup) list.alertsRecyclerView.findViewHolderForAdapterPosition(row).itemView).getChildAt(0));
        // Waiting for the resumed state means the returned fragment has passed onResume before the
        // tests touch its views.
        waitFor(() -> !(shown(activity) instanceof BaseAlertsFragment) && shown(activity).isResumed());
        return shown(activity);
    }
}
