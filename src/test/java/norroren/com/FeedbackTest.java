/*
 * Runs a feedback form end to end. showFeedback must start the feedback container activity. The
 * test builds that activity from the captured intent and waits for its list adapter. An answer to
 * q1 that is typed and then cleared must be refused and must mark q1 invalid. A real answer must
 * be posted to the test server with the site key, session id and answer text, and must clear the
 * mark. Rows are found through a helper that scrolls, because the list only holds views for the
 * rows on screen.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.SdkServer;
import norroren.com.analyticsdk.R;
import norroren.com.voc.FeedbackContainerActivity;
import norroren.com.voc.FeedbackQuestionsModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedbackTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /** The first view with this id among the list's rows on screen, scrolling down to it. */
    private static View row(ListView list, int id) {
        // Selects each position in turn, then searches only the children currently bound. It fails
        // only after every position has been tried.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            // A layout with unchanged bounds makes the list bind the rows for the new selection
            // before they are searched.
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no row with view " + id);
    }

    @Test
    public void theFeedbackFormRefusesAnEmptyRequiredAnswerAndPostsAFilledOne() throws Exception {
        support.startSession();
        Norroren.showFeedback(String.valueOf(SdkServer.FEEDBACK_PROJECT_ID));
        Intent intent = shadowOf(support.app).getNextStartedActivity();
        assertEquals(FeedbackContainerActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent so the activity gets the project id extra. setup() runs
        // it through to resumed.
        FeedbackContainerActivity form = Robolectric.buildActivity(FeedbackContainerActivity.class, intent).setup().get();
        SdkTestSupport.await(() -> form.getListView() != null && form.getListView().getAdapter() != null);
        ListView list = form.getListView();
        // Kept so its invalid flag can be read after each submit. get() fails if the form has no
        // q1.
        FeedbackQuestionsModel openQuestion = form.listAdapter.fragmentGenerator.getAllQuestions().stream()
                .filter(q -> "q1".equals(q.getId())).findFirst().get();

        // An answer typed and then deleted is as missing as none.
        EditText typed = (EditText) row(list, R.id.cellEditText);
        typed.setText("Faster");
        typed.setText("");
        row(list, R.id.cellButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) below depends on this refused submit having posted nothing.
        assertTrue(openQuestion.isMarkedAsInvalid());

        EditText answer = (EditText) row(list, R.id.cellEditText);
        answer.setText("Faster alerts, please");
        row(list, R.id.cellButton).performClick();
        SdkTestSupport.await(() -> !support.sdk.feedbackAnswers.isEmpty());

        JSONObject posted = support.sdk.feedbackAnswers.get(0);
        assertEquals(SdkServer.SITE_ID, posted.getString("siteKey"));
        assertEquals(SdkTestSupport.session().getSessionProperty().getSessionId(), posted.getString("sessionId"));
        JSONArray responses = posted.getJSONArray("responses");
        JSONObject first = responses.getJSONObject(0);
        assertEquals("q1", first.getString("questionId"));
        assertEquals("Faster alerts, please", first.getString("answerText"));
        // The valid submit clears the flag set by the refused one.
        assertFalse(openQuestion.isMarkedAsInvalid());
    }
}
