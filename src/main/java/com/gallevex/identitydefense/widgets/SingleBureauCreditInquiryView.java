/*
 * Shows a single credit bureau's name above a list of its inquiries. The constructors inflate the
 * bureau layout into this view, and onFinishInflate binds the name text and the RecyclerView for
 * callers to fill and give an adapter.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.R;

public class SingleBureauCreditInquiryView extends RelativeLayout {
    public TextView creditBureauNameTextView;
    public RecyclerView creditBureauRecyclerView;

    public SingleBureauCreditInquiryView(Context context) {
        super(context);
        initView(context);
    }
    public SingleBureauCreditInquiryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleBureauCreditInquiryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout's children are added under this view because it is passed as the root.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.layout_credit_bureau_inquiry, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        this.creditBureauNameTextView = this.findViewById(R.id.tv_credit_bureau_title_main);
        this.creditBureauRecyclerView = this.findViewById(R.id.rv_credit_bureau_inquiries);

    }

}
