/*
 * Both methods are pure static functions of their arguments, and the private constructor keeps the
 * class from being instantiated.
 */
package unnamed;

/**
 * Padding a rounded rectangle needs around it for its shadow. The shadow falls lower than it
 * spreads sideways, so the vertical padding is 1.5 times the shadow size; with corner padding, the
 * part of the corner radius the rounding cuts off (1 - cos 45°) is added on each axis.
 */
public final class ShadowPaddingCalculator {
    /**
     * Kept as a double; each result is narrowed to float only after the whole sum.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));
    public static final float SHADOW_MULTIPLIER = 1.5f;

    private ShadowPaddingCalculator() {
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Example: shadow 4 and radius 10 give 4 × 1.5 + (1 − 0.7071) × 10 ≈ 8.93 here and 4 +
            // 2.93 ≈ 6.93 horizontally; without corner padding they are 6 and 4.
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }
}
