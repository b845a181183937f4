// Stand-in for Crashlytics' core kit (com.crashlytics.android.core.CrashlyticsCore), which is not served: only
// the builder the app calls. It records nothing.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
