/*
 * Wires the three text views of a consumer-statement row (type, reported date and statement text)
 * into the holder and releases them again. The constructor finds each by id in the row view, and
 * unbind drops the target and clears all three fields. unbind can run only once.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditReportConsumerStatementsAdapter$CreditReportConsumerStatementsViewHolder_ViewBinding implements Unbinder {
    public CreditReportConsumerStatementsAdapter.CreditReportConsumerStatementsViewHolder target;

    @UiThread
    public CreditReportConsumerStatementsAdapter$CreditReportConsumerStatementsViewHolder_ViewBinding(CreditReportConsumerStatementsAdapter.CreditReportConsumerStatementsViewHolder target, View source) {
        this.target = target;

        // A missing id or a non-TextView view makes this lookup fail, naming the quoted field in
        // the error.
        target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
        target.dateReported = Utils.findRequiredViewAsType(source, R.id.tv_date_reported, "field 'dateReported'", TextView.class);
        target.statement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'statement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditReportConsumerStatementsAdapter.CreditReportConsumerStatementsViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type = null;
        target.dateReported = null;
        target.statement = null;
    }
}
