/*
 * Animator listener that finishes a fragment's transition once the animation ends. It ends the
 * container's view transition for the animated view, reads the Animator from fragment.a_13() and
 * then passes null to fragment.a. It notifies the completion callback, cast to FragmentManager$d,
 * only when an animator was present and the view is no longer a child of the container.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$d;

public class FragmentTransitionEndListener extends AnimatorListenerAdapter {
    public final Fragment fragment;
    public final ViewGroup container;
    public final View transitioningView;
    public final FragmentTransitionHelper.TransitionCompletionCallback completionCallback;
    public final CancellationSignal cancellationSignal;


    public FragmentTransitionEndListener(ViewGroup container, View transitioningView, Fragment fragment,
                                         FragmentTransitionHelper.TransitionCompletionCallback completionCallback,
                                         CancellationSignal cancellationSignal) {
        this.container = container;
        this.transitioningView = transitioningView;
        this.fragment = fragment;
        this.completionCallback = completionCallback;
        this.cancellationSignal = cancellationSignal;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // endViewTransition must come first so that a removal waiting on the animation can finish;
        // the indexOfChild check below depends on that.
        container.endViewTransition(transitioningView);
        Animator existingAnimator = fragment.a_13();
        fragment.a((Animator) null);
        // A null animator or a view still attached means no callback is made.
        if (existingAnimator != null && container.indexOfChild(transitioningView) < 0) {
            ((FragmentManager$d) completionCallback).a(fragment, cancellationSignal);
        }
    }
}
