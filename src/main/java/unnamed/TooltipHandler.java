/*
 * Shows a tooltip popup for an anchor view after a long click or after the pointer rests while
 * hovering. It removes the popup after a timeout, on hover exit or on detach. Two static fields
 * keep at most one handler waiting to show and one tooltip on screen across all handlers. Hover
 * moves arm a delayed showRunnable; show places a TooltipPopup inside the app window and posts
 * hideRunnable, and hide undoes that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.RestrictTo;
import androidx.appcompat.R;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewConfigurationCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TooltipHandler implements View.OnAttachStateChangeListener, View.OnLongClickListener, View.OnHoverListener {
    /**
     * Handler whose showRunnable is currently posted; it is changed only through
     * setPendingHandler, so the old runnable is removed first.
     */
    public static TooltipHandler pendingHandler = null;
    public static TooltipHandler visibleHandler = null;
    public final View anchorView;
    public final CharSequence text;
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            TooltipHandler.this.show(false);
        }
    };
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            TooltipHandler.this.hide();
        }
    };
    /**
     * Pointer position inside the anchor, or Integer.MAX_VALUE in both fields when no position is
     * known; show uses it to place the tooltip.
     */
    public int anchorX;
    public int anchorY;
    public final int hoverSlop;
    public TooltipPopup popup;
    /**
     * Records whether the current popup came from a long click; it selects the offset, the
     * placement order and the hide delay, and makes onHover ignore events.
     */
    public boolean fromTouch;

    public TooltipHandler(View anchorView, CharSequence text) {
        this.anchorView = anchorView;
        this.text = text;
        this.hoverSlop = ViewConfigurationCompat.getScaledHoverSlop(ViewConfiguration.get(this.anchorView.getContext()));
        this.resetAnchorPosition();
        // These replace any long-click or hover listener already set on the anchor view.
        this.anchorView.setOnLongClickListener(this);
        this.anchorView.setOnHoverListener(this);
    }

    /**
     * Cancels the previous pending handler's delayed show, then posts the new handler's
     * showRunnable after the long-press timeout; passing null only cancels.
     */
    public static void setPendingHandler(TooltipHandler handler) {
        if (pendingHandler != null) {
            pendingHandler.anchorView.removeCallbacks(pendingHandler.showRunnable);
        }

        pendingHandler = handler;
        if (pendingHandler != null) {
            pendingHandler.anchorView.postDelayed(pendingHandler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }

    }

    public void show(boolean fromTouch) {
        if (ViewCompat.isAttachedToWindow(this.anchorView)) {
            // Showing cancels any pending show, including this handler's own, and hides another
            // visible tooltip first.
            setPendingHandler((TooltipHandler) null);
            if (visibleHandler != null) {
                visibleHandler.hide();
            }

            visibleHandler = this;
            this.fromTouch = fromTouch;
            this.popup = new TooltipPopup(anchorView.getContext());
            TooltipPopup popup = this.popup;
            if (popup.isShowing()) {
                popup.hide();
            }
            popup.messageView.setText(text);
            WindowManager.LayoutParams params = popup.layoutParams;
            params.token = anchorView.getApplicationWindowToken();
            int preciseAnchorThreshold = popup.context.getResources()
                    .getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_threshold);
            // Horizontal anchor point: the pointer's x for wide views, or the view's middle for
            // views narrower than the precise-anchor threshold.
            int offsetX = anchorX;
            if (anchorView.getWidth() < preciseAnchorThreshold) {
                // Narrow anchors center the tooltip horizontally
                offsetX = anchorView.getWidth() / 2;
            }
            int offsetBelow;
            int offsetAbove;
            // Tall views place the tooltip around the pointer's y, pushed out by an extra offset;
            // short views use their own top and bottom edges.
            if (anchorView.getHeight() >= preciseAnchorThreshold) {
                int offsetExtra = popup.context.getResources()
                        .getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_extra_offset);
                offsetBelow = anchorY + offsetExtra;
                offsetAbove = anchorY - offsetExtra;
            } else {
                offsetBelow = anchorView.getHeight();
                offsetAbove = 0;
            }
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            int tooltipOffset = popup.context.getResources()
                    .getDimensionPixelOffset(fromTouch ? R.dimen.tooltip_y_offset_touch : R.dimen.tooltip_y_offset_non_touch);
            // Use the activity's decor view unless the root view belongs to an application window
            View appView = anchorView.getRootView();
            ViewGroup.LayoutParams rootParams = appView.getLayoutParams();
            if (!(rootParams instanceof WindowManager.LayoutParams)
                    || ((WindowManager.LayoutParams) rootParams).type != WindowManager.LayoutParams.TYPE_APPLICATION) {
                // If no Activity is found in the ContextWrapper chain, the root view stays in use.
                for (Context context = anchorView.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context)
                        .getBaseContext()) {
                    if (context instanceof Activity) {
                        appView = ((Activity) context).getWindow().getDecorView();
                        break;
                    }
                }
            }
            if (appView != null) {
                appView.getWindowVisibleDisplayFrame(popup.displayFrame);
                Rect displayFrame = popup.displayFrame;
                if (displayFrame.left < 0 && displayFrame.top < 0) {
                    // Fall back to the screen size minus the status bar
                    Resources resources = popup.context.getResources();
                    int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = statusBarId != 0 ? resources.getDimensionPixelSize(statusBarId) : 0;
                    DisplayMetrics metrics = resources.getDisplayMetrics();
                    popup.displayFrame.set(0, statusBarHeight, metrics.widthPixels, metrics.heightPixels);
                }
                appView.getLocationOnScreen(popup.appPosition);
                anchorView.getLocationOnScreen(popup.anchorPosition);
                int[] anchorPosition = popup.anchorPosition;
                int[] appPosition = popup.appPosition;
                // Converts the anchor's screen position into coordinates relative to the app view.
                anchorPosition[0] -= appPosition[0];
                anchorPosition[1] -= appPosition[1];
                // With CENTER_HORIZONTAL gravity, x is an offset from the app view's center: for
                // an app view 1080 wide, anchor left 100 and offsetX 50, x = 100 + 50 - 540 =
                // -390.
                params.x = anchorPosition[0] + offsetX - appView.getWidth() / 2;
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                popup.contentView.measure(spec, spec);
                int tooltipHeight = popup.contentView.getMeasuredHeight();
                int yAbove = anchorPosition[1] + offsetAbove - tooltipOffset - tooltipHeight;
                int yBelow = anchorPosition[1] + offsetBelow + tooltipOffset;
                // From touch, the tooltip goes above if its top stays at or below 0, else below;
                // otherwise it goes below when its bottom fits within the display frame height,
                // else above.
                if (fromTouch) {
                    if (yAbove >= 0) {
                        params.y = yAbove;
                    } else {
                        params.y = yBelow;
                    }
                } else if (tooltipHeight + yBelow <= popup.displayFrame.height()) {
                    params.y = yBelow;
                } else {
                    params.y = yAbove;
                }
            }
            ((WindowManager) popup.context.getSystemService(Context.WINDOW_SERVICE)).addView(popup.contentView, popup.layoutParams);
            // Watching attach state lets a detached anchor hide the tooltip; hide removes this
            // listener again.
            anchorView.addOnAttachStateChangeListener(this);
            long delay;
            // Touch tooltips stay 2500 ms. Otherwise the long-press timeout, already spent before
            // a hover show, is subtracted: from 3000 ms when the lowest bit of the window's system
            // UI visibility is set, else from 15000 ms. With a 500 ms timeout that leaves 2500 or
            // 14500 ms.
            if (fromTouch) {
                delay = 2500L;
            } else if ((ViewCompat.getWindowSystemUiVisibility(this.anchorView) & 1) == 1) {
                delay = 3000L - (long) ViewConfiguration.getLongPressTimeout();
            } else {
                delay = 15000L - (long) ViewConfiguration.getLongPressTimeout();
            }

            // Removing the old callback first keeps only one hide pending, so repeated shows
            // restart the timer.
            anchorView.removeCallbacks(hideRunnable);
            anchorView.postDelayed(hideRunnable, delay);
        }
    }

    public void hide() {
        // Only the visible handler tears down popup state, so calling hide on another handler
        // leaves the shown tooltip alone.
        if (visibleHandler == this) {
            visibleHandler = null;
            if (this.popup != null) {
                this.popup.hide();
                this.popup = null;
                this.resetAnchorPosition();
                anchorView.removeOnAttachStateChangeListener(this);
            }
        }

        if (pendingHandler == this) {
            setPendingHandler((TooltipHandler) null);
        }

        // The hide callback is removed on every call, whatever state this handler is in.
        anchorView.removeCallbacks(hideRunnable);
    }

    /**
     * Integer.MAX_VALUE marks an unknown position, so the next hover move at any non-negative
     * coordinate exceeds hoverSlop and counts as movement.
     */
    public final void resetAnchorPosition() {
        anchorX = Integer.MAX_VALUE;
        anchorY = Integer.MAX_VALUE;
    }

    @Override
    public boolean onLongClick(View v) {
        anchorX = v.getWidth() / 2;
        anchorY = v.getHeight() / 2;
        show(true);
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        // Hover events are ignored while a touch tooltip is showing or touch exploration is on;
        // every path returns false, so the events are never consumed.
        if (this.popup != null && this.fromTouch) {
            return false;
        } else {
            AccessibilityManager manager = (AccessibilityManager) anchorView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                return false;
            } else {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_HOVER_MOVE:
                        if (anchorView.isEnabled() && popup == null) {
                            int newAnchorX = (int) event.getX();
                            int newAnchorY = (int) event.getY();
                            boolean updatedAnchorPos = false;
                            // The pending show is re-armed only when the pointer moves more than
                            // hoverSlop from the last recorded point, so small jitter does not
                            // restart the delay.
                            if (Math.abs(newAnchorX - anchorX) > hoverSlop || Math.abs(newAnchorY - anchorY) > hoverSlop) {
                                anchorX = newAnchorX;
                                anchorY = newAnchorY;
                                updatedAnchorPos = true;
                            }

                            if (updatedAnchorPos) {
                                setPendingHandler(this);
                            }
                        }
                        break;
                    // Leaving the view forgets the position and removes both a pending and a
                    // visible tooltip of this handler.
                    case MotionEvent.ACTION_HOVER_EXIT:
                        resetAnchorPosition();
                        hide();
                }
                return false;
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        hide();
    }
}
