/*
 * Animates a tab indicator from one tab to another by moving its two edges on different easing
 * curves, so it stretches while travelling and then shrinks onto the target. The leading edge
 * follows a sine curve and moves fast at first. The trailing edge follows easeInSine and starts
 * slowly. Only left and right change; top and bottom keep the drawable's current bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

public class ArcTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float offset,
            @NonNull Drawable indicator) {
        RectF startBounds = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, endTitle);
        float left;
        float right;
        // Direction comes from the left edges; equal left edges take the "moving left" branch.
        if (startBounds.left < endBounds.left) {
            // Moving right.
            left = easeInSine(offset);
            // At offset 0.5 the leading right edge uses sin(π/4) ≈ 0.707 and the trailing left
            // edge uses about 0.293. The right edge has covered 70.7% of its distance while the
            // left has covered only 29.3%.
            right = (float) Math.sin(offset * Math.PI / 2);
        } else {
            // Moving left.
            left = (float) Math.sin(offset * Math.PI / 2);
            right = easeInSine(offset);
        }
        // Bounds are cast to int before lerp, so fractional pixel edges are truncated.
        int finalLeft = AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, left);
        int finalRight = AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, right);
        indicator.setBounds(
                finalLeft,
                indicator.getBounds().top,
                finalRight,
                indicator.getBounds().bottom);
    }

    /**
     * Maps 0 to 0 and 1 to 1 but starts slowly: 0.5 gives 1 − cos(π/4) ≈ 0.293.
     */
    public static float easeInSine(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (float) (1 - Math.cos(value * Math.PI / 2));
    }
}
