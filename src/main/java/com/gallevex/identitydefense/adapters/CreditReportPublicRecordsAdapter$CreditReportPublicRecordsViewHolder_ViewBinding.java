/*
 * Fills a public-records row's seven TextView fields from its item view, and clears them again on
 * request. ButterKnife.bind on the holder finds this class by the holder's class name plus
 * "_ViewBinding" and runs its constructor on the UI thread. After that, unbind may be called once
 * to null the same fields.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditReportPublicRecordsAdapter$CreditReportPublicRecordsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  public CreditReportPublicRecordsAdapter.CreditReportPublicRecordsViewHolder target;

  @UiThread
  public CreditReportPublicRecordsAdapter$CreditReportPublicRecordsViewHolder_ViewBinding(
      CreditReportPublicRecordsAdapter.CreditReportPublicRecordsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted text
    // names the field in that error.
    target.creditorType = Utils.findRequiredViewAsType(source, R.id.tv_creditor_type, "field 'creditorType'", TextView.class);
    target.courtName = Utils.findRequiredViewAsType(source, R.id.tv_court_name, "field 'courtName'", TextView.class);
    target.docketNumber = Utils.findRequiredViewAsType(source, R.id.tv_docket_number, "field 'docketNumber'", TextView.class);
    target.plaintiff = Utils.findRequiredViewAsType(source, R.id.tv_plantiff, "field 'plaintiff'", TextView.class);
    target.ownership = Utils.findRequiredViewAsType(source, R.id.tv_ownership, "field 'ownership'", TextView.class);
    target.filingDate = Utils.findRequiredViewAsType(source, R.id.tv_filing_date, "field 'filingDate'", TextView.class);
    target.balanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'balanceAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportPublicRecordsAdapter.CreditReportPublicRecordsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the guard above and throws instead of
    // running again.
    this.target = null;

    target.creditorType = null;
    target.courtName = null;
    target.docketNumber = null;
    target.plaintiff = null;
    target.ownership = null;
    target.filingDate = null;
    target.balanceAmount = null;
  }
}
