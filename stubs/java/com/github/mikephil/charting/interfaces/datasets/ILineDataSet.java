/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A data set drawn as a line with a circle at each entry. */
public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawCircleHoleEnabled();
}
