/*
 * Fills a report-problem row's four TextView fields from its item view and clears them on unbind.
 * ButterKnife.bind on the holder locates this class by name and calls the constructor on the UI
 * thread.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditReportReportProblemAdapter$CreditReportReportProblemViewHolder_ViewBinding implements Unbinder {
  public CreditReportReportProblemAdapter.CreditReportReportProblemViewHolder target;

  @UiThread
  public CreditReportReportProblemAdapter$CreditReportReportProblemViewHolder_ViewBinding(
      CreditReportReportProblemAdapter.CreditReportReportProblemViewHolder target, View source) {
    this.target = target;

    // The view tv_creditor_value goes to creditorNameLabelTextView, which the adapter fills with
    // the creditor name value.
    target.creditorNameLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_creditor_value, "field 'creditorNameLabelTextView'", TextView.class);
    target.addressValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'addressValueTextView'", TextView.class);
    // Throws if the view is absent or not a TextView, naming the field in the message.
    target.telephoneDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_telephone_value, "field 'telephoneDateLabelTextView'", TextView.class);
    target.bureauValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_bureau_value, "field 'bureauValueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportReportProblemAdapter.CreditReportReportProblemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws from the guard rather than repeating.
    this.target = null;

    target.creditorNameLabelTextView = null;
    target.addressValueTextView = null;
    target.telephoneDateLabelTextView = null;
    target.bureauValueTextView = null;
  }
}
