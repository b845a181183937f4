/*
 * Animator listener for a hide animation on a VisibilityController's view. On start it makes the
 * view visible, sets the controller's animState to 1 and records this animator. On end it resets
 * that state. Unless the animation was canceled, it then sets the view to GONE or INVISIBLE and
 * notifies the hidden listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {
   public boolean canceled;
   public final boolean gone;
   public final VisibilityController owner;
   public final VisibilityController.OnHiddenListener listener;

   public VisibilityAnimatorListener(VisibilityController controller, boolean hideOnEnd, VisibilityController.OnHiddenListener listener) {
      this.owner = controller;
      this.gone = hideOnEnd;
      this.listener = listener;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      this.canceled = true;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.owner.animState = 0;
      this.owner.currentAnimator = null;
      if (!this.canceled) {
         // 8 is View.GONE and 4 is View.INVISIBLE, chosen by the gone flag.
         this.owner.view.internalSetVisibility(this.gone ? 8 : 4, this.gone);
         if (this.listener != null) {
            // Requires the listener to be a ForwardingHiddenListener, whose inner listener is
            // called with its target.
            ForwardingHiddenListener forwarding = (ForwardingHiddenListener) this.listener;
            forwarding.listener.onHidden(forwarding.target);
         }
      }

   }

   @Override
   public void onAnimationStart(Animator animation) {
      this.owner.view.internalSetVisibility(0, this.gone);
      this.owner.animState = 1;
      this.owner.currentAnimator = animation;
      // Resets the flag so that a restarted animation is not left marked as canceled from an
      // earlier run.
      this.canceled = false;
   }
}
