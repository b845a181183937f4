/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in never draws it. */
public class Legend extends ComponentBase {
}
