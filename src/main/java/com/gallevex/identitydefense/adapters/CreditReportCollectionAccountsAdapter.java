/*
 * Lists collection accounts from a credit report, one row per account with eleven values.
 * setCollectionsAccounts replaces the list and refreshes the view. onCreateViewHolder builds a row
 * from the collection-accounts layout, and its holder binds the text views through ButterKnife.
 * onBindViewHolder then copies the account's values into those views. Text values pass through
 * FormattingUtil.formatCreditReportInfoItem and the three dates through formatCreditReportDateItem
 * before display.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.CreditReportCollectionsCreditAccount;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CreditReportCollectionAccountsAdapter extends RecyclerView.Adapter<CreditReportCollectionAccountsAdapter.CreditReportCollectionAccountsViewHolder > {
    public List<CreditReportCollectionsCreditAccount> accounts;

    public CreditReportCollectionAccountsAdapter() {
        // Starting with an empty list lets getItemCount answer zero before any data arrives.
        this.accounts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setCollectionsAccounts(List<CreditReportCollectionsCreditAccount> accounts) {
        // The passed list is kept as is, not copied; notifyDataSetChanged makes RecyclerView ask
        // for the count again and rebind the visible rows.
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CreditReportCollectionAccountsViewHolder holder, int position) {
        CreditReportCollectionsCreditAccount account = accounts.get(position);
        // The collector view shows the account's agency name.
        holder.collector.setText(FormattingUtil.formatCreditReportInfoItem(account.getAgencyName()));
        holder.originalCreditor.setText(FormattingUtil.formatCreditReportInfoItem(account.getOriginalCreditorName()));
        holder.accountType.setText(FormattingUtil.formatCreditReportInfoItem(account.getAccountType()));
        holder.accountNumber.setText(FormattingUtil.formatCreditReportInfoItem(account.getAccountNumber()));
        holder.ownership.setText(FormattingUtil.formatCreditReportInfoItem(account.getOwnership()));
        // Three fields use the date formatter (opened, reported and status dates); the other eight
        // use the info formatter.
        holder.dateOpen.setText(FormattingUtil.formatCreditReportDateItem(account.getAccountDateOpen()));
        // balanceDate is filled from the account's reported date, not from a separate balance
        // date.
        holder.balanceDate.setText(FormattingUtil.formatCreditReportDateItem(account.getAccountDateReported()));
        // The balance amount goes through the same info formatter as the text fields, with no
        // separate number format.
        holder.balanceAmount.setText(FormattingUtil.formatCreditReportInfoItem(account.getAccountBalance()));
        holder.dateOfStatus.setText(FormattingUtil.formatCreditReportDateItem(account.getAccountDateStatus()));
        holder.status.setText(FormattingUtil.formatCreditReportInfoItem(account.getAccountStatus()));
        holder.comment.setText(FormattingUtil.formatCreditReportInfoItem(account.getComment()));
    }

    @Override
    public CreditReportCollectionAccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout must contain all eleven ids bound below, or ButterKnife's lookup fails
        // when the holder is built.
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_credit_report_collection_accounts_cell, parent, false);
        return new CreditReportCollectionAccountsViewHolder(view);
    }

    public class CreditReportCollectionAccountsViewHolder extends RecyclerView.ViewHolder {
        public CreditReportCollectionAccountsViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field below is set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_collector)
        public TextView collector;
        @BindView(R.id.tv_original_creditor)
        public TextView originalCreditor;
        @BindView(R.id.tv_account_type)
        public TextView accountType;
        @BindView(R.id.tv_account_number)
        public TextView accountNumber;
        @BindView(R.id.tv_ownership)
        public TextView ownership;
        @BindView(R.id.tv_date_open)
        public TextView dateOpen;
        @BindView(R.id.tv_balance_date)
        public TextView balanceDate;
        @BindView(R.id.tv_balance_amount)
        public TextView balanceAmount;
        @BindView(R.id.tv_date_of_status)
        public TextView dateOfStatus;
        @BindView(R.id.tv_status)
        public TextView status;
        @BindView(R.id.tv_comment)
        public TextView comment;
    }
}
