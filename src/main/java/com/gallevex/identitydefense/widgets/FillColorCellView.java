/*
 * Builds a small cell entirely in code. The cell is a 50 by 25 dp box, with a month label under it
 * and a date label under that, all inside an inner RelativeLayout with 5 dp margins. Every
 * constructor runs initLayout once after super, so the three public TextViews exist as soon as the
 * view is constructed, and callers fill in text and colours directly. Vertical placement rests
 * only on BELOW rules that chain each label to an id generated while the cell is built.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

public class FillColorCellView extends RelativeLayout {

    public TextView fillColorBoxTextView;
    public TextView dateTextView;
    public TextView monthTextView;
    public RelativeLayout outerLayout;

    public FillColorCellView(Context context) {
        super(context);
        initLayout(context);
    }

    public final void initLayout(Context context) {

        outerLayout = new RelativeLayout(context);
        LayoutParams mainLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        //Margin is 5 DP
        int marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // Both margins convert the same 5 dp. applyDimension yields pixels as a float and the int
        // cast truncates, so at density 1.5 this gives 7 px rather than 7.5.
        int verticalMarginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        mainLayoutParams.setMargins(marginInDp, verticalMarginInDp, marginInDp, verticalMarginInDp);
        outerLayout.setLayoutParams(mainLayoutParams);

        //Fill Color Box

        fillColorBoxTextView = new TextView(context);
        // The box is fixed at 50 dp wide and 25 dp tall, and the same width is reused for both
        // labels so the three rows line up in one column.
        int heightInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        int widthInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int paddingInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        LayoutParams fillColorBoxTextViewLayoutParams = new LayoutParams(widthInDp, heightInDp);
        fillColorBoxTextView.setLayoutParams(fillColorBoxTextViewLayoutParams);
        // The month label's BELOW rule refers to the box by this id, so without it the label could
        // not anchor and would sit at the top of the layout over the box.
        int id = generateViewId();
        fillColorBoxTextView.setId(id);
        fillColorBoxTextView.setGravity(15);
        fillColorBoxTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        fillColorBoxTextView.setPadding(paddingInDp, paddingInDp, paddingInDp, paddingInDp);

        outerLayout.addView(fillColorBoxTextView);

        //Month
        monthTextView = new TextView(context);
        LayoutParams monthTextViewLayoutParams = new LayoutParams(widthInDp, LayoutParams.WRAP_CONTENT);
        int monthViewId = generateViewId();
        monthTextView.setId(monthViewId);
        monthTextViewLayoutParams.addRule(RelativeLayout.BELOW, id);
        monthTextView.setLayoutParams(monthTextViewLayoutParams);
        monthTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Colours are resolved through AppEntry.getContext() rather than the constructor's
        // context, so they come from that context's resources.
        monthTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.text_nav_black));

        outerLayout.addView(monthTextView);

        //Date
        dateTextView = new TextView(context);
        LayoutParams dateLayoutParams = new LayoutParams(widthInDp, LayoutParams.WRAP_CONTENT);
        int dateViewId = generateViewId();
        dateTextView.setId(dateViewId);
        // Anchoring to the month label rather than the box is what stacks the date under the month
        // instead of beside it.
        dateLayoutParams.addRule(RelativeLayout.BELOW, monthViewId);
        dateTextView.setLayoutParams(dateLayoutParams);
        dateTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        dateTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.text_nav_black));

        outerLayout.addView(dateTextView);

        // Only the inner layout is added to this view, so the margins set on it offset the whole
        // cell inside this view.
        addView(outerLayout);
    }

    public FillColorCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public FillColorCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }
}
