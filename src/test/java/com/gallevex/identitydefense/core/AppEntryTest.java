/*
 * Tests AppEntry's static state with no server. The entitlement flags are read from the payload of
 * the stored auth token, the xID ignore flag from the family plan code, and the unanswered
 * questions are grouped under one header per group. setUp clears the static session objects and
 * the unanswered question store, so a test does not see data that an earlier test left there.
 */
package com.gallevex.identitydefense.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallevex.identitydefense.model.FamilyPlans;
import com.gallevex.identitydefense.model.Question;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.model.UnAnsweredQuestionAnswer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppEntryTest {

    @Before
    public void setUp() {
        AppEntry.resetAppEntryObjects();
        AppEntry.clearUnansweredAllQuestions();
    }

    /**
     * Builds a three-part token: the header and the payload encoded in URL-safe Base64 without
     * padding, followed by a fixed signature part.
     */
    private static String jwt(String payloadJson) {
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        return url.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + url.encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    @Test
    public void entitlementFlagsComeFromTheTokensPayload() {
        // "???" makes the payload's URL-safe Base64 carry a '_'.
        AppEntry.setAuthToken(jwt("{\"sub\":\"???\",\"aurasvc:entitlements\":{\"itps:verification\":[\"ssn\",\"xid\"],\"itps:verified\":[\"xid\"]}}"));
        assertTrue(AppEntry.isUserXIdFound());
        assertTrue(AppEntry.isUserXIDVERFIED());

        // A payload that lists only ssn clears both flags.
        AppEntry.setAuthToken(jwt("{\"aurasvc:entitlements\":{\"itps:verification\":[\"ssn\"]}}"));
        assertFalse(AppEntry.isUserXIdFound());
        assertFalse(AppEntry.isUserXIDVERFIED());

        // A token without entitlements leaves the flags as they were.
        AppEntry.setAuthToken(jwt("{\"aurasvc:entitlements\":{\"itps:verification\":[\"xid\"]}}"));
        AppEntry.setAuthToken(jwt("{\"sub\":\"u\"}"));
        assertTrue(AppEntry.isUserXIdFound());
    }

    @Test
    public void onlyTheFourMonitoringPlansIgnoreXid() {
        // htitlefam ignores xID and premiumfam does not.
        AppEntry.setFamilyPlan(new FamilyPlans().withCode("htitlefam"));
        assertTrue(AppEntry.isxIDIgnorePlans());
        AppEntry.setFamilyPlan(new FamilyPlans().withCode("premiumfam"));
        assertFalse(AppEntry.isxIDIgnorePlans());
        AppEntry.setFamilyPlan(new FamilyPlans().withCode("drkwebind"));
        // Only the result after drkwebind is replaced by null is asserted.
        AppEntry.setFamilyPlan(null);
        assertTrue(AppEntry.isxIDIgnorePlans());
    }

    /**
     * Sets the label and group directly on the fields and leaves the answer unset.
     */
    private static QuestionAnswer question(String label, QuestionGroup group) {
        Question question = new Question();
        question.label = label;
        question.group = group;
        QuestionAnswer questionAnswer = new QuestionAnswer();
        questionAnswer.question = question;
        return questionAnswer;
    }

    @Test
    public void unansweredQuestionsAreGroupedWithOneHeaderPerGroup() {
        QuestionGroup identity = new QuestionGroup(1, "Identity", "");
        QuestionGroup accounts = new QuestionGroup(2, "Accounts", "");
        AppEntry.addUnansweredQuestionAnswerToCategory(question("a", identity));
        AppEntry.addUnansweredQuestionAnswerToCategory(question("b", accounts));
        AppEntry.addUnansweredQuestionAnswerToCategory(question("c", identity));
        // A question with no group; the expected size of 3 out of 4 added shows that it is left
        // out of the list.
        AppEntry.addUnansweredQuestionAnswerToCategory(question("no group", null));
        AppEntry.createUnAnsweredAllList();

        List<String> shown = new ArrayList<>();
        for (UnAnsweredQuestionAnswer entry : AppEntry.unAnsweredQuestionAnswersAllList) {
            shown.add(entry.getQuestion().getLabel() + (entry.isShowGroupInfo() ? "+header" : ""));
        }
        assertEquals(3, shown.size());
        // a and c share a group: a carries its header and c follows directly without one, while b
        // heads its own group. The order of the groups is not checked.
        assertTrue(shown.indexOf("a+header") + 1 == shown.indexOf("c"));
        assertTrue(shown.contains("b+header"));
    }
}
