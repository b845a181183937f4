/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the chart view that holds the plotted data (inside offsets and axis labels). */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }
}
