/*
 * Binds CreditReportAddressFragment's four view fields to views found by id under a root view.
 * unbind clears those fields again and throws IllegalStateException on a second call.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.CreditReportAddressCellView;
import com.gallevex.identitydefense.widgets.TitleBar;

public class CreditReportAddressFragment_ViewBinding implements Unbinder {
  public CreditReportAddressFragment target;

  @UiThread
  public CreditReportAddressFragment_ViewBinding(CreditReportAddressFragment target,
      View source) {
    this.target = target;

    // The layout must contain all four ids with matching view types, or findRequiredViewAsType
    // throws, naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.currentAddressView = Utils.findRequiredViewAsType(source, R.id.credit_report_address_current_address, "field 'currentAddressView'", CreditReportAddressCellView.class);
    target.formerAddressView = Utils.findRequiredViewAsType(source, R.id.credit_report_address_former_address, "field 'formerAddressView'", CreditReportAddressCellView.class);
    target.secondFormerAddressView = Utils.findRequiredViewAsType(source, R.id.credit_report_address_second_former_address, "field 'secondFormerAddressView'", CreditReportAddressCellView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportAddressFragment target = this.target;
    // Because the target is nulled right after this check, only the first unbind call clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.currentAddressView = null;
    target.formerAddressView = null;
    target.secondFormerAddressView = null;
  }
}
