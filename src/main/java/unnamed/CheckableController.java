/*
 * Holds a checkable view together with the checked state it should reach and the animator to run
 * once it has changed; both of those are set after construction.
 */
package unnamed;

import android.animation.Animator;
import android.widget.Checkable;

/**
 * A checkable view, the state it animates to and the animator that runs after the change.
 */
public class CheckableController {
    public final Checkable checkableView;
    public boolean targetChecked;
    public Animator nextAnimator;

    public CheckableController(Checkable checkableView) {
        this.checkableView = checkableView;
    }
}
