/*
 * Connects the categories fragment to its inflated views and later releases them. The constructor
 * looks up the title bar and RecyclerView by id and fails if either is missing or has the wrong
 * type. unbind sets both fields back to null. unbind can run only once: it clears target first, so
 * a second call throws IllegalStateException.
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

public class CreditReportPersonalInformationCategoriesFragment_ViewBinding implements Unbinder {
  public CreditReportPersonalInformationCategoriesFragment target;

  @UiThread
  public CreditReportPersonalInformationCategoriesFragment_ViewBinding(
      CreditReportPersonalInformationCategoriesFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.credit_report_top_level_title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.credit_report_categories_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportPersonalInformationCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
