/*
 * Shows one payment-history cell: a title, a no-report message and a grid. Each constructor
 * inflates the cell layout into this view, and onFinishInflate binds the three public fields for
 * callers to fill.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.gallevex.identitydefense.R;

public class PaymentHistoryView extends RelativeLayout {
    public TextView titleTextView;
    public TextView noReportTextView;
    public GridLayout paymentHistoryGrid;

    public PaymentHistoryView(Context context) {
        super(context);
        initView(context);
    }
    public PaymentHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Passing this as root attaches the layout's views as children of this view.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.list_item_payment_history_cell, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleTextView = this.findViewById(R.id.title_tv);
        noReportTextView = this.findViewById(R.id.no_report_tv);
        paymentHistoryGrid = this.findViewById(R.id.payment_history_grid);
    }
}
