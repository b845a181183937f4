/*
 * Opens the risk-score report from the home screen's risk score card and checks what it shows. The
 * first test waits until home has loaded its alert and watch-list counts, then compares the
 * report's score texts with the latest entry of its DAYS array. It also checks the score labels
 * under the chart and the point count by day and then by week, and finally opens the unanswered
 * questions from the threat questions card. The second test signs in as another account with a
 * single point per unit and checks the chart and the week label format. The period is read from
 * ReportsFragment's static reportsPeriod field.
 */
package com.gallevex.identitydefense.viewcontrollers.reports;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.viewcontrollers.questions.UnAnsweredQuestionsAllFragment;
import com.github.mikephil.charting.components.XAxis;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Risk-score report, from the home screen's risk score card: the latest risk, avoidance and
 * mitigation scores and the trend by day, then by week; the threat questions card opens the
 * unanswered questions.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Test
    public void scoresAndTrendByDayAndWeek() {
        activity = SignedInSession.fromLauncher();
        DashboardFragment home = (DashboardFragment) shown(activity);
        // The card passes on what the home screen shows: the active alerts and unanswered questions.
        waitFor(() -> !"0".equals(home.txt_alertCount.getText().toString()) && home.watchListCount == 4);
        // The alert text is kept so that it can be compared with the mitigation card's description
        // on the report.
        String alerts = home.txt_alertCount.getText().toString();
        Finger.tap(home.alertsCardLayout);
        waitFor(() -> shown(activity) instanceof ReportsFragment && ((ReportsFragment) shown(activity)).reportsJson != null);
        ReportsFragment reports = (ReportsFragment) shown(activity);

        // Element 0 of the DAYS array is taken as the latest entry; its "ms" and "rms" values feed
        // the two comparisons below.
        JsonObject latest = reports.reportsJson.getAsJsonArray(ReportsFragment.DAYS).get(0).getAsJsonObject();
        // One of five questions answered, halfway safe: avoidance 50 * 0.5 / 5.
        assertEquals("5", reports.avoidanceScoreTextView.getText().toString());
        assertEquals(latest.get("ms").getAsString(), reports.mitigationScoreTextView.getText().toString());
        assertEquals(latest.get("rms").getAsString(), reports.scoreTextView.getText().toString());
        assertEquals(4, reports.unansweredQuestionCount);
        // The mitigation card's description text must equal the alert count read on the home
        // screen.
        assertEquals(alerts, ((TextView) reports.mitigationScoreView
                .findViewById(R.id.tv_score_button_description_text)).getText().toString());
        // Each score under the chart is labelled.
        for (int label : new int[]{R.string.risk_score_avoidance, R.string.risk_score_mitigation}) {
            // findViewsWithText collects matching views under the bottom layout into found, and
            // each label must match exactly one view.
            ArrayList<View> found = new ArrayList<>();
            reports.reportsCardBottomLayoutMain.findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
        }
        // reportsPeriod is static and is read on the class; the report opens with DAYS.
        assertEquals(ReportsFragment.DAYS, ReportsFragment.reportsPeriod);
        // Eight points a unit; the chart shows the latest seven.
        assertEquals(7, reports.riskReportBarChart.getData().getEntryCount());

        Finger.tap(reports.reportsByWeekTextView);
        // The wait is on the static period switching to WEEKS, since the tap changes it
        // asynchronously.
        waitFor(() -> ReportsFragment.WEEKS.equals(ReportsFragment.reportsPeriod));
        assertEquals(7, reports.riskReportBarChart.getData().getEntryCount());

        Finger.tapText(activity.getString(R.string.threat_questions_title));
        // The threat questions card opens the unanswered list, which is used once its pageState
        // equals 3.
        waitFor(() -> shown(activity) instanceof UnAnsweredQuestionsAllFragment && ((UnAnsweredQuestionsAllFragment) shown(activity)).pageState == 3);
        assertEquals(4, ((UnAnsweredQuestionsAllFragment) shown(activity)).adapter.getItemCount());
    }

    // A new user with one risk point per unit opens the report and sees no chart, by day or by week.
    @Test
    public void aSinglePointReportStillChartsByDayAndWeek() {
        // A second account is used, signed in with its own credentials.
        activity = SignedInSession.fromLauncher("riley.chen@example.com", "Passw0rd!new");
        Finger.tap(((DashboardFragment) shown(activity)).alertsCardLayout);
        waitFor(() -> shown(activity) instanceof ReportsFragment && ((ReportsFragment) shown(activity)).reportsJson != null);
        ReportsFragment reports = (ReportsFragment) shown(activity);
        // The message names the failure if the chart by day was never given data.
        assertNotNull("The chart by day has no data", reports.riskReportBarChart.getData());
        assertEquals(1, reports.riskReportBarChart.getData().getEntryCount());

        Finger.tap(reports.reportsByWeekTextView);
        waitFor(() -> ReportsFragment.WEEKS.equals(ReportsFragment.reportsPeriod));
        XAxis xAxis = reports.riskReportBarChart.getXAxis();
        // A week's label spans its first and last day, over two lines.
        String label = xAxis.getValueFormatter().getFormattedValue(0f, xAxis);
        assertTrue("The week label is \"" + label + "\"", label.contains("\n"));
        assertEquals(1, reports.riskReportBarChart.getData().getEntryCount());
    }
}
