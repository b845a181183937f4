/*
 * Subclasses supply the movement in updateIndicatorForOffset; the static helper gives them a tab's
 * bounds to move from and to.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves a tab layout's selection indicator between two tabs as the layout scrolls.
 */
public abstract class TabIndicatorInterpolator {

    /**
     * The bounds of a tab within its tab layout; empty for no tab.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        // These are the tab's left, top, right and bottom as laid out in its parent; a null tab
        // instead gives a 0×0 rect at the origin.
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Sets the indicator's bounds for the scroll offset (0 to 1) from startTitle to endTitle.
     */
    public abstract void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator);
}
