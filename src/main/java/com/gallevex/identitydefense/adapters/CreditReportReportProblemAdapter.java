/*
 * Lists creditors for a report-problem screen, one row each with name, address, phone and a bureau
 * string. setCreditors replaces the list and the shared bureau together, then redraws.
 * onBindViewHolder reads the row's creditor by position and writes the same bureau into every row.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.CreditReportCreditor;
import com.gallevex.identitydefense.model.CreditReportCreditorAddress;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CreditReportReportProblemAdapter extends RecyclerView.Adapter<CreditReportReportProblemAdapter.CreditReportReportProblemViewHolder> {

    /**
     * member fields
     */
    public String bureau;
    /**
     * Rows are counted and read by position from this list; it stays empty until setCreditors is
     * called.
     */
    public List<CreditReportCreditor> creditors = new ArrayList<>();

    @Override
    public int getItemCount() {
        return creditors.size();
    }

    /**
     * Both fields are set before the notify, so the redraw sees the new bureau as well as the new
     * list.
     */
    public void setCreditors(List<CreditReportCreditor> creditors, String bureau) {
        this.creditors = creditors;
        this.bureau = bureau;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CreditReportReportProblemViewHolder holder, int position) {
        CreditReportCreditor creditor = creditors.get(position);

        String creditorName = creditor.getCreditorName();
        holder.creditorNameLabelTextView.setText(FormattingUtil.formatCreditReportInfoItem(creditorName));

        CreditReportCreditorAddress creditorAddress = creditor.getCreditorAddress();
        // The whole address object is handed to the formatter, which returns the single string
        // shown in the address view.
        String formattedAddress = FormattingUtil.formatCreditReportCreditorAddressItem(creditorAddress);
        holder.addressValueTextView.setText(formattedAddress);

        // When no phone is present, the row shows the no-information resource text instead of a
        // formatted number.
        if (creditor.getCreditorPhone() == null) {
            ExceptionChecker.setTextFromResource(R.string.credit_report_no_information_reported,
                    holder.telephoneDateLabelTextView);
        } else {
            holder.telephoneDateLabelTextView.setText(FormattingUtil.formatPhoneNumber(creditor.getCreditorPhone()));
        }

        // Every row gets the same bureau, taken from the last setCreditors call.
        holder.bureauValueTextView.setText(bureau);

    }

    @Override
    public CreditReportReportProblemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_credit_report_problem_cell, parent, false);
        return new CreditReportReportProblemViewHolder(view);
    }

    public class CreditReportReportProblemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_creditor_value)
        public TextView creditorNameLabelTextView;
        @BindView(R.id.tv_address_value)
        public TextView addressValueTextView;
        /**
         * Holds the creditor's phone number or the no-information text.
         */
        @BindView(R.id.tv_telephone_value)
        public TextView telephoneDateLabelTextView;
        @BindView(R.id.tv_bureau_value)
        public TextView bureauValueTextView;


        public CreditReportReportProblemViewHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this, itemView);
        }
    }
}
