/*
 * Drives the bar from an animator: at start it calls animateContentIn(70, 180) on the bar's a_15,
 * and at end it calls the bar's b_3.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public BottomBarAnimatorListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.b_3();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.a_15.animateContentIn(70, 180);
    }
}
