/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Data of a LineChart. */
public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
