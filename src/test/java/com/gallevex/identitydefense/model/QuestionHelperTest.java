/*
 * Builds QuestionAnswers with Gson from one question whose options are 1 A, 2 B and 3 C, and
 * checks what counts as answered and how the answer tag is built. An answer counts when it has an
 * option id or has otherValue present at all, even empty. The tag joins the chosen labels in the
 * question's option order.
 */
package com.gallevex.identitydefense.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionHelperTest {

    private static final String QUESTION = "{\"id\":\"q1\",\"label\":\"Which?\",\"options\":"
            + "[{\"id\":1,\"label\":\"A\"},{\"id\":2,\"label\":\"B\"},{\"id\":3,\"label\":\"C\"}]}";

    private static QuestionAnswer questionAnswer(String answerJson) {
        // A null answerJson leaves the answer key out of the JSON entirely.
        String json = "{\"question\":" + QUESTION + (answerJson == null ? "" : ",\"answer\":" + answerJson) + "}";
        return new Gson().fromJson(json, QuestionAnswer.class);
    }

    @Test
    public void aQuestionIsAnsweredByAnOptionOrAnOtherValue() {
        assertFalse(QuestionHelper.isQuestionAnswered(null));
        assertFalse(QuestionHelper.isQuestionAnswered(questionAnswer(null)));
        assertFalse(QuestionHelper.isQuestionAnswered(questionAnswer("{\"optionIds\":[]}")));
        // An empty otherValue still counts, so what matters is that the key is present, not what
        // it holds.
        assertTrue(QuestionHelper.isQuestionAnswered(questionAnswer("{\"optionIds\":[],\"otherValue\":\"\"}")));
        assertTrue(QuestionHelper.isQuestionAnswered(questionAnswer("{\"optionIds\":[2]}")));
    }

    @Test
    public void answerTagListsLabelsInTheQuestionsOrder() {
        // The ids [3,1] produce "A, C": labels follow the options' order, not the answer's order.
        assertEquals("A, C", QuestionHelper.getAnswersTagFromQuestion(questionAnswer("{\"optionIds\":[3,1]}")));
        // An answer with only otherValue gives an empty tag.
        assertEquals("", QuestionHelper.getAnswersTagFromQuestion(questionAnswer("{\"otherValue\":\"mine\"}")));
        assertEquals("", QuestionHelper.getAnswersTagFromQuestion(questionAnswer(null)));
    }
}
