/*
 * Abstract drawing base for progress indicators that holds a spec and a drawing delegate and
 * leaves sizing and painting to subclasses. Subclasses report a preferred size and draw the track,
 * the indicator, and colored segments bounded by start and end fractions from 0 to 1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Base class with common drawing methods for a progress indicator.
 */
public abstract class IndicatorDrawable<S extends BaseProgressIndicatorSpec> {

    public S spec;

    /**
     * The constructor does not set this field, so it stays null until it is assigned.
     */
    public DrawingDelegate drawingDelegate;

    public IndicatorDrawable(S spec) {
        this.spec = spec;
    }

    public abstract int getPreferredHeight();

    public abstract int getPreferredWidth();

    public abstract void drawTrack(
            @NonNull Canvas canvas, @FloatRange(from = 0, to = 1) float trackThicknessFraction);

    public abstract void drawIndicator(@NonNull Canvas canvas, @NonNull Paint indicatorPaint);

    public abstract void drawIndicatorSegment(@NonNull Canvas canvas, @NonNull Paint indicatorPaint,
            @FloatRange(from = 0, to = 1) float startFraction,
            @FloatRange(from = 0, to = 1) float endFraction, @ColorInt int segmentColor);

}
