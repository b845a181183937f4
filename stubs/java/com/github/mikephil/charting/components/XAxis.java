/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.components;

/** The axis along the x values; labels can span several lines ("\n"). */
public class XAxis extends AxisBase {

    /**
     * Only two of MPAndroidChart's five positions exist here; TOP is the default in both.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mMultiLineLabel = false;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setMultiLineLabel(boolean multiLine) {
        mMultiLineLabel = multiLine;
    }

    public boolean isMultiLineLabel() {
        return mMultiLineLabel;
    }
}
