/*
 * If the fragment's a_12 returns a view, it calls the fragment's a with a null View and then calls
 * clearAnimation on that view; afterwards it always calls a with a null Animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

public class CancelAnimationListener implements CancellationSignal.OnCancelListener {
    public final Fragment fragment;

    public CancelAnimationListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (this.fragment.a_12() != null) {
            View animatingView = this.fragment.a_12();
            this.fragment.a((View) null);
            animatingView.clearAnimation();
        }

        this.fragment.a((Animator) null);
    }
}
