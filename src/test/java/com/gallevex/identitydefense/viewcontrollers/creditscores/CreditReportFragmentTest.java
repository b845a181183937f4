package com.gallevex.identitydefense.viewcontrollers.creditscores;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.model.CreditScoreFactorType;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Home → credit score card's "View more": the newest score, its history (with the missing month filled in) on
 * the chart (a point for each reading) and its factors, negatives first; the info button opens the factors screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditReportFragmentTest {
    private BackendServer server;
    private NavigationActivity activity;

    @Before
    public void setUp() {
        server = SignedInSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scoreHistoryAndFactorsAreShown() {
        activity = SignedInSession.fromLauncher();
        Finger.tap(((DashboardFragment) shown(activity)).cs_ViewMore);
        waitFor(() -> shown(activity) instanceof CreditReportFragment && ((CreditReportFragment) shown(activity)).creditScore != null);
        CreditReportFragment score = (CreditReportFragment) shown(activity);

        assertEquals(742, score.creditScore.getScore());
        // Six scores from June to December, August filled in between July and September.
        assertEquals(7, score.creditScores.size());
        assertEquals(691, score.creditScores.get(2).getScore());
        assertEquals(7, score.creditReportsChart.getData().getEntryCount());
        // A reading shows its point; the filled-in month's is transparent.
        ILineDataSet points = score.creditReportsChart.getData().getDataSetByIndex(0);
        assertNotEquals(Color.TRANSPARENT, points.getCircleColor(1));
        assertEquals(Color.TRANSPARENT, points.getCircleColor(2));
        assertEquals(3, score.factorsAdapter.getItemCount());
        assertEquals(CreditScoreFactorType.NEGATIVE, score.factorsAdapter.getCreditScoreFactors().get(0).getFactorType());

        Finger.tap(score.infoButton);
        waitFor(() -> shown(activity) instanceof CSFactorFragment);
        assertEquals(3, ((CSFactorFragment) shown(activity)).factors.size());
    }
}
