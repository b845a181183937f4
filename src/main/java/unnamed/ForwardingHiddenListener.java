/*
 * Adapts a no-argument hide callback to the button listener's onHidden, which takes the button as
 * its argument.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Passes the end of a hide on to a button's visibility listener, naming the button.
 */
public class ForwardingHiddenListener implements VisibilityController.OnHiddenListener {
    public final FloatingActionButton.OnVisibilityChangedListener listener;
    public final FloatingActionButton target;

    public ForwardingHiddenListener(FloatingActionButton.OnVisibilityChangedListener listener, FloatingActionButton target) {
        this.listener = listener;
        this.target = target;
    }

    @Override
    public void onHidden() {
        // The listener receives the button given at construction, so it learns which button
        // finished hiding.
        listener.onHidden(target);
    }
}
