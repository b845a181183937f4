/*
 * Opens Settings from a signed-in session and reads the item ids of each of the fragment's five
 * menu adapters. The checks cover the order of sections and show that the plan name in the lists
 * is the one the server holds.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import static org.junit.Assert.assertEquals;

import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.adapters.SettingsMenuAdapter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings hub: home → profile button opens Settings, whose lists carry the plan the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static List<Integer> ids(SettingsMenuAdapter adapter) {
        // Keeps the adapter's order, so the list comparisons below check both which items there
        // are and where they sit.
        List<Integer> ids = new ArrayList<>();
        for (SettingsMenuItem item : adapter.getSettingsMenuItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void settingsListsTheSectionsWithTheServersPlan() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        SettingsMenuFragment settings = SettingsScreen.open(activity);

        // Billing and subscription, and cancellation (offered to US users); the group list holds the
        // plan.
        assertEquals(Arrays.asList(1300, 100, 1800, 1500, 1200, 1000, 1900), ids(settings.profileAdapter));
        // Index 3 of the profile list is id 1500, the same id as the group list's only item. Both
        // carry the plan name as their text.
        assertEquals("Identity Plus Family", settings.profileAdapter.getSettingsMenuItems().get(3).getText());
        assertEquals(Arrays.asList(1500), ids(settings.groupAdapter));
        assertEquals("Identity Plus Family", settings.groupAdapter.getSettingsMenuItems().get(0).getText());
        assertEquals(Arrays.asList(2001, 2002), ids(settings.featureAdapter));
        assertEquals(Arrays.asList(1700, 800), ids(settings.supportAdapter));
        assertEquals(Arrays.asList(900), ids(settings.informationAdapter));
        // The plan AppEntry holds has the same name the menu lists show.
        assertEquals("Identity Plus Family", com.gallevex.identitydefense.core.AppEntry.getPlan().getName());
    }
}
