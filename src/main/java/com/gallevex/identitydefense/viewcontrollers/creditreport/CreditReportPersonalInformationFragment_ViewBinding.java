/*
 * Attaches the personal information fragment to the five views it reads and later detaches them.
 * The constructor resolves each field by id from the inflated root and throws if an id is absent
 * or the view has another type. unbind first clears target, so a repeated call throws
 * IllegalStateException, and then nulls each field. After that, any use of those fields by the
 * fragment fails with a NullPointerException.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.ThreeBureauTwoColumnTableView;
import com.gallevex.identitydefense.widgets.TitleBar;

public class CreditReportPersonalInformationFragment_ViewBinding implements Unbinder {
  public CreditReportPersonalInformationFragment target;

  @UiThread
  public CreditReportPersonalInformationFragment_ViewBinding(
      CreditReportPersonalInformationFragment target, View source) {
    // Stored so unbind can find the fragment; setting it to null marks the binding as cleared.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_details_title_main, "field 'titleTextView'", TextView.class);
    target.nameThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_name, "field 'nameThreeBureauView'", ThreeBureauTwoColumnTableView.class);
    target.ssnThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_ssn, "field 'ssnThreeBureauView'", ThreeBureauTwoColumnTableView.class);
    target.dobThreeBureauView = Utils.findRequiredViewAsType(source, R.id.three_bureau_dob, "field 'dobThreeBureauView'", ThreeBureauTwoColumnTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportPersonalInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleTextView = null;
    target.nameThreeBureauView = null;
    target.ssnThreeBureauView = null;
    target.dobThreeBureauView = null;
  }
}
