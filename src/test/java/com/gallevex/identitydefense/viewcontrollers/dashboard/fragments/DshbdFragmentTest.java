/*
 * Tests the Canadian home screen, DshbdFragment, whose cards are rows of a RecyclerView. home
 * waits for the list to be attached with at least three bound rows, clickCard taps one card by
 * position, and back pops the whole back stack. The first test checks the counts and where cards 0
 * to 2 lead. The second archives the open dark-web alert through the API before signing in, so
 * card 0 opens the monitored items instead of the alerts.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.AlertFilterType;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.BaseAlertsFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Canadian user's home (DshbdFragment): cards built from the server's dashboard summary, each
 * opening its screen (the dark-web card's list shows the SIN).
 */
@RunWith(RobolectricTestRunner.class)
public class DshbdFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() {
        // Clears AppEntry's static state, including the alerts filter that the assertions read, so
        // a value from an earlier test cannot satisfy them.
        AppEntry.resetAppEntryObjects();
    }

    private NavigationActivity signIn() {
        // Signs in through the launcher as the seeded Canadian user, whose home is DshbdFragment.
        return SignedInSession.fromLauncher("camille.tremblay@example.ca", "Passw0rd!ca");
    }

    private DshbdFragment home() {
        // Coming back, the screen reads the summary again and lists the cards anew.
        waitFor(() -> shown(activity) instanceof DshbdFragment && ((DshbdFragment) shown(activity)).recyclerView != null
                && ((DshbdFragment) shown(activity)).recyclerView.isAttachedToWindow()
                && ((DshbdFragment) shown(activity)).recyclerView.findViewHolderForAdapterPosition(2) != null);
        // Callers may use positions 0 to 2 directly, because the wait required position 2 to be
        // bound.
        return (DshbdFragment) shown(activity);
    }

    private void clickCard(int position) {
        // Calls home each time, so the tap waits until the cards are listed again after a back
        // navigation.
        Finger.tap(home().recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    private void back() {
        // Pops every entry, so the home screen returns whatever was pushed.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Test
    public void cardsShowTheSummaryAndOpenTheirScreens() {
        activity = signIn();
        // One open dark-web alert and one open activity alert on the server.
        TextView darkwebCount = home().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.count_text);
        assertEquals("1", darkwebCount.getText().toString());
        // count is read from the fragment itself and must agree with the single open dark-web
        // alert shown on card 0.
        assertEquals(1, home().count);

        clickCard(0);
        waitFor(() -> shown(activity) instanceof BaseAlertsFragment);
        // Card 0 leaves the shared alerts filter set to dark web when it opens the alerts screen;
        // card 1 sets credit.
        assertEquals(AlertFilterType.DARKWEB, AppEntry.getAlertsFilter().getFilterOnType());
        back();

        clickCard(1);
        waitFor(() -> shown(activity) instanceof BaseAlertsFragment);
        assertEquals(AlertFilterType.CREDIT, AppEntry.getAlertsFilter().getFilterOnType());
        back();

        clickCard(2);
        // Card 2 starts an external activity rather than a fragment; Robolectric records it, and
        // getNextStartedActivity returns it, or null if none was started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The target package and the VIEW action pin which app the card opens.
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }

    @Test
    public void darkWebCardWithoutOpenAlertsOpensTheMonitoredItems() throws Exception {
        // The one open dark-web alert is archived beforehand, through the API.
        User user = new User();
        user.setUsername("camille.tremblay@example.ca");
        user.setPassword("Passw0rd!ca");
        // Signs in directly through the API to get a token for the archive call; no activity
        // exists yet at this point.
        AppEntry.setAuthToken(ApiClient.pdrInterface().loginUser(user).execute().body().getAccessToken());
        JsonObject isMe = new JsonObject();
        isMe.addProperty("disposition", "is me");
        // Archives alert al-21 with the disposition "is me", leaving no open dark-web alert, so
        // card 0 takes its other path.
        ApiClient.pdrInterface().archiveAlert("al-21", isMe).execute();
        activity = signIn();

        clickCard(0);
        // Waits for exactly three items, the Canadian user's monitored list.
        waitFor(() -> shown(activity) instanceof DarkwebFragment && ((DarkwebFragment) shown(activity)).adapter.getItemCount() == 3);
        // No alerts filter is set on this path: setUp cleared it, and the card opened the items,
        // not the alerts.
        assertNull(AppEntry.getAlertsFilter());
        // The SIN's row shows its last digit.
        DarkwebFragment items = (DarkwebFragment) shown(activity);
        // Finds the first sin item and its index; get throws if the list has no such item.
        int row = items.adapter.getMonitoredItemList().indexOf(items.adapter.getMonitoredItemList().stream()
                .filter(item -> "sin".equals(item.getItemType())).findFirst().get());
        items.darkwebRecylcerView.scrollToPosition(row);
        waitFor(() -> items.darkwebRecylcerView.findViewHolderForAdapterPosition(row) != null);
        TextView sin = items.darkwebRecylcerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.wl_item_value);
        assertEquals("\u2022\u2022\u2022 \u2022\u2022\u2022 \u2022\u20229", sin.getText().toString());
    }
}
