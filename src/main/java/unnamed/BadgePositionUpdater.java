/*
 * Deferred task that recomputes a badge's coordinates from its anchor view and the frame layout
 * holding it when posted and run.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

/**
 * Task to update badge coordinates.
 */
public class BadgePositionUpdater implements Runnable {
  /**
   * All three references are captured at construction and read only when run() executes.
   */
  public final BadgeDrawable badge;
  public final View anchor;
  public final FrameLayout container;

  public BadgePositionUpdater(BadgeDrawable badge, View anchor, FrameLayout container) {
    this.badge = badge;
    this.anchor = anchor;
    this.container = container;
  }

  @Override
  public void run() {
    badge.updateBadgeCoordinates(anchor, container);
  }
}
