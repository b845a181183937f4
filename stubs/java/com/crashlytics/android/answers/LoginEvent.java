// Stand-in for Answers' login event (com.crashlytics.android.answers.LoginEvent), which is not served.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent putMethod(String method) {
        return put("method", method);
    }

    public LoginEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
