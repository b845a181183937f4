/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.components;

/** A value axis at the left or right of the chart. */
public class YAxis extends AxisBase {
}
