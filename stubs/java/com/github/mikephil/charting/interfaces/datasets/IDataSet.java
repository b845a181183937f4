/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A labelled list of entries with its colours and value text settings. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    float getValueTextSize();
}
