/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Text drawn for a label of an axis. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
