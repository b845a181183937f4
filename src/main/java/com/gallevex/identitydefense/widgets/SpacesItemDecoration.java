/*
 * Adds a fixed pixel gap around RecyclerView items, with a switch per side and two more that leave
 * the outer edges of the first or last item bare. getItemOffsets applies the same spacing to every
 * side that passes its check; left and top depend on the first item, right and bottom on the last.
 */
package com.gallevex.identitydefense.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    /**
     * All flags default to true, so the one-argument constructor spaces every side of every item.
     */
    public boolean includeLeft = true;
    public boolean includeRight = true;
    public boolean includeBottom = true;
    public boolean includeTop = true;
    public boolean includeLast = true;
    public boolean includeFirst = true;


    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacesItemDecoration(int spacing, boolean includeLeft, boolean includeRight, boolean includeBottom, boolean includeTop,  boolean includeFirst, boolean includeLast) {
        this.spacing = spacing;
        this.includeLeft = includeLeft;
        this.includeRight = includeRight;
        this.includeBottom = includeBottom;
        this.includeTop = includeTop;
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildLayoutPosition(view);
        // Index of the last item; with no items it is -1, so no position matches it.
        int tot = state.getItemCount() - 1;

        // With three items and includeFirst false, item 0 gets no left gap and items 1 and 2 get
        // spacing.
        if (this.includeLeft && (this.includeFirst || count != 0)) {
            outRect.left = spacing;
        }

        // The last item gets a right gap only if includeLast is set; others always get one when
        // includeRight is on.
        if (this.includeRight && (this.includeLast || count != tot)) {
            outRect.right = spacing;
        }

        if (this.includeBottom && (this.includeLast || count != tot)) {
            outRect.bottom = spacing;
        }

        if (this.includeTop && (this.includeFirst || count != 0)) {
            outRect.top = spacing;
        }
    }
}
