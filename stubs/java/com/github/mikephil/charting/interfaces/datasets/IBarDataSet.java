/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** A data set drawn as (stacked) bars; stack segment i is drawn in getColor(i). */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
