package com.gallevex.identitydefense.viewcontrollers.creditreport;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.widgets.ThreeBureauTwoColumnTableView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse a credit report: home → credit score card, which finds the latest report available and
 * opens it → its sections → accounts → an account's details, and personal information → address,
 * whose table names each bureau; Back from the report returns home. The report screens' title bar
 * shows no save or info button.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditReportCategoriesTopLevelFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    private static void tap(RecyclerView rows, int position) {
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        Finger.tap(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void reportSectionsOpenFromTheCreditScoreCard() {
        activity = SignedInSession.fromLauncher();
        Finger.tap(((DashboardFragment) shown(activity)).csCreditScoreCard);
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        assertEquals("cr-1001-1", AppEntry.getCreditReport().getReport().getReportId());
        CreditReportCategoriesTopLevelFragment categories = (CreditReportCategoriesTopLevelFragment) shown(activity);
        assertEquals(7, categories.categoriesAdapter.getItemCount());
        assertFalse(categories.titleBar.titleBarSaveButton.isShown() || categories.titleBar.infoImageButton.isShown());

        tap(categories.recyclerView, 1);
        waitFor(() -> shown(activity) instanceof CreditReportAccountsTopLevelFragment);
        tap(((CreditReportAccountsTopLevelFragment) shown(activity)).accountsListRecyclerView, 0);
        waitFor(() -> shown(activity) instanceof CreditReportAccountDetailsFragment);
        assertTrue(((CreditReportAccountDetailsFragment) shown(activity)).accountTitleMainTextView.getText().toString()
                .contains("FIRST RIVER BANK"));

        // Personal information → Address: each bureau's former address.
        activity.onBackPressed();
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        tap(((CreditReportCategoriesTopLevelFragment) shown(activity)).recyclerView, 0);
        waitFor(() -> shown(activity) instanceof CreditReportPersonalInformationCategoriesFragment);
        tap(((CreditReportPersonalInformationCategoriesFragment) shown(activity)).recyclerView, 2);
        waitFor(() -> shown(activity) instanceof CreditReportAddressFragment);
        ThreeBureauTwoColumnTableView table = ((CreditReportAddressFragment) shown(activity)).formerAddressView.addressDateOpenedThreeBureauTableView;
        assertEquals(activity.getString(R.string.credit_bureau_transunion), table.transunionTitleTextView.getText().toString());
        assertTrue(table.transunionTitleTextView.isShown());
        assertEquals("9 ALDER CT, EUGENE, OR, 97401", ((CreditReportAddressFragment) shown(activity))
                .formerAddressView.addressThreeBureauTableView.transunionValueTextView.getText().toString());

        // Back from the report leaves it for the home screen.
        activity.onBackPressed();
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof DashboardFragment);
    }
}
