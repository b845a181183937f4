/*
 * Follows a verified user from the home screen's watch-list tile into the unanswered questions and
 * through answering them. setUp signs in, fetches the identity quiz, records three answers in
 * AppEntry and submits them, all through the API before the launcher starts. The row helper
 * scrolls a list to a position and returns the laid-out item view, and both tests tap rows through
 * it. The first test answers the first question and checks that the next question opens and that
 * home's count drops from 4 to 3. The second test picks the fifth option, types a value, saves,
 * and reads the stored answer back from the API.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.Answer;
import com.gallevex.identitydefense.model.EIDQuizUserAnswer;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A user whose identity is verified: home → watch-list tile → all unanswered questions → answer
 * the first and save; the next one opens, and home counts one unanswered question less.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistQuestionAnswerFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        SignedInSession.signIn();
        // Pass the identity quiz beforehand (seeded right answers); the next sign-in's token says so.
        ApiClientInterface api = ApiClient.pdrInterface();
        // The quiz is stored in AppEntry first; the answers below are added to AppEntry's list,
        // and that list is what gets submitted.
        AppEntry.setEidVerificationQuiz(api.getEidVerification().execute().body());
        // Each pair is a question id and an answer id, in that order, which the loop reads as
        // pair[0] and pair[1].
        String[][] right = {{"eq-1", "102"}, {"eq-2", "201"}, {"eq-3", "303"}};
        for (String[] pair : right) {
            EIDQuizUserAnswer answer = new EIDQuizUserAnswer();
            answer.setQuestionId(pair[0]);
            answer.setAnswerId(pair[1]);
            AppEntry.addEIDUserAnswer(answer);
        }
        // The list gathered in AppEntry is submitted synchronously; the response is not checked.
        api.answerEidQuiz(AppEntry.getEidQuizUserAnswers()).execute();
    }

    /**
     * Three waits in order: the adapter must exist and hold more than position items, the list is
     * scrolled so the row gets laid out, and then the holder must be non-null. For position 4, the
     * adapter needs at least five items before scrolling.
     */
    private static android.view.View row(RecyclerView rows, int position) {
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void answeringAQuestionLowersTheUnansweredCount() {
        activity = SignedInSession.fromLauncher();
        DashboardFragment home = (DashboardFragment) shown(activity);
        // Home must show "4" before the tile is tapped, so the list below starts from a known
        // count.
        waitFor(() -> "4".equals(home.txt_watchListCount.getText().toString()));

        Finger.tap(home.watchListTileButton);
        // The list is used only once its pageState field equals 3.
        waitFor(() -> shown(activity) instanceof UnAnsweredQuestionsAllFragment && ((UnAnsweredQuestionsAllFragment) shown(activity)).pageState == 3);
        UnAnsweredQuestionsAllFragment all = (UnAnsweredQuestionsAllFragment) shown(activity);
        // The adapter's four rows match the count home showed.
        assertEquals(4, all.adapter.getItemCount());
        Finger.tap(row(all.questionsRecyclerView, 0));

        waitFor(() -> shown(activity) instanceof WatchlistQuestionAnswerFragment);
        WatchlistQuestionAnswerFragment question = (WatchlistQuestionAnswerFragment) shown(activity);
        // Tapping row 0 yields position 1, so the question screen numbers its questions from 1.
        assertEquals(1, question.position);
        // The id is captured before answering so that it can later be checked as absent from
        // home's watch-list tags.
        String answeredId = question.questionAnswer.getQuestion().getId();
        // The tap goes to the option container inside the first option row, not to the row's item
        // view.
        Finger.tap(row(question.questionAnswerRecylerView, 0).findViewById(R.id.option_container_view));
        Finger.tap(question.saveItem);
        // The next question arrives as a new fragment of the same class, so the wait compares
        // instances as well as the type. Its position is one higher.
        waitFor(() -> shown(activity) instanceof WatchlistQuestionAnswerFragment && shown(activity) != question);
        assertEquals(2, ((WatchlistQuestionAnswerFragment) shown(activity)).position);

        // Returning home through the navigation view's dashboard item creates a new
        // DashboardFragment, so the wait requires an instance other than home as well as the count
        // "3".
        Finger.tap(activity.navigationView.findViewById(R.id.action_item_dashboard));
        waitFor(() -> shown(activity) instanceof DashboardFragment && shown(activity) != home
                && "3".equals(((DashboardFragment) shown(activity)).txt_watchListCount.getText().toString()));
        assertFalse(((DashboardFragment) shown(activity)).watchListTags.contains(answeredId));
    }

    // The "Other" option offers no field to type in, so the user's own answer can't be given or saved.
    @Test
    public void otherOptionTakesTheTypedAnswerAndSavesIt() throws Exception {
        activity = SignedInSession.fromLauncher();
        DashboardFragment home = (DashboardFragment) shown(activity);
        Finger.tap(home.watchListTileButton);
        waitFor(() -> shown(activity) instanceof UnAnsweredQuestionsAllFragment && ((UnAnsweredQuestionsAllFragment) shown(activity)).pageState == 3);
        Finger.tap(row(((UnAnsweredQuestionsAllFragment) shown(activity)).questionsRecyclerView, 0));
        waitFor(() -> shown(activity) instanceof WatchlistQuestionAnswerFragment);
        WatchlistQuestionAnswerFragment question = (WatchlistQuestionAnswerFragment) shown(activity);
        // With nothing answered beforehand, q-2 is the first unanswered question in the list.
        assertEquals("q-2", question.questionAnswer.getQuestion().getId());

        // "Other" is the fifth option: pick it, type the answer, confirm with the keyboard's Done, save.
        Finger.tap(row(question.questionAnswerRecylerView, 4).findViewById(R.id.option_box_image_view));
        // The text is typed into the field that Finger.type finds by the other-option string
        // resource.
        Finger.type(activity.getString(R.string.other_question_option), "Neighbours");
        ((TextView) row(question.questionAnswerRecylerView, 4).findViewById(R.id.tv_option_other)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Finger.tap(question.saveItem);
        waitFor(() -> shown(activity) instanceof WatchlistQuestionAnswerFragment && shown(activity) != question);

        // The stored answers come from questionsInGroup(1). The loop keeps the answer of q-2, so
        // saved stays null if q-2 is absent, and assertNotNull reports that.
        Answer saved = null;
        for (QuestionAnswer stored : ApiClient.pdrInterface().questionsInGroup(1).execute().body()) {
            if ("q-2".equals(stored.getQuestion().getId())) {
                saved = stored.getAnswer();
            }
        }
        assertNotNull(saved);
        // The saved option ids must include 25, and the typed text must come back unchanged as the
        // other value.
        assertTrue(Arrays.asList(saved.getOptionIds()).contains(25));
        assertEquals("Neighbours", saved.getOtherValue());
    }
}
