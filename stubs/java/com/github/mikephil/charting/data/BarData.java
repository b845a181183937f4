/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Data of a BarChart; the bar width is in x units. */
public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
