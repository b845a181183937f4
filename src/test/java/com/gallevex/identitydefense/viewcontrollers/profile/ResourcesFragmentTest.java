/*
 * Drives the resources screen from a signed-in launch: it opens Settings, taps the support row
 * with menu id 1700, checks the version line, then opens each of the three document rows in turn.
 * The helper openRow does the row work: it waits for the row to be laid out, taps it, and returns
 * the legal policy fragment that replaces the list. Between rows the test presses back and waits
 * for the resources fragment to be shown again. It then reads that fragment from the container
 * afresh rather than reusing the earlier reference.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.adapters.ResAdapter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.LegalPolicyFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings → Resources: the app version is shown, and each document row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * The holder at a position stays null until the RecyclerView has laid out that row, so the
     * first wait must come before the cast and tap. The tap lands on the holder's title text view,
     * and the method returns only once a LegalPolicyFragment fills the container.
     */
    private static LegalPolicyFragment openRow(NavigationActivity activity, ResourcesFragment resources, int row) {
        waitFor(() -> resources.resRecylerView.findViewHolderForAdapterPosition(row) != null);
        Finger.tap(((ResAdapter.ResViewHolder) resources.resRecylerView.findViewHolderForAdapterPosition(row)).titleTextView);
        waitFor(() -> shown(activity) instanceof LegalPolicyFragment);
        return (LegalPolicyFragment) shown(activity);
    }

    @Test
    public void documentsOpenTheirPages() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        SettingsScreen.tap(SettingsScreen.open(activity).supportRecyclerView, 1700);
        waitFor(() -> shown(activity) instanceof ResourcesFragment);
        ResourcesFragment resources = (ResourcesFragment) shown(activity);
        // The version text is compared in full, prefix included, so a change to either the label
        // or the version breaks this line.
        assertEquals("App Version 1.0.6+8", resources.appVersionText.getText().toString());

        LegalPolicyFragment terms = openRow(activity, resources, 0);
        assertEquals("terms", terms.policyType);
        // getLastLoadedUrl reports only the WebView's most recent load, so this checks the address
        // the fragment ended on for the "terms" type.
        assertEquals("https://vendor.example/legal/terms-of-use", shadowOf(terms.webView).getLastLoadedUrl());

        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof ResourcesFragment);
        // After back, the resources fragment is read from the container again before row 1 is
        // opened.
        ResourcesFragment again = (ResourcesFragment) shown(activity);
        LegalPolicyFragment privacy = openRow(activity, again, 1);
        assertEquals("privacy", privacy.policyType);
        assertEquals("https://www.company.example/privacy-policy/", shadowOf(privacy.webView).getLastLoadedUrl());

        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof ResourcesFragment);
        LegalPolicyFragment insurance = openRow(activity, (ResourcesFragment) shown(activity), 2);
        assertEquals("insurance", insurance.policyType);
        // The insurance address is compared against the string resource rather than a literal, so
        // the test follows whatever that resource holds.
        assertEquals(activity.getString(R.string.insurance_url), shadowOf(insurance.webView).getLastLoadedUrl());
    }
}
