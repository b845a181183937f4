/*
 * Drives the credit report screens inside NavigationActivity by tapping rows and pressing Back,
 * waiting after every move until shown(activity) returns the expected fragment. Each step depends
 * on where the previous one left the back stack. The row indexes and the number of Back presses
 * between sections must therefore match the order of the category lists and the nesting of the
 * screens. Later steps also wait for the fragment to be resumed before tapping into it.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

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
 * whose table names each bureau, and → identity verification, each heading over its value and the
 * PIN; inquiries, their rows labelled; public records and consumer statements, each bureau's name
 * above its list; Back from the report returns home. The report screens' title bar shows no save or
 * info button.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditReportCategoriesTopLevelFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    /**
     * Checks that a bureau title shows the bureau's name string and sits above its list. getTop is
     * measured within each view's parent, so the comparison only means something when the title
     * and list share a parent.
     */
    private void namedAbove(TextView title, View list, int bureau) {
        assertEquals(activity.getString(bureau), title.getText().toString());
        assertTrue(title.isShown() && title.getTop() < list.getTop());
    }

    @Test
    public void reportSectionsOpenFromTheCreditScoreCard() {
        activity = SignedInSession.fromLauncher();
        Finger.tap(((DashboardFragment) shown(activity)).csCreditScoreCard);
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        // The card's tap leaves AppEntry holding the report it found, and this ID is the one the
        // backend serves for this account.
        assertEquals("cr-1001-1", AppEntry.getCreditReport().getReport().getReportId());
        CreditReportCategoriesTopLevelFragment categories = (CreditReportCategoriesTopLevelFragment) shown(activity);
        // There are seven section rows. The indexes tapped below are 0 personal information, 1
        // accounts, 2 inquiries, 3 public records and 5 consumer statements.
        assertEquals(7, categories.categoriesAdapter.getItemCount());
        assertFalse(categories.titleBar.titleBarSaveButton.isShown() || categories.titleBar.infoImageButton.isShown());

        Finger.tapRow(categories.recyclerView, 1);
        waitFor(() -> shown(activity) instanceof CreditReportAccountsTopLevelFragment);
        // The legend's Bankruptcies key: white text on a box that isn't white.
        TextView bankruptcies = ((CreditReportAccountsTopLevelFragment) shown(activity)).bankruptciesKeyCellView.fillColorBoxTextView;
        // The background is cast to ColorDrawable, so the key box must use a plain color fill. Any
        // other drawable type ends the test with a ClassCastException.
        assertNotEquals(bankruptcies.getCurrentTextColor(), ((ColorDrawable) bankruptcies.getBackground()).getColor());
        Finger.tapRow(((CreditReportAccountsTopLevelFragment) shown(activity)).accountsListRecyclerView, 0);
        waitFor(() -> shown(activity) instanceof CreditReportAccountDetailsFragment);
        assertTrue(((CreditReportAccountDetailsFragment) shown(activity)).accountTitleMainTextView.getText().toString()
                .contains("FIRST RIVER BANK"));

        // Personal information → Address: each bureau's former address.
        activity.onBackPressed();
        // The first Back leaves account details for the accounts list, and the second returns to
        // the section list.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        Finger.tapRow(((CreditReportCategoriesTopLevelFragment) shown(activity)).recyclerView, 0);
        waitFor(() -> shown(activity) instanceof CreditReportPersonalInformationCategoriesFragment);
        // In the personal information list, row 2 opens the address screen, and row 0, further
        // down, opens identity verification.
        Finger.tapRow(((CreditReportPersonalInformationCategoriesFragment) shown(activity)).recyclerView, 2);
        waitFor(() -> shown(activity) instanceof CreditReportAddressFragment);
        // The former-address view holds two three-bureau tables, one for dates opened and one for
        // addresses. TransUnion's column title is read from the first table and its value from the
        // second.
        ThreeBureauTwoColumnTableView table = ((CreditReportAddressFragment) shown(activity)).formerAddressView.addressDateOpenedThreeBureauTableView;
        assertEquals(activity.getString(R.string.credit_bureau_transunion), table.transunionTitleTextView.getText().toString());
        assertTrue(table.transunionTitleTextView.isShown());
        assertEquals("9 ALDER CT, EUGENE, OR, 97401", ((CreditReportAddressFragment) shown(activity))
                .formerAddressView.addressThreeBureauTableView.transunionValueTextView.getText().toString());

        // Identity verification information: each heading above its value, then the PIN with the
        // look-for text.
        activity.onBackPressed();
        // Waiting for isResumed as well as the type ensures the returning list is active before
        // one of its rows is tapped.
        waitFor(() -> shown(activity) instanceof CreditReportPersonalInformationCategoriesFragment && shown(activity).isResumed());
        Finger.tapRow(((CreditReportPersonalInformationCategoriesFragment) shown(activity)).recyclerView, 0);
        waitFor(() -> shown(activity) instanceof CreditReportIdentityVerificationInformationFragment && shown(activity).isResumed());
        CreditReportIdentityVerificationInformationFragment identity = (CreditReportIdentityVerificationInformationFragment) shown(activity);
        Finger.assertShown(activity.getString(R.string.credit_report_pi_identity_verification_information));
        TextView[] headings = {identity.nameTitleTextView, identity.addressTitleTextView, identity.dobTitleTextView, identity.ssnTitleTextView};
        TextView[] values = {identity.nameValueTextView, identity.addressValueTextView, identity.dobValueTextView, identity.ssnValueTextView};
        int[] words = {R.string.credit_report_pi_name, R.string.credit_report_pi_address, R.string.credit_report_pi_dob, R.string.credit_report_pi_ssn};
        for (int i = 0; i < 4; i++) {
            assertEquals(activity.getString(words[i]), headings[i].getText().toString());
            // Each heading must sit above its own value, and each value above the next heading,
            // which fixes the order heading, value, heading, value down the screen. At i == 3
            // there is no next heading, and the check short-circuits before headings[4] would be
            // read.
            assertTrue(headings[i].isShown() && headings[i].getTop() < values[i].getTop()
                    && (i == 3 || values[i].getTop() < headings[i + 1].getTop()));
        }
        Finger.assertShown(activity.getString(R.string.menu_verification_pin));
        Finger.assertShown("7319");
        Finger.assertShown(activity.getString(R.string.credit_report_personal_information_what_to_look_for));

        // Inquiries: each row's values under their labels.
        activity.onBackPressed();
        // The first Back leaves identity verification for the personal information list, and the
        // second returns to the section list.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment && shown(activity).isResumed());
        Finger.tapRow(((CreditReportCategoriesTopLevelFragment) shown(activity)).recyclerView, 2);
        waitFor(() -> shown(activity) instanceof CreditReportInquiriesFragment && shown(activity).isResumed());
        // Only the three label strings must appear on screen; the values beneath them are not
        // compared.
        Finger.assertShown(activity.getString(R.string.credit_report_inquiry_company_name));
        Finger.assertShown(activity.getString(R.string.credit_report_inquiry_date));
        Finger.assertShown(activity.getString(R.string.credit_report_inquiry_loan_type));

        // Public records and consumer statements: each bureau's name above its list.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        Finger.tapRow(((CreditReportCategoriesTopLevelFragment) shown(activity)).recyclerView, 3);
        waitFor(() -> shown(activity) instanceof CreditReportPublicRecordsFragment && shown(activity).isResumed());
        CreditReportPublicRecordsFragment records = (CreditReportPublicRecordsFragment) shown(activity);
        namedAbove(records.equifaxTitle, records.equifaxView, R.string.credit_bureau_equifax);
        namedAbove(records.experianTitle, records.experianView, R.string.credit_bureau_experian);
        namedAbove(records.transunionTitle, records.transunionView, R.string.credit_bureau_transunion);
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        // Row 5 is consumer statements. Only Equifax and TransUnion titles are checked here, where
        // public records checked all three bureaus.
        Finger.tapRow(((CreditReportCategoriesTopLevelFragment) shown(activity)).recyclerView, 5);
        waitFor(() -> shown(activity) instanceof CreditReportConsumerStatementsFragment && shown(activity).isResumed());
        CreditReportConsumerStatementsFragment statements = (CreditReportConsumerStatementsFragment) shown(activity);
        namedAbove(statements.equifaxTitle, statements.equifaxView, R.string.credit_bureau_equifax);
        namedAbove(statements.transunionTitle, statements.transunionView, R.string.credit_bureau_transunion);

        // Back from the report leaves it for the home screen.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment);
        // The second Back leaves the report entirely, and the dashboard is expected because the
        // card opened the report directly from it.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof DashboardFragment);
    }
}
