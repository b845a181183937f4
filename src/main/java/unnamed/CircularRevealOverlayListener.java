/*
 * Shows an overlay drawable on a circular-reveal widget only while one animation runs, setting it
 * at start and clearing it at end. The FabTransformationBehavior passed to the constructor is not
 * stored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Listener that sets the overlay drawable of a CircularRevealWidget while an animation runs.
 */
public class CircularRevealOverlayListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealWidget;
    public final Drawable overlayDrawable;

    public CircularRevealOverlayListener(FabTransformationBehavior fabTransformationBehavior,
                                  CircularRevealWidget revealWidget,
                                  Drawable overlayDrawable) {
        this.revealWidget = revealWidget;
        this.overlayDrawable = overlayDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so a cancelled animation clears the
        // overlay as well.
        revealWidget.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealWidget.setCircularRevealOverlayDrawable(overlayDrawable);
    }

}
