/*
 * Connects CreditReportAccountsTopLevelFragment's annotated view fields to the views inside an
 * inflated layout, and later clears them. The constructor looks up each id under the given root
 * view and stores the result in the matching field of the target. unbind nulls those same fields
 * and drops the target. Construction is marked for the UI thread, and unbind can succeed only once
 * per instance.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.CreditReportLegendKeyCellView;
import com.gallevex.identitydefense.widgets.TitleBar;

public class CreditReportAccountsTopLevelFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind and is null afterwards, which is how a second unbind call is
   * detected.
   */
  public CreditReportAccountsTopLevelFragment target;

  @UiThread
  public CreditReportAccountsTopLevelFragment_ViewBinding(
      CreditReportAccountsTopLevelFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, makes
    // findRequiredViewAsType throw with the field name in its message, so the layout must contain
    // all eleven ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.rl_credit_report_accounts_layout, "field 'outerLayout'", RelativeLayout.class);
    target.legendLayout = Utils.findRequiredViewAsType(source, R.id.rl_accounts_legend_layout, "field 'legendLayout'", RelativeLayout.class);
    target.currentKeyCellView = Utils.findRequiredViewAsType(source, R.id.current_key_cell_view, "field 'currentKeyCellView'", CreditReportLegendKeyCellView.class);
    target.thirtyDaysLateKeyCellView = Utils.findRequiredViewAsType(source, R.id.thirty_days_late_key_cell_view, "field 'thirtyDaysLateKeyCellView'", CreditReportLegendKeyCellView.class);
    target.sixtyDaysLateKeyCellView = Utils.findRequiredViewAsType(source, R.id.sixty_days_late_key_cell_view, "field 'sixtyDaysLateKeyCellView'", CreditReportLegendKeyCellView.class);
    target.ninetyDaysLateKeyCellView = Utils.findRequiredViewAsType(source, R.id.ninety_days_late_key_cell_view, "field 'ninetyDaysLateKeyCellView'", CreditReportLegendKeyCellView.class);
    target.oneTwentyDaysLateKeyCellView = Utils.findRequiredViewAsType(source, R.id.one_twenty_days_late_key_cell_view, "field 'oneTwentyDaysLateKeyCellView'", CreditReportLegendKeyCellView.class);
    target.bankruptciesKeyCellView = Utils.findRequiredViewAsType(source, R.id.bankruptcies_key_cell_view, "field 'bankruptciesKeyCellView'", CreditReportLegendKeyCellView.class);
    target.noDataKeyCellView = Utils.findRequiredViewAsType(source, R.id.no_data_key_cell_view, "field 'noDataKeyCellView'", CreditReportLegendKeyCellView.class);
    target.accountsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_accounts_list, "field 'accountsListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a repeated call fails the null check and throws
    // IllegalStateException.
    CreditReportAccountsTopLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven bound views are cleared; layoutManager and categoriesAdapter are not bound
    // fields and keep their values.
    target.titleBar = null;
    target.outerLayout = null;
    target.legendLayout = null;
    target.currentKeyCellView = null;
    target.thirtyDaysLateKeyCellView = null;
    target.sixtyDaysLateKeyCellView = null;
    target.ninetyDaysLateKeyCellView = null;
    target.oneTwentyDaysLateKeyCellView = null;
    target.bankruptciesKeyCellView = null;
    target.noDataKeyCellView = null;
    target.accountsListRecyclerView = null;
  }
}
