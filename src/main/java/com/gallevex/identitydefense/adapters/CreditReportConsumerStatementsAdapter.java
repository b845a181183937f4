/*
 * Lists consumer statements from a credit report, one row per statement showing its type, reported
 * date and text. setConsumerAccounts replaces the list and refreshes the view. onCreateViewHolder
 * builds a row whose holder binds its three views through ButterKnife, and onBindViewHolder fills
 * them from the statement at that position. Type and text go through formatCreditReportInfoItem;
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
import com.gallevex.identitydefense.model.CreditReportConsumerStatementDetails;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CreditReportConsumerStatementsAdapter extends RecyclerView.Adapter<CreditReportConsumerStatementsAdapter.CreditReportConsumerStatementsViewHolder> {
    public List<CreditReportConsumerStatementDetails> consumerAccounts;

    public CreditReportConsumerStatementsAdapter() {
        // Starting with an empty list lets getItemCount answer zero before setConsumerAccounts is
        // called.
        this.consumerAccounts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return consumerAccounts.size();
    }

    public void setConsumerAccounts(List<CreditReportConsumerStatementDetails> consumerAccounts) {
        // The list is kept by reference, not copied; notifyDataSetChanged makes RecyclerView ask
        // for the count again and rebind the visible rows.
        this.consumerAccounts = consumerAccounts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CreditReportConsumerStatementsViewHolder holder, int position) {
        CreditReportConsumerStatementDetails account = consumerAccounts.get(position);
        holder.type.setText(FormattingUtil.formatCreditReportInfoItem(account.getStatementType()));
        // Only the reported date uses the date formatter; the type and statement text both use the
        // info formatter.
        holder.dateReported.setText(FormattingUtil.formatCreditReportDateItem(account.getDateReported()));
        holder.statement.setText(FormattingUtil.formatCreditReportInfoItem(account.getStatementText()));
    }

    @Override
    public CreditReportConsumerStatementsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The statements layout must hold tv_type, tv_date_reported and tv_statement, or binding
        // fails when the holder is built.
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_credit_report_consumer_statements_cell, parent, false);
        return new CreditReportConsumerStatementsViewHolder(view);
    }

    public class CreditReportConsumerStatementsViewHolder extends RecyclerView.ViewHolder {
        public CreditReportConsumerStatementsViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so the three fields below are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_type)
        public TextView type;
        @BindView(R.id.tv_date_reported)
        public TextView dateReported;
        @BindView(R.id.tv_statement)
        public TextView statement;
    }
}
