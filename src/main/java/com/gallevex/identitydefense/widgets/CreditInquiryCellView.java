/*
 * Holds one row for a credit inquiry. The constructors inflate the list-item layout into this
 * view, and onFinishInflate binds three label-and-value pairs, for company name, inquiry date and
 * loan type, into public fields that callers fill. The field names follow the layout ids, so
 * loantTypeValueTextView is the value beside the loan type label.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class CreditInquiryCellView extends RelativeLayout {


    public TextView companyNameLabelTextView, inquiryDateLabelTextView, loanTypeLabelTextView, companyNameValueTextView, inquiryDateValueTextView, loantTypeValueTextView;

    public CreditInquiryCellView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CreditInquiryCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CreditInquiryCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_credit_inquiry_cell, this);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the six text views are stored in fields; each holder layout is read into a local
        // within this method, and the fields stay null until this view is inflated from XML and
        // this method runs.
        LinearLayout companyNameHolder = (LinearLayout) findViewById(R.id.ll_type);
        companyNameLabelTextView = (TextView) findViewById(R.id.tv_company_name);
        companyNameValueTextView = (TextView) findViewById(R.id.tv_company_name_value);

        LinearLayout inquiryDateHolder = (LinearLayout) findViewById(R.id.ll_date_reported);
        inquiryDateLabelTextView = (TextView) findViewById(R.id.tv_inquiry_date);
        inquiryDateValueTextView = (TextView) findViewById(R.id.tv_inquiry_date_value);

        LinearLayout loanTypeHolder = (LinearLayout) findViewById(R.id.ll_statement);
        loanTypeLabelTextView = (TextView) findViewById(R.id.tv_loan_type);
        loantTypeValueTextView = (TextView) findViewById(R.id.tv_loan_type_value);
    }

}
