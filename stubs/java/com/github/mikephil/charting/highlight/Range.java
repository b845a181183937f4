/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.highlight;

/** The span one segment of a stacked bar covers, from its bottom to its top. */
public final class Range {
    /**
     * Lacks the library Range's contains(), isLarger() and isSmaller() methods.
     */
    public final float from;
    public final float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
