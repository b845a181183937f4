// Stand-in for Answers' sign-up event (com.crashlytics.android.answers.SignUpEvent), which is not served.
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent putMethod(String method) {
        return put("method", method);
    }

    public SignUpEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
