/*
 * Follows one seeded user without a report through the first credit-report pull from the US home
 * screen. The test waits for the request screen's call and idles the main looper so its texts are
 * settled. Tapping Request switches the screen to pending. Advancing the looper by ten seconds
 * runs the next poll, which finds the report available and shows AvailableReportsFragment. After
 * Back home, the card opens the report's categories, where each empty section is visited and left
 * with Back, and the address screen is checked for a missing former address.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.creditreport.AvailableReportsFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportAddressFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportCategoriesTopLevelFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportPersonalInformationCategoriesFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Request a credit report (first pull), as the seeded user who has none: home → credit score card
 * shows the first-pull texts and Request; while the request is pending only its state shows; the
 * next poll (10 s later) finds it available and the available reports list it, with no request
 * offered before the next eligibility date; Back from the list returns home, and the card then opens
 * the report, whose empty sections say so, and whose address screen shows no former address.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCreditReportFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Test
    public void requestedReportIsPendingThenAvailable() {
        activity = SignedInSession.fromLauncher("riley.chen@example.com", "Passw0rd!new");
        Finger.tap(((DashboardFragment) shown(activity)).csCreditScoreCard);
        waitFor(() -> shown(activity) instanceof RequestCreditReportFragment);
        RequestCreditReportFragment request = (RequestCreditReportFragment) shown(activity);
        // creditReportCall is set once the screen starts its report request; waiting for
        // isExecuted means the request has gone out before the looper is drained.
        waitFor(() -> request.creditReportCall != null && request.creditReportCall.isExecuted());
        // Runs every task posted to the main looper, so the response is applied to the views
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.credit_report_pull_title), request.creditReportText.getText().toString());
        assertTrue(request.creditReportText.isShown());
        // Checks for the first-pull state rather than the error state, in which Try again would
        // show.
        assertFalse(request.tryAgainCreditReportButton.isShown());

        Finger.tap(request.requestCreditReportButton);
        String pending = activity.getString(R.string.credit_report_request_title);
        waitFor(() -> pending.equals(request.creditReportTextPrimary.getText().toString()));
        // AppEntry holds the report the request screen fetched; its status moves from pending to
        // available across the poll.
        assertEquals("report pending", AppEntry.getCreditReport().getStatus());
        // One poll has run so far; the next one comes only when the looper clock advances.
        assertEquals(1, request.pollAttempts);
        assertFalse(request.requestCreditReportButton.isShown());
        assertFalse(request.creditReportText.isShown());
        assertTrue(request.creditReportProgressBar.isShown());

        // Advances the main looper's clock by ten seconds, which runs the delayed poll; without it
        // the second attempt never fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> shown(activity) instanceof AvailableReportsFragment);
        // Exactly two attempts: the one after Request and the one that the idled delay ran.
        assertEquals(2, request.pollAttempts);
        assertEquals("report available", AppEntry.getCreditReport().getStatus());
        AvailableReportsFragment available = (AvailableReportsFragment) shown(activity);
        waitFor(() -> available.reportsAdapter.getItemCount() == 1);
        // Checks for GONE specifically; an INVISIBLE button would fail this assertion.
        assertEquals(View.GONE, available.requestCreditReportButton.getVisibility());

        // The list took the request screen's place: Back returns home.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof DashboardFragment);

        // The card now opens the report: it has no inquiries, public records, collections or
        // statements, and each of those screens says so.
        Finger.tap(((DashboardFragment) shown(activity)).csCreditScoreCard);
        String none = activity.getString(R.string.credit_report_no_information_reported);
        // Rows 2 to 5 of the categories list are expected to be the four empty sections; each pass
        // waits for the categories screen to be resumed again after Back.
        for (int row : new int[]{2, 3, 4, 5}) {
            waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment && shown(activity).isResumed());
            Finger.tapRow(((CreditReportCategoriesTopLevelFragment) shown(activity)).recyclerView, row);
            // Waits for any other resumed screen, so the same loop works for each section's own
            // fragment.
            waitFor(() -> !(shown(activity) instanceof CreditReportCategoriesTopLevelFragment) && shown(activity).isResumed());
            Finger.assertShown(none);
            activity.onBackPressed();
        }

        // Personal information → Address: the current address, and no former one reported.
        waitFor(() -> shown(activity) instanceof CreditReportCategoriesTopLevelFragment && shown(activity).isResumed());
        // Row 0 opens the personal information screen, and its row 2 opens the address screen.
        Finger.tapRow(((CreditReportCategoriesTopLevelFragment) shown(activity)).recyclerView, 0);
        waitFor(() -> shown(activity) instanceof CreditReportPersonalInformationCategoriesFragment && shown(activity).isResumed());
        Finger.tapRow(((CreditReportPersonalInformationCategoriesFragment) shown(activity)).recyclerView, 2);
        waitFor(() -> shown(activity) instanceof CreditReportAddressFragment && shown(activity).isResumed());
        CreditReportAddressFragment address = (CreditReportAddressFragment) shown(activity);
        // Only the prefix of the current-address value is compared, so the rest of that line is
        // not pinned.
        assertTrue(address.currentAddressView.addressThreeBureauTableView.equifaxValueTextView.getText().toString().startsWith("45 ELM AVENUE, "));
        // The former-address table shows the no-information text in place of an opened date.
        assertEquals(none, address.formerAddressView.addressDateOpenedThreeBureauTableView.equifaxValueTextView.getText().toString());
        Finger.assertShown(none);
    }
}
