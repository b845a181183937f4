/*
 * Checks the path taken by the risk report's avoidance panel when no question is left unanswered.
 * setUp signs in and submits answers for four questions through the API before any screen opens.
 * The test then waits for the home screen to finish counting by category, opens the report through
 * the risk score card and confirms the unanswered count is zero. It then taps the avoidance panel,
 * picks the second of the two categories, and checks the category screen's answered list and count
 * texts. Each step waits on fields of the fragment in the container, because loading is
 * asynchronous.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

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
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.viewcontrollers.reports.ReportsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With every question answered, the risk report's avoidance panel (home → risk score card) opens the threat questions by
 * category; a category lists its answered questions under "All questions answered", with no
 * unanswered count. (With some unanswered it opens them instead,
 * the path of WatchlistQuestionAnswerFragmentTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatQuestionsFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        SignedInSession.signIn();
        // Each entry pairs a question id with the option ids chosen for it. Seeding q-2 through
        // q-5 here is what lets the report count zero unanswered questions later.
        JsonArray answers = JsonParser.parseString("[{\"questionId\":\"q-2\",\"optionIds\":[24]},"
                + "{\"questionId\":\"q-3\",\"optionIds\":[31]},{\"questionId\":\"q-4\",\"optionIds\":[41]},"
                + "{\"questionId\":\"q-5\",\"optionIds\":[51]}]").getAsJsonArray();
        // execute() sends the request synchronously, so the answers are stored before the launcher
        // starts. Its response is not inspected.
        ApiClient.pdrInterface().answerQuestion(answers).execute();
    }

    @Test
    public void avoidancePanelOpensTheThreatQuestionsByCategory() {
        activity = SignedInSession.fromLauncher();
        // The home screen's risk score card, once it has counted the unanswered questions.
        DashboardFragment home = (DashboardFragment) shown(activity);
        // The tap must wait until loadedCategoryCount reaches the number of question groups, so
        // that the count passed to the report covers every category. With, for example, three
        // groups, the wait holds until all three have loaded.
        waitFor(() -> home.questionGroups != null && home.loadedCategoryCount == home.questionGroups.length);
        Finger.tap(home.alertsCardLayout);
        waitFor(() -> shown(activity) instanceof ReportsFragment);
        ReportsFragment reports = (ReportsFragment) shown(activity);
        waitFor(() -> reports.reportsJson != null);
        // A zero count here is the condition under which the avoidance panel opens the questions
        // by category rather than the unanswered ones.
        assertEquals(0, reports.unansweredQuestionCount);

        Finger.tap(reports.avoidanceScoreView.findViewById(R.id.rl_score_main));
        // The fragment alone is not enough: the wait also needs its loadStage field to equal 2
        // before the category list is touched.
        waitFor(() -> shown(activity) instanceof ThreatQuestionsFragment && ((ThreatQuestionsFragment) shown(activity)).loadStage == 2);
        ThreatQuestionsFragment threats = (ThreatQuestionsFragment) shown(activity);
        RecyclerView categories = threats.categoriesRecyclerView;
        // The adapter must report two categories, and position 1 must have a laid-out holder,
        // before its item view can be tapped.
        waitFor(() -> categories.getAdapter().getItemCount() == 2 && categories.findViewHolderForAdapterPosition(1) != null);
        Finger.tap(categories.findViewHolderForAdapterPosition(1).itemView);

        // answeredAdapter is checked for null first, so getItemCount is never called before the
        // adapter exists. Two answered rows are expected in this category.
        waitFor(() -> shown(activity) instanceof WatchlistCategoryDetailsFragment
                && ((WatchlistCategoryDetailsFragment) shown(activity)).answeredAdapter != null
                && ((WatchlistCategoryDetailsFragment) shown(activity)).answeredAdapter.getItemCount() == 2);
        WatchlistCategoryDetailsFragment category = (WatchlistCategoryDetailsFragment) shown(activity);
        assertEquals(0, category.unAnsweredCount);
        assertFalse(category.unAnsweredQuestionsCountTextView.isShown());
        assertTrue(category.answeredQuestionsDescTextView.isShown());
        // The expected sentence is built from two views joined by a space: the count text and the
        // description text.
        assertEquals("All questions answered", category.answeredQuestionsCountTextView.getText() + " " + category.answeredQuestionsDescTextView.getText());
    }
}
