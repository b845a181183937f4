/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/**
 * A bar made of stacked values. Its y is the sum of the values; each value covers a range that
 * starts where the one before it ended (from 0).
 */
public class BarEntry extends Entry {
    private final float[] yVals;
    private final Range[] ranges;

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.yVals = vals;
        this.ranges = new Range[vals == null ? 0 : vals.length];
        // Negative values stack on from where the previous value ended, whereas MPAndroidChart
        // stacks negatives downward from zero, apart from the positives.
        float bottom = 0f;
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = new Range(bottom, bottom + vals[i]);
            bottom += vals[i];
        }
    }

    private static float sum(float[] vals) {
        float total = 0f;
        if (vals != null) {
            for (float v : vals) {
                total += v;
            }
        }
        return total;
    }

    /** The stacked values, or null for a bar without any. */
    public float[] getYVals() {
        return yVals;
    }

    public Range[] getRanges() {
        return ranges;
    }
}
