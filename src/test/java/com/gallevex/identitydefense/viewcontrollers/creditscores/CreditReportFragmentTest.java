/*
 * Opens the score screen from the dashboard and reads its loaded state straight from
 * CreditReportFragment's fields: the newest score, the monthly history, the chart built from that
 * history, and the factor adapter. The first test then follows the info button to CSFactorFragment
 * and expands a factor. The second signs in as an account with no score and checks that the error
 * panel's call and e-mail actions start the expected intents.
 */
package com.gallevex.identitydefense.viewcontrollers.creditscores;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.model.CreditScoreFactorType;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Home → credit score card's "View more": the newest score, its history (with the missing month filled in) on
 * the chart (a point for each reading) and its factors, negatives first; the info button opens the
 * factors screen, where a factor's name opens its meaning. Without a score, the screen offers to
 * call or e-mail support.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditReportFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Test
    public void scoreHistoryAndFactorsAreShown() {
        activity = SignedInSession.fromLauncher();
        Finger.tap(((DashboardFragment) shown(activity)).cs_ViewMore);
        // A non-null creditScore signals that the data has arrived, since the fragment can be
        // shown before it loads.
        waitFor(() -> shown(activity) instanceof CreditReportFragment && ((CreditReportFragment) shown(activity)).creditScore != null);
        CreditReportFragment score = (CreditReportFragment) shown(activity);

        assertEquals(742, score.creditScore.getScore());
        // Six scores from June to December, August filled in between July and September.
        assertEquals(7, score.creditScores.size());
        assertEquals(691, score.creditScores.get(2).getScore());
        assertEquals(7, score.creditReportsChart.getData().getEntryCount());
        // A reading shows its point; the filled-in month's is transparent.
        ILineDataSet points = score.creditReportsChart.getData().getDataSetByIndex(0);
        // Index 1 is a real reading and keeps a visible circle. Index 2 is the filled-in month,
        // and its transparent circle means it draws no point.
        assertNotEquals(Color.TRANSPARENT, points.getCircleColor(1));
        assertEquals(Color.TRANSPARENT, points.getCircleColor(2));
        assertEquals(3, score.factorsAdapter.getItemCount());
        // With three factors, the first being NEGATIVE shows that negatives are ordered ahead of
        // the others.
        assertEquals(CreditScoreFactorType.NEGATIVE, score.factorsAdapter.getCreditScoreFactors().get(0).getFactorType());

        assertNotNull(score.infoButton.getDrawable());
        Finger.tap(score.infoButton);
        waitFor(() -> shown(activity) instanceof CSFactorFragment);
        CSFactorFragment factors = (CSFactorFragment) shown(activity);
        assertEquals(3, factors.factors.size());
        String meaning = "Your balances are 48% of your limits.";
        // The factor's meaning stays hidden until its name is tapped: zero matching views before
        // the tap, one after.
        assertEquals(0, showing(factors.recyclerCsFactors, meaning));
        Finger.tapText("High credit utilization");
        assertEquals(1, showing(factors.recyclerCsFactors, meaning));
    }

    /**
     * Counts the views under root that findViewsWithText reports for the text. 0 means the text is
     * not rendered there, and 1 means it appears once.
     */
    private static int showing(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    @Test
    public void withoutAScoreSupportIsOffered() {
        activity = SignedInSession.fromLauncher("riley.chen@example.com", "Passw0rd!new");
        // CALL_PHONE is granted before the call action is tapped, and the action is then expected
        // to start an ACTION_CALL intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Finger.tapText(activity.getString(R.string.dashboard_view_more));
        waitFor(() -> shown(activity) instanceof CreditReportFragment && ((CreditReportFragment) shown(activity)).errorContainer.isShown());

        Finger.tapText(activity.getString(R.string.call_support_phone_err_title));
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        Finger.tapText(activity.getString(R.string.email_address));
        // The e-mail action starts a chooser, so the e-mail intent is the one wrapped in
        // EXTRA_INTENT, and its recipient list must be exactly the single support address.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"customercare@company.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
