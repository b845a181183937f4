/*
 * Wires the eleven text views of a collection-account row into the holder and releases them again.
 * The constructor looks up each view by id in the row view and assigns it to the matching holder
 * field, so a layout missing any id fails when the holder is built rather than later in
 * onBindViewHolder. unbind drops the target first, then clears every field, and can run only once.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditReportCollectionAccountsAdapter$CreditReportCollectionAccountsViewHolder_ViewBinding implements Unbinder {
    public CreditReportCollectionAccountsAdapter.CreditReportCollectionAccountsViewHolder target;

    @UiThread
    public CreditReportCollectionAccountsAdapter$CreditReportCollectionAccountsViewHolder_ViewBinding(CreditReportCollectionAccountsAdapter.CreditReportCollectionAccountsViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name as the description ButterKnife uses in its error when
        // the id is absent or the view is not a TextView.
        target.collector = Utils.findRequiredViewAsType(source, R.id.tv_collector, "field 'collector'", TextView.class);
        target.originalCreditor = Utils.findRequiredViewAsType(source, R.id.tv_original_creditor, "field 'originalCreditor'", TextView.class);
        target.accountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'accountType'", TextView.class);
        target.accountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'accountNumber'", TextView.class);
        target.ownership = Utils.findRequiredViewAsType(source, R.id.tv_ownership, "field 'ownership'", TextView.class);
        target.dateOpen = Utils.findRequiredViewAsType(source, R.id.tv_date_open, "field 'dateOpen'", TextView.class);
        target.balanceDate = Utils.findRequiredViewAsType(source, R.id.tv_balance_date, "field 'balanceDate'", TextView.class);
        target.balanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'balanceAmount'", TextView.class);
        target.dateOfStatus = Utils.findRequiredViewAsType(source, R.id.tv_date_of_status, "field 'dateOfStatus'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditReportCollectionAccountsAdapter.CreditReportCollectionAccountsViewHolder target = this.target;
        // A null target means unbind already ran; throwing here stops a second call from passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so this binding holds no reference
        // to the holder afterwards.
        this.target = null;

        // All eleven fields are cleared, matching the eleven assigned in the constructor.
        target.collector = null;
        target.originalCreditor = null;
        target.accountType = null;
        target.accountNumber = null;
        target.ownership = null;
        target.dateOpen = null;
        target.balanceDate = null;
        target.balanceAmount = null;
        target.dateOfStatus = null;
        target.status = null;
        target.comment = null;
    }
}
