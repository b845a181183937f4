/*
 * Checks BillingDetailsHelper's static parsing of payment answers without any screen. It covers
 * four cases: list markers stripped from messages, a flat backend error carried as the cause's
 * message, an error object wrapped under an error key, and a token read from its id key. Each call
 * stands alone, so the tests share no state and can run in any order.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gallevex.identitydefense.model.GenericError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingDetailsHelperTest {

    @Test
    public void recurlyMessagesLoseTheirListMarkersOnlyWhenBothArePresent() {
        // Both the bracket-quote opener and the quote-bracket closer must be present for anything
        // to be removed. The second case shows that text after the closer is dropped too. With the
        // closer missing, the third case gets its text back unchanged, as does plain text.
        assertEquals("number is invalid", BillingDetailsHelper.santizeRecurlyMessage("number [\"is invalid\"]"));
        assertEquals("number is invalid", BillingDetailsHelper.santizeRecurlyMessage("number [\"is invalid\"] and more"));
        assertEquals("number [\"is invalid", BillingDetailsHelper.santizeRecurlyMessage("number [\"is invalid"));
        assertEquals("plain text", BillingDetailsHelper.santizeRecurlyMessage("plain text"));
    }

    @Test
    public void backendErrorsAreFlatAndNeedACauseMessage() {
        GenericError flat = BillingDetailsHelper.parseError(
                new Exception("400", new Exception("{\"code\":\"invalid\",\"message\":\"year [\\\"is past\\\"]\"}")));
        assertEquals("invalid", flat.getCode());
        assertEquals("year is past", flat.getMessage());

        // A missing cause, an empty cause message and text that is not JSON each give null rather
        // than an error object.
        assertNull(BillingDetailsHelper.parseError(new Exception("400")));
        assertNull(BillingDetailsHelper.parseError(new Exception("400", new Exception(""))));
        assertNull(BillingDetailsHelper.parseErrorJson("not json"));
    }

    @Test
    public void recurlyErrorsAreWrappedInAnErrorObject() {
        JsonObject answer = JsonParser.parseString("{\"error\":{\"message\":\"card [\\\"declined\\\"]\"}}").getAsJsonObject();
        // The message inside the error object goes through the same list-marker stripping as the
        // flat case.
        assertEquals("card declined", BillingDetailsHelper.parseRecurlyError(answer).getMessage());
    }

    @Test
    public void recurlyTokenIsReadFromItsIdKey() {
        JsonObject answer = JsonParser.parseString("{\"id\":\"tok_123\",\"type\":\"credit_card\"}").getAsJsonObject();
        assertEquals("tok_123", BillingDetailsHelper.parseRecurlyToken(answer));
    }
}
