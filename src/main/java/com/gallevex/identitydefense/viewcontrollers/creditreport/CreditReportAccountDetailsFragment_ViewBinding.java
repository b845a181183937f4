/*
 * Connects each view field of CreditReportAccountDetailsFragment to the view with the matching id
 * inside an inflated layout, and later clears those fields again. The constructor looks up
 * twenty-one views in the given source view and writes them straight into the fragment's public
 * fields. unbind sets the same fields back to null and can run only once per binding.
 * ButterKnife.bind in the fragment's onCreateView creates an instance, so the fields are usable
 * from onViewCreated on.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.PaymentHistoryView;
import com.gallevex.identitydefense.widgets.ThreeBureauTwoColumnTableView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

/**
 * Holds the fragment from binding until unbind; implementing Unbinder lets a caller release all
 * the view references with one call.
 */
public class CreditReportAccountDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and uses that null to detect
     * a second call.
     */
    public CreditReportAccountDetailsFragment target;

    @UiThread
    public CreditReportAccountDetailsFragment_ViewBinding(CreditReportAccountDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class; the quoted field name is used only in the error message when the view is absent
        // or of another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.credit_account_sv, "field 'scrollView'", ScrollView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.rl_credit_account_container, "field 'containerLayout'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_account_title, "field 'titleLayout'", RelativeLayout.class);
        target.accountTitleMainTextView = Utils.findRequiredViewAsType(source, R.id.tv_account_title_main, "field 'accountTitleMainTextView'", TextView.class);
        target.accountDateOpenedThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_date_opened, "field 'accountDateOpenedThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountNumberThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_number, "field 'accountNumberThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountStatusThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_status, "field 'accountStatusThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountOwnershipThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_ownership, "field 'accountOwnershipThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountBalanceAmountThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_balance_amount, "field 'accountBalanceAmountThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountBalanceDateThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_balance_date, "field 'accountBalanceDateThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountHighBalanceThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_high_balance, "field 'accountHighBalanceThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountCreditLimitThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_credit_limit, "field 'accountCreditLimitThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountPastDueAmountThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_past_due_amount, "field 'accountPastDueAmountThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.accountCommentThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_account_comment, "field 'accountCommentThreeBureauView'", ThreeBureauTwoColumnTableView.class);
        target.paymentHistoryTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_credit_account_payment_history_title, "field 'paymentHistoryTitleLayout'", RelativeLayout.class);
        target.paymentHistoryTitleMainTextView = Utils.findRequiredViewAsType(source, R.id.tv_credit_account_payment_history_title_main, "field 'paymentHistoryTitleMainTextView'", TextView.class);
        target.equifaxPaymentHistoryView = Utils.findRequiredViewAsType(source, R.id.payment_history_grid_view_equifax, "field 'equifaxPaymentHistoryView'", PaymentHistoryView.class);
        target.experianPaymentHistoryView = Utils.findRequiredViewAsType(source, R.id.payment_history_grid_view_experian, "field 'experianPaymentHistoryView'", PaymentHistoryView.class);
        target.transunionPaymentHistoryView = Utils.findRequiredViewAsType(source, R.id.payment_history_grid_view_transunion, "field 'transunionPaymentHistoryView'", PaymentHistoryView.class);
        target.whatToLookForView = Utils.findRequiredViewAsType(source, R.id.what_to_look_for_view, "field 'whatToLookForView'", WhatToLookForView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditReportAccountDetailsFragment target = this.target;
        // A second unbind fails with IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the fields, and the local copy is used for
        // the writes below.
        this.target = null;

        // Fields are cleared in the same order they were bound; each is a plain assignment, so the
        // order has no effect.
        target.titleBar = null;
        target.scrollView = null;
        target.containerLayout = null;
        target.titleLayout = null;
        target.accountTitleMainTextView = null;
        target.accountDateOpenedThreeBureauView = null;
        target.accountNumberThreeBureauView = null;
        target.accountStatusThreeBureauView = null;
        target.accountOwnershipThreeBureauView = null;
        target.accountBalanceAmountThreeBureauView = null;
        target.accountBalanceDateThreeBureauView = null;
        target.accountHighBalanceThreeBureauView = null;
        target.accountCreditLimitThreeBureauView = null;
        target.accountPastDueAmountThreeBureauView = null;
        target.accountCommentThreeBureauView = null;
        target.paymentHistoryTitleLayout = null;
        target.paymentHistoryTitleMainTextView = null;
        target.equifaxPaymentHistoryView = null;
        target.experianPaymentHistoryView = null;
        target.transunionPaymentHistoryView = null;
        target.whatToLookForView = null;
    }
}
