// Stand-in for Answers' event base (com.crashlytics.android.answers), which is not served: keeps the
// attributes put on it.
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {

    public final Map<String, Object> attributes = new HashMap<>();

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }
}
