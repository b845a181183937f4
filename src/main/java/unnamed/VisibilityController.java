/*
 * Holds the state that the button's show and hide animations work from. The constructor sets only
 * the view, so animState starts at 0 and currentAnimator at null.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.internal.VisibilityAwareImageButton;

/**
 * Shows and hides a button with animations: the running animator and its state (0 none, 1 hiding).
 */
public class VisibilityController {

    /**
     * Told when a hide animation has finished.
     */
    public interface OnHiddenListener {
        void onHidden();
    }

    public final VisibilityAwareImageButton view;
    public int animState;
    public Animator currentAnimator;

    public VisibilityController(VisibilityAwareImageButton view) {
        this.view = view;
    }
}
