/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Entries drawn as a line in the set's colour, with a circle per entry. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private int[] mCircleColors;
    /**
     * MPAndroidChart defaults to a 2.5 dp line and an 8 dp circle radius, larger than the defaults
     * here.
     */
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled = false;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setCircleColors(int... colors) {
        mCircleColors = colors;
    }

    @Override
    public int getCircleColor(int index) {
        if (mCircleColors == null || mCircleColors.length == 0) {
            return getColor();
        }
        return mCircleColors[index % mCircleColors.length];
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }
}
