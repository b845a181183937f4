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

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and left/right value axes: draws grid lines, axis lines and labels,
 * then lets the subclass draw its data inside. Zoom, scale and drag settings are kept but the
 * stand-in neither zooms nor scrolls.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mPinchZoom, mDoubleTapToZoom = true, mScaleXEnabled = true, mScaleYEnabled = true;
    protected boolean mDragEnabled = true, mDrawGridBackground = false;
    /** The value ranges drawn last, used to map pixels back to x values. */
    protected float mXMin, mXMax, mYMin, mYMax;
    private final DecimalFormat mDefaultValueFormat = new DecimalFormat("#.#");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        // Stored only; the library then fills the content area with the grid background colour,
        // which drawChart here never does.
        mDrawGridBackground = enabled;
    }

    /** Room the data needs on each side of its x values (half a bar for bar charts). */
    protected abstract float getXPadding();

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        float span = mXMax - mXMin;
        return mViewPortHandler.contentLeft() + (x - mXMin) / span * mViewPortHandler.contentWidth();
    }

    protected float py(float y) {
        float span = mYMax - mYMin;
        return mViewPortHandler.contentBottom() - (y - mYMin) / span * mViewPortHandler.contentHeight();
    }

    private void computeRanges() {
        float pad = getXPadding();
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - pad;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + pad;
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        float dataRange = Math.abs(mData.getYMax() - mData.getYMin());
        if (dataRange == 0f) {
            dataRange = Math.max(1f, Math.abs(mData.getYMax()));
        }
        // Both value axes share this range from the left axis settings; the library gives the
        // right axis its own minimum, maximum and spacing from the data sets bound to it.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum()
                : mData.getYMin() - dataRange * mAxisLeft.getSpaceMin() / 100f;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum()
                : mData.getYMax() + dataRange * mAxisLeft.getSpaceMax() / 100f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    /** Label positions of the value axis: a round interval of at least the granularity. */
    private List<Float> yLabelValues() {
        float raw = (mYMax - mYMin) / mAxisLeft.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / magnitude;
        double interval = (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * magnitude;
        if (mAxisLeft.isGranularityEnabled()) {
            interval = Math.max(interval, mAxisLeft.getGranularity());
        }
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(mYMin / interval) * interval; v <= mYMax + interval * 1e-4; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private List<Float> xLabelValues() {
        // The step is the granularity, or 1, and the x label count is ignored; the library derives
        // the x interval from the label count, with granularity only as a lower bound.
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(mXMin / step) * step; v <= mXMax + step * 1e-4; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private String[] labelLines(String label) {
        if (label == null) {
            return new String[]{""};
        }
        return mXAxis.isMultiLineLabel() ? label.split("\n") : new String[]{label};
    }

    private void setTextPaint(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x) {
        float span = mViewPortHandler.contentWidth();
        if (span <= 0) {
            return null;
        }
        float xValue = mXMin + (x - mViewPortHandler.contentLeft()) / span * (mXMax - mXMin);
        Highlight best = null;
        float bestDistance = Math.max(0.5f, getXPadding());
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - xValue);
                if (distance <= bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    /** Formats one value with the data's formatter, or with up to one decimal without one. */
    protected String formatValue(IValueFormatter formatter, float value, Entry e, int dataSetIndex) {
        if (formatter == null) {
            return mDefaultValueFormat.format(value);
        }
        return formatter.getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
    }

    protected void drawValueText(Canvas canvas, String text, float x, float y, float textSizeDp) {
        if (text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(textSizeDp));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mTextPaint);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        List<Float> yValues = yLabelValues();
        List<Float> xValues = xLabelValues();

        // Room for the value labels at the side(s) and the x labels at the top or bottom.
        setTextPaint(mAxisLeft);
        float yLabelWidth = 0f;
        for (float v : yValues) {
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft)));
        }
        float halfText = mTextPaint.getTextSize() / 2f;
        setTextPaint(mXAxis);
        float lineHeight = mTextPaint.getFontSpacing();
        int lines = 1;
        for (float v : xValues) {
            lines = Math.max(lines, labelLines(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis)).length);
        }
        float xLabelHeight = mXAxis.isEnabled() ? lines * lineHeight + dp(4) : 0f;
        float side = yLabelWidth + dp(6);

        float left = getPaddingLeft() + dp(mExtraLeft) + (mAxisLeft.isEnabled() ? side : 0f);
        float right = getWidth() - getPaddingRight() - dp(mExtraRight) - (mAxisRight.isEnabled() ? side : 0f);
        // Any position other than BOTTOM is laid out as TOP; the library also places labels on
        // both sides or inside the content for BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + dp(mExtraTop) + (xAtBottom ? halfText : xLabelHeight);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottom) - (xAtBottom ? xLabelHeight : halfText);
        mViewPortHandler.setContentRect(left, top, right, bottom);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.7f));
        // Only the left axis draws grid lines and an axis line here; the right axis gets labels
        // alone, while the library draws its grid and axis line as well.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            for (float v : yValues) {
                canvas.drawLine(left, py(v), right, py(v), mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : xValues) {
                canvas.drawLine(px(v), top, px(v), bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            float y = xAtBottom ? bottom : top;
            canvas.drawLine(left, y, right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            canvas.drawLine(left, top, left, bottom, mPaint);
        }

        int save = canvas.save();
        canvas.clipRect(left, top - halfText * 4, right, bottom);
        drawData(canvas);
        canvas.restoreToCount(save);

        drawValueAxisLabels(canvas, mAxisLeft, yValues, left - dp(3), Paint.Align.RIGHT);
        drawValueAxisLabels(canvas, mAxisRight, yValues, right + dp(3), Paint.Align.LEFT);
        if (mXAxis.isEnabled()) {
            setTextPaint(mXAxis);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : xValues) {
                String[] labelLines = labelLines(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis));
                float y = xAtBottom ? bottom + dp(2) + lineHeight : top - dp(2) - (labelLines.length - 1) * lineHeight;
                for (String line : labelLines) {
                    canvas.drawText(line, px(v), y, mTextPaint);
                    y += lineHeight;
                }
            }
        }
    }

    private void drawValueAxisLabels(Canvas canvas, YAxis axis, List<Float> values, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        setTextPaint(axis);
        mTextPaint.setTextAlign(align);
        for (float v : values) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, py(v) + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }
}
