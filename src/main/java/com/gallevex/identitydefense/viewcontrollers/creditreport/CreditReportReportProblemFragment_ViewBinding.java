/*
 * Wires CreditReportReportProblemFragment's @BindView fields to its layout and clears them again.
 * The constructor looks up each of the six views in source by id and casts it to the field's type.
 * unbind sets those fields back to null and detaches the fragment from this binding.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.CreditReportContactUs;
import com.gallevex.identitydefense.widgets.CreditReportReportProblemView;
import com.gallevex.identitydefense.widgets.TitleBar;

public class CreditReportReportProblemFragment_ViewBinding implements Unbinder {
  public CreditReportReportProblemFragment target;

  @UiThread
  public CreditReportReportProblemFragment_ViewBinding(CreditReportReportProblemFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.equifaxView = Utils.findRequiredViewAsType(source, R.id.report_problem_creditor_equifax, "field 'equifaxView'", CreditReportReportProblemView.class);
    target.experianView = Utils.findRequiredViewAsType(source, R.id.report_problem_creditor_experian, "field 'experianView'", CreditReportReportProblemView.class);
    target.transunionView = Utils.findRequiredViewAsType(source, R.id.report_problem_creditor_transunion, "field 'transunionView'", CreditReportReportProblemView.class);
    target.whatToLookForView = Utils.findRequiredViewAsType(source, R.id.what_to_look_for_view, "field 'whatToLookForView'", CreditReportContactUs.class);
    target.supportPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for3, "field 'supportPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportReportProblemFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.titleBar = null;
    target.equifaxView = null;
    target.experianView = null;
    target.transunionView = null;
    target.whatToLookForView = null;
    target.supportPhoneNumber = null;
  }
}
