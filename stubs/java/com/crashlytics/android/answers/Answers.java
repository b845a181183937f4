// Stand-in for Answers (com.crashlytics.android.answers.Answers), which is not served: analytics events are
// accepted and recorded nowhere.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        // Never null here; the library returns the kit registered with Fabric instead.
        return INSTANCE;
    }

    public void logLogin(LoginEvent event) {
    }

    public void logSignUp(SignUpEvent event) {
    }
}
