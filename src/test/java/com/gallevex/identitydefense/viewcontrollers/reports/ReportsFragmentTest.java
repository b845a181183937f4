package com.gallevex.identitydefense.viewcontrollers.reports;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Risk-score report: the latest risk, avoidance and mitigation scores and the trend by day, then by
 * week. No present screen opens the report, so the test puts it in the main screen's frame with
 * the arguments it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {
    private BackendServer server;
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = SignedInSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void scoresAndTrendByDayAndWeek() {
        activity = SignedInSession.fromLauncher();
        // The arguments an opener passes: the home screen's alerts line and unanswered count.
        ReportsFragment opened = ReportsFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("unresolvedAlerts", "");
        arguments.putInt("unansweredQuestions", 0);
        opened.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, opened).addToBackStack(null).commit();
        waitFor(() -> shown() instanceof ReportsFragment && ((ReportsFragment) shown()).reportsJson != null);
        ReportsFragment reports = (ReportsFragment) shown();

        JsonObject latest = reports.reportsJson.getAsJsonArray(ReportsFragment.DAYS).get(0).getAsJsonObject();
        // One of five questions answered, halfway safe: avoidance 50 * 0.5 / 5.
        assertEquals("5", reports.avoidanceScoreTextView.getText().toString());
        assertEquals(latest.get("ms").getAsString(), reports.mitigationScoreTextView.getText().toString());
        assertEquals(latest.get("rms").getAsString(), reports.scoreTextView.getText().toString());
        assertEquals(4, reports.unansweredQuestionCount);
        assertEquals(ReportsFragment.DAYS, ReportsFragment.reportsPeriod);
        // Eight points a unit; the chart shows the latest seven.
        assertEquals(7, reports.riskReportBarChart.getData().getEntryCount());

        Finger.tap(reports.reportsByWeekTextView);
        waitFor(() -> ReportsFragment.WEEKS.equals(ReportsFragment.reportsPeriod));
        assertEquals(7, reports.riskReportBarChart.getData().getEntryCount());
    }
}
