/*
 * Shows one legend entry of a credit report. The constructors inflate the legend cell layout into
 * this view, and onFinishInflate binds the colored box text view, exposed as a public field for
 * callers to style or label.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

// Custom View
public class CreditReportLegendKeyCellView extends RelativeLayout{

    public TextView fillColorBoxTextView;

    public CreditReportLegendKeyCellView(Context context) {
        super(context);
        inflateLayout(context);
    }
    public CreditReportLegendKeyCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }
    public CreditReportLegendKeyCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_credit_report_legend_cell, this);
    }
    @Override
    public void onFinishInflate() {

        super.onFinishInflate();

        // The field is set only once the framework calls onFinishInflate after inflating this view
        // from XML; before that it is null.
        fillColorBoxTextView = (TextView) findViewById(R.id.fill_color_box_tv);

    }
}
