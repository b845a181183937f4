/*
 * Walks the identity-verification quiz from the US home screen's call to action. answer waits
 * until the shown question fragment is at the given position, picks the option by its label, then
 * taps save. The test first answers question 1 wrongly to reach the soft-fail result, then retries
 * with the right answers. It reaches the success page and returns home, where the fetched profile
 * now reports verification.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.EIDQuizAnswerOption;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Home → "verify" → start → the quiz: a wrong answer ends on the soft-fail page, whose "Try again"
 * fetches a new quiz; the right answers end on the success page, whose Continue leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class EIDQuestionAnswerFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    /** Taps the option with this label on the question shown, then next/save. */
    private void answer(int position, String label) {
        // Matching the position as well as the type keeps the helper from answering the previous
        // question's fragment while the next one is still being shown.
        waitFor(() -> shown(activity) instanceof EIDQuestionAnswerFragment
                && ((EIDQuestionAnswerFragment) shown(activity)).position == position);
        EIDQuestionAnswerFragment question = (EIDQuestionAnswerFragment) shown(activity);
        List<EIDQuizAnswerOption> options = question.questionAnswer.getAnswers();
        int row = 0;
        // Picks the first option whose label is exactly equal; an unknown label runs off the list,
        // and get throws IndexOutOfBoundsException.
        while (!label.equals(options.get(row).getLabel())) {
            row++;
        }
        int chosen = row;
        RecyclerView rows = question.questionAnswerRecylerView;
        rows.scrollToPosition(chosen);
        waitFor(() -> rows.findViewHolderForAdapterPosition(chosen) != null);
        // Taps the row's option_container_view, not the row's root view.
        Finger.tap(rows.findViewHolderForAdapterPosition(chosen).itemView.findViewById(R.id.option_container_view));
        // Asserting that save is enabled before tapping it catches a selection that did not take
        // effect.
        assertTrue(question.saveItem.isEnabled());
        Finger.tap(question.saveItem);
    }

    @Test
    public void softFailThenRetryAndPass() {
        activity = SignedInSession.fromLauncher();
        DashboardFragment home = (DashboardFragment) shown(activity);
        // A visible call to action is the precondition for starting the quiz from home.
        assertEquals(View.VISIBLE, home.callToActionButton.getVisibility());
        Finger.tap(home.callToActionButton);
        waitFor(() -> shown(activity) instanceof QuizStartFragment);
        Finger.tap(((QuizStartFragment) shown(activity)).txt_StartQuiz);

        // The retry changes only this answer and then passes, so "Maple Avenue" is what turns this
        // first run into a soft fail.
        answer(1, "Maple Avenue");
        answer(2, "First River Bank");
        answer(3, "1986");
        waitFor(() -> shown(activity) instanceof EIDResultFragment);
        EIDResultFragment result = (EIDResultFragment) shown(activity);
        // errorType tells the soft fail apart from other failures; in this case the positive
        // button reads Try again.
        assertEquals(EIDErrorHelper.Type.EID_SOFT_FAIL, result.errorType);
        assertEquals(activity.getString(R.string.try_again), result.positiveActionButton.getText().toString());

        // Try again fetches a new quiz, so answer waits again for question 1.
        Finger.tap(result.positiveActionButton);
        answer(1, "Harbor Street");
        answer(2, "First River Bank");
        answer(3, "1986");
        waitFor(() -> shown(activity) instanceof QuizResultFragment);
        // The end says so: a tap on a text fails where no window shows it.
        Finger.tapText(activity.getString(R.string.eid_verification_success_msg));
        Finger.tap(((QuizResultFragment) shown(activity)).btn_Continue);
        // Home reads the profile again: verified now, it no longer asks to verify.
        waitFor(() -> shown(activity) instanceof DashboardFragment
                && ((DashboardFragment) shown(activity)).profileCall != null && ((DashboardFragment) shown(activity)).profileCall.isExecuted());
        waitFor(() -> ((DashboardFragment) shown(activity)).callToActionButton.getVisibility() == View.GONE);
        // Reads the profile that AppEntry now holds, so the flag comes from the refreshed server
        // data.
        assertTrue(AppEntry.getUserProfile().getVerification().isEidVerified());
    }
}
