/*
 * Finishes the activity once the transition ends. Before finishing, it restores full opacity on
 * the view held in MaterialContainerTransformSharedElementCallback.a and clears that static
 * reference.
 */
package unnamed;

import android.app.Activity;
import android.transition.Transition;
import android.view.View;

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

import java.lang.ref.WeakReference;

public class ActivityTransitionFinisher extends TransitionListenerAdapter {

    public final Activity activity;

    public ActivityTransitionFinisher(MaterialContainerTransformSharedElementCallback callback,
                                      Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        WeakReference<View> capturedView = MaterialContainerTransformSharedElementCallback.a;
        if (capturedView != null) {
            View remainedView = capturedView.get();
            if (remainedView != null) {
                // The view's opacity is restored, and the reference cleared, only while the weakly
                // held view still exists.
                remainedView.setAlpha(1);
                MaterialContainerTransformSharedElementCallback.a = null;
            }
        }
        activity.finish();
        // Passing 0 and 0 right after finish() suppresses the default window animation, since the
        // transition has already played.
        activity.overridePendingTransition(0, 0);
    }
}
