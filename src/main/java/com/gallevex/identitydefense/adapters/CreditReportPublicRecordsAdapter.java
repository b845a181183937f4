/*
 * Shows a list of court cases in a RecyclerView, one row of seven text fields per case.
 * setPublicRecords swaps the whole list and redraws; getItemCount and onBindViewHolder read that
 * same list by position. onCreateViewHolder inflates one row layout, and the holder binds that
 * row's views in its constructor.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.CreditReportCourtCase;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CreditReportPublicRecordsAdapter extends RecyclerView.Adapter<CreditReportPublicRecordsAdapter.CreditReportPublicRecordsViewHolder> {

    /**
     * member fields
     */
    public List<CreditReportCourtCase> publicRecords = new ArrayList<>();

    @Override
    public int getItemCount() {
        // The row count comes straight from the current list, so changes made to the public list
        // without a notify call are not redrawn.
        return publicRecords.size();
    }

    public void setPublicRecords(List<CreditReportCourtCase> publicRecords) {
        // The caller's list is kept by reference, so later edits to it show only after another
        // notify.
        this.publicRecords = publicRecords;
        // Rebinds every visible row, since no finer change information is passed in.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CreditReportPublicRecordsViewHolder holder, int position) {
        // position lies in 0..getItemCount()-1, because RecyclerView binds only rows it has
        // counted.
        CreditReportCourtCase publicRecord = publicRecords.get(position);
        holder.creditorType.setText(FormattingUtil.formatCreditReportInfoItem(publicRecord.getType()));
        holder.courtName.setText(FormattingUtil.formatCreditReportInfoItem(publicRecord.getCourtName()));
        holder.docketNumber.setText(FormattingUtil.formatCreditReportInfoItem(publicRecord.getCaseNumber()));
        holder.plaintiff.setText(FormattingUtil.formatCreditReportInfoItem(publicRecord.getPlaintiff()));
        holder.ownership.setText(FormattingUtil.formatCreditReportInfoItem(publicRecord.getOwnership()));
        // The filing date reads getDateReported and goes through the date formatter; every other
        // field goes through the general info formatter.
        holder.filingDate.setText(FormattingUtil.formatCreditReportDateItem(publicRecord.getDateReported()));
        holder.balanceAmount.setText(FormattingUtil.formatCreditReportInfoItem(publicRecord.getAmount()));
    }

    @Override
    public CreditReportPublicRecordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false argument keeps the row detached, since RecyclerView adds the returned row to
        // its parent itself.
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_credit_report_public_records_cell, parent, false);
        return new CreditReportPublicRecordsViewHolder(view);
    }

    /**
     * Inner holder whose seven fields are set by ButterKnife.bind in its constructor from the ids
     * in the annotations, so they are ready before any onBindViewHolder uses them.
     */
    public class CreditReportPublicRecordsViewHolder extends RecyclerView.ViewHolder{
        
        @BindView(R.id.tv_creditor_type)
        public TextView creditorType;
        @BindView(R.id.tv_court_name)
        public TextView courtName;
        @BindView(R.id.tv_docket_number)
        public TextView docketNumber;
        @BindView(R.id.tv_plantiff)
        public TextView plaintiff;
        @BindView(R.id.tv_ownership)
        public TextView ownership;
        @BindView(R.id.tv_filing_date)
        public TextView filingDate;
        @BindView(R.id.tv_balance_amount)
        public TextView balanceAmount;

        public CreditReportPublicRecordsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
