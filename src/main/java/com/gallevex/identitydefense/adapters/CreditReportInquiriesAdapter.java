/*
 * Lists credit inquiries from a credit report, one row per inquiry showing company name, inquiry
 * date and loan type. setInquiries replaces the list and refreshes the view. onCreateViewHolder
 * builds a row whose holder binds six views through ButterKnife, and onBindViewHolder writes the
 * three values into their value views. Names and loan types go through formatCreditReportInfoItem;
 * the date goes through formatCreditReportDateItem.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.CreditReportCreditInquiry;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class CreditReportInquiriesAdapter extends RecyclerView.Adapter<CreditReportInquiriesAdapter.CreditInquiryViewHolder> {
    /**
     * Starting with an empty list lets getItemCount answer zero before setInquiries is called.
     */
    public ArrayList<CreditReportCreditInquiry> inquiries = new ArrayList<>();

    /**
     * Returns the list the adapter holds itself, not a copy, so edits through it change the
     * adapter's data.
     */
    public ArrayList<CreditReportCreditInquiry> getInquiries() {
        return inquiries;
    }

    @Override
    public int getItemCount() {
        return inquiries.size();
    }

    public void setInquiries(ArrayList<CreditReportCreditInquiry> inquiries) {
        // The list is kept by reference; notifyDataSetChanged makes RecyclerView ask for the count
        // again and rebind the visible rows.
        this.inquiries = inquiries;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( CreditInquiryViewHolder holder, int position) {
        CreditReportCreditInquiry inquiry = inquiries.get(position);
        // Only the three value views are written here; the label views are bound but never set by
        // this adapter.
        holder.companyNameValueTextView.setText(FormattingUtil.formatCreditReportInfoItem(inquiry.getCreditorName()));
        // The inquiry date uses the date formatter, while the creditor name and loan type use the
        // info formatter.
        holder.inquiryDateValueTextView.setText(FormattingUtil.formatCreditReportDateItem(inquiry.getInquiryDate()));
        holder.loanTypeValueTextView.setText(FormattingUtil.formatCreditReportInfoItem(inquiry.getLoanType()));
    }

    @Override
    public CreditInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inquiry layout must hold all six ids bound in the holder, or binding fails when the
        // holder is built.
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_credit_inquiry_cell, parent, false);
        return new CreditInquiryViewHolder(view);
    }

    public class CreditInquiryViewHolder extends RecyclerView.ViewHolder {
        public CreditInquiryViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so all six fields below are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_company_name)
        public TextView companyNameLabelTextView;
        @BindView(R.id.tv_company_name_value)
        public TextView companyNameValueTextView;
        @BindView(R.id.tv_inquiry_date)
        public TextView inquiryDateLabelTextView;
        @BindView(R.id.tv_inquiry_date_value)
        public TextView inquiryDateValueTextView;
        @BindView(R.id.tv_loan_type)
        public TextView loanTypeLabelTextView;
        @BindView(R.id.tv_loan_type_value)
        public TextView loanTypeValueTextView;
    }
}
