/*
 * Reaches billing history by calling the Settings click handler, waits until the invoices adapter
 * has rows, then checks the row count and the first row's card title and charge. The
 * StandInBackend rule is in place for the whole test, and SignedInSession provides the signed-in
 * activity the screen is opened from.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;

import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.adapters.InvoicesAdapter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuHelper;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Billing history (Settings row 1100; AppFeatures turns it off for every user, so it is opened
 * through the Settings handler): the collected invoices of the subscription are listed, the
 * failed one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingHistoryFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void collectedInvoicesAreListed() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        // Calling onClick with the menu item reaches the screen even though no row for it is
        // listed to tap.
        SettingsScreen.open(activity).onClick(SettingsMenuHelper.getBillingHistory());
        // The wait needs both the fragment and a non-empty adapter, because the invoices can
        // arrive after the fragment is shown. The exact count of two is only asserted once rows
        // are present.
        waitFor(() -> shown(activity) instanceof BillingHistoryFragment
                && ((BillingHistoryFragment) shown(activity)).invoicesAdapter.getItemCount() > 0);
        BillingHistoryFragment history = (BillingHistoryFragment) shown(activity);
        assertEquals(2, history.invoicesAdapter.getItemCount());

        // Rows bind only after layout, so the first view holder is awaited before its text views
        // are read.
        waitFor(() -> history.invoiceRecyclerView.findViewHolderForAdapterPosition(0) != null);
        InvoicesAdapter.InvoiceHolder row = (InvoicesAdapter.InvoiceHolder) history.invoiceRecyclerView.findViewHolderForAdapterPosition(0);
        // The expected title is built through the same string resource with the card type and last
        // four digits, so the check follows the resource's format rather than a fixed text.
        assertEquals(activity.getString(com.gallevex.identitydefense.R.string.billing_history_card_title, "VISA", "1111"),
                row.invoiceTitle.getText().toString());
        assertEquals("$29.99", row.invoiceCharge.getText().toString());
    }
}
