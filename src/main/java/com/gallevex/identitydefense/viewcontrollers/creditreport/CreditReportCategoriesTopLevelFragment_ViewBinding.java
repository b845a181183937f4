/*
 * Connects a CreditReportCategoriesTopLevelFragment to its inflated view. The constructor looks up
 * the title bar and the recycler view by id and stores them on the target's fields, and unbind
 * clears them again. findRequiredViewAsType throws, naming the quoted field, when a view is
 * missing or is of another type.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.TitleBar;

public class CreditReportCategoriesTopLevelFragment_ViewBinding implements Unbinder {
  public CreditReportCategoriesTopLevelFragment target;

  @UiThread
  public CreditReportCategoriesTopLevelFragment_ViewBinding(
      CreditReportCategoriesTopLevelFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.credit_report_top_level_title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.credit_report_categories_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportCategoriesTopLevelFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
