/*
 * Wires the six text views of a credit-inquiry row into the holder and releases them again. The
 * row has a label and a value view for each of company name, inquiry date and loan type, and the
 * constructor finds all six by id. unbind drops the target first, then clears all six fields, and
 * can run only once. The label views are bound here even though the adapter only writes the value
 * views.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditReportInquiriesAdapter$CreditInquiryViewHolder_ViewBinding implements Unbinder {
    public CreditReportInquiriesAdapter.CreditInquiryViewHolder target;

    @UiThread
    public CreditReportInquiriesAdapter$CreditInquiryViewHolder_ViewBinding(CreditReportInquiriesAdapter.CreditInquiryViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name as the description ButterKnife uses in its error when
        // the id is absent or the view is not a TextView.
        target.companyNameLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameLabelTextView'", TextView.class);
        target.companyNameValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_company_name_value, "field 'companyNameValueTextView'", TextView.class);
        target.inquiryDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_date, "field 'inquiryDateLabelTextView'", TextView.class);
        target.inquiryDateValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_date_value, "field 'inquiryDateValueTextView'", TextView.class);
        target.loanTypeLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_loan_type, "field 'loanTypeLabelTextView'", TextView.class);
        target.loanTypeValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_loan_type_value, "field 'loanTypeValueTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditReportInquiriesAdapter.CreditInquiryViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields are cleared, matching the six assigned in the constructor.
        target.companyNameLabelTextView = null;
        target.companyNameValueTextView = null;
        target.inquiryDateLabelTextView = null;
        target.inquiryDateValueTextView = null;
        target.loanTypeLabelTextView = null;
        target.loanTypeValueTextView = null;
    }
}
