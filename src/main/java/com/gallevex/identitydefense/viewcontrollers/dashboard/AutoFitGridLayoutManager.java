/*
 * A grid layout manager that picks its span count by dividing the available width (or height when
 * horizontal) by a fixed column width. setColumnWidth marks the count stale only when the width
 * actually changes, and onLayoutChildren recalculates it once before delegating the layout.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public int columnWidth;
    public boolean needsRecalculation = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth)
    {
        super(context, 1);
        this.setColumnWidth(columnWidth);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        if (needsRecalculation && columnWidth > 0)
        {
            int totalSpace;
            if (getOrientation() == RecyclerView.VERTICAL)
            {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            }
            else
            {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Integer division floors the count, with at least one span: 1080 px of space and 300
            // px columns give 3 spans, and 250 px of space gives 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            needsRecalculation = false;
        }

        super.onLayoutChildren(recycler, state);
    }

    public void setColumnWidth(int newColumnWidth)
    {
        // Zero, negative and unchanged widths are ignored and trigger no recalculation.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth)
        {
            columnWidth = newColumnWidth;
            needsRecalculation = true;
        }
    }
}
