/*
 * Fills the four view fields of AvailableReportsFragment from an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching field,
 * and unbind nulls the same fields. Both methods must list the same views so that no view stays
 * bound after unbind.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.TitleBar;

public class AvailableReportsFragment_ViewBinding implements Unbinder {
  public AvailableReportsFragment target;

  @UiThread
  public AvailableReportsFragment_ViewBinding(AvailableReportsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.credit_report_top_level_title_bar, "field 'titleBar'", TitleBar.class);
    target.requestCreditReportButton = Utils.findRequiredViewAsType(source, R.id.request_credit_button, "field 'requestCreditReportButton'", Button.class);
    target.requestCreditReportText = Utils.findRequiredViewAsType(source, R.id.request_credit_report_text, "field 'requestCreditReportText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.credit_report_categories_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableReportsFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that touches them must run
    // between binding and unbind.
    target.titleBar = null;
    target.requestCreditReportButton = null;
    target.requestCreditReportText = null;
    target.recyclerView = null;
  }
}
