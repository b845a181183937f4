/*
 * Unit tests of LoginErrorHelper's parsing of server error bodies, which it reads from the message
 * of the given exception's cause. One helper turns a list of field errors into sentences, and the
 * other takes the message of a single error. Anything it cannot parse, or an exception with no
 * cause, gives an empty string.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginErrorHelperTest {

    private static Throwable withBody(String json) {
        // The JSON goes into the cause's message, and the outer message holds only the status
        // text.
        return new Exception("400", new Exception(json));
    }

    @Test
    public void fieldErrorsBecomeSentencesNamedAfterTheirProperty() {
        // An entry counts only if it has both a property and a braced part. The property is
        // capitalised, followed by the text inside the braces and a full stop, with no space
        // between entries. Here only email and name qualify: password has no braces and the third
        // entry has no property.
        String body = "[{\"property\":\"email\",\"message\":\"x {must not be blank}\"},"
                + "{\"property\":\"password\",\"message\":\"no braces\"},"
                + "{\"message\":\"y {no property}\"},"
                + "{\"property\":\"name\",\"message\":\"{too long}\"}]";
        assertEquals("Email must not be blank.Name too long.", LoginErrorHelper.getStringErrorFromLoginError(withBody(body)));
        assertEquals("", LoginErrorHelper.getStringErrorFromLoginError(withBody("{\"not\":\"a list\"}")));
        // A body that is not a list, and an exception with no cause, both give an empty string
        // instead of throwing.
        assertEquals("", LoginErrorHelper.getStringErrorFromLoginError(new Exception("400")));
    }

    @Test
    public void aSingleErrorGivesItsMessageOrNothing() {
        assertEquals("Account locked", LoginErrorHelper.getStringErrorFromSingleLoginError(withBody("{\"message\":\"Account locked\"}")));
        // An empty message and a missing cause both give an empty string.
        assertEquals("", LoginErrorHelper.getStringErrorFromSingleLoginError(withBody("{\"message\":\"\"}")));
        assertEquals("", LoginErrorHelper.getStringErrorFromSingleLoginError(new Exception("403")));
    }
}
