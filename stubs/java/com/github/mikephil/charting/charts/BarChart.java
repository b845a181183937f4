/*
 * Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting, served only by JitPack): the
 * subset of its API the app calls, written from the callers. A chart keeps its data and draws it
 * plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a bar of the data's bar width; the values of a stacked entry are drawn on
 * top of each other from 0, segment i in the data set's getColor(i).
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBar = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        // Stored only, so a touch never highlights a whole stack, as the library does when this is
        // on.
        mHighlightFullBar = enabled;
    }

    /** With fit bars on, the x range ends half a bar beyond the outer entries. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected float getXPadding() {
        // Without fit bars the range still gets 0.5 on each side; the library then ends it at the
        // outer entries' x values, cutting the edge bars in half.
        return mFitBars ? mData.getBarWidth() / 2f : 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(0x22000000);
                    canvas.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), mPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    vals = new float[]{e.getY()};
                }
                // All segments stack from 0 in order, negatives included; the library stacks
                // negative values downward apart from positive ones.
                float bottom = 0f;
                for (int j = 0; j < vals.length; j++) {
                    float top = bottom + vals[j];
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(e.getYVals() == null ? i : j));
                    canvas.drawRect(left, py(top), right, py(bottom), mPaint);
                    if (set.isDrawValuesEnabled()) {
                        String text = formatValue(mData.getValueFormatter(), vals[j], e, s);
                        boolean above = mDrawValueAboveBar && j == vals.length - 1;
                        float y = above ? py(top) - dp(3) : (py(top) + py(bottom)) / 2f + dp(3);
                        drawValueText(canvas, text, (left + right) / 2f, y, set.getValueTextSize());
                    }
                    bottom = top;
                }
            }
        }
    }
}
