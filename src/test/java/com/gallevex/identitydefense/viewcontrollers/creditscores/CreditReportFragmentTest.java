package com.gallevex.identitydefense.viewcontrollers.creditscores;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.model.CreditScoreFactorType;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Home → credit score card's "View more": the newest score, its history (with the missing month filled in) on
 * the chart and its factors, negatives first; the info button opens the factors screen.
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
        assertEquals(3, score.factorsAdapter.getItemCount());
        assertEquals(CreditScoreFactorType.NEGATIVE, score.factorsAdapter.getCreditScoreFactors().get(0).getFactorType());

        Finger.tap(score.infoButton);
        waitFor(() -> shown(activity) instanceof CSFactorFragment);
        assertEquals(3, ((CSFactorFragment) shown(activity)).factors.size());
    }
}
