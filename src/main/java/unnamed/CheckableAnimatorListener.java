/*
 * When an animation ends, applies the owner's target checked state to its view and then starts the
 * owner's next animator, chaining one animation into the next.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CheckableAnimatorListener extends AnimatorListenerAdapter {

    public final CheckableController owner;

    public CheckableAnimatorListener(CheckableController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.checkableView.setChecked(owner.targetChecked);
        this.owner.nextAnimator.start();
    }
}
