/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Entries drawn as bars; segment i of a stacked bar uses getColor(i). */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    /**
     * Both values are only stored here; MPAndroidChart uses them for highlighted bars and for
     * legend entries.
     */
    private int mHighLightAlpha = 120;
    private String[] mStackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }
}
