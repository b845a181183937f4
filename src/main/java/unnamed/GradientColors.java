/*
 * Holds parallel arrays of gradient colours and stop positions, index for index. The list
 * constructor copies both lists; the two- and three-colour constructors space their stops evenly
 * from 0 to 1.
 */
package unnamed;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * The colors to be used for creating gradients.
 */
public final class GradientColors {

    public final int[] colors;
    public final float[] positions;

    public GradientColors(@NonNull List<Integer> colors, @NonNull List<Float> positions) {
        // The colour count sets both array sizes, so the positions list needs at least that many
        // entries: extras are ignored and fewer throw IndexOutOfBoundsException. A null element
        // fails on unboxing.
        final int colorsSize = colors.size();
        this.colors = new int[colorsSize];
        this.positions = new float[colorsSize];
        for (int i = 0; i < colorsSize; i++) {
            this.colors[i] = colors.get(i);
            this.positions[i] = positions.get(i);
        }
    }

    public GradientColors(@ColorInt int startColor, @ColorInt int endColor) {
        this.colors = new int[] {startColor, endColor};
        this.positions = new float[] {0, 1.0f};
    }

    public GradientColors(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
        this.colors = new int[] {startColor, centerColor, endColor};
        this.positions = new float[] {0f, 0.5f, 1.0f};
    }
}
