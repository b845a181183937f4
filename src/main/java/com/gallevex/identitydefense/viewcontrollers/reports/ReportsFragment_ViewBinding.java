/*
 * Connects eight views from an inflated reports layout to fields of a ReportsFragment, and
 * disconnects them later. The constructor looks up each view by its id and casts it to the field's
 * type. ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a
 * different type. unbind nulls the same eight fields and drops the stored fragment, so each
 * binding can be cleared only once.
 */
package com.gallevex.identitydefense.viewcontrollers.reports;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.gallevex.identitydefense.R;

public class ReportsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null to mark the binding as
   * cleared.
   */
  public ReportsFragment target;

  @UiThread
  public ReportsFragment_ViewBinding(ReportsFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message when the view cannot be
    // found or cast.
    target.reportsByMonthTextView = Utils.findRequiredViewAsType(source, R.id.risk_reports_by_month_tv, "field 'reportsByMonthTextView'", TextView.class);
    target.reportsScrollView = Utils.findRequiredViewAsType(source, R.id.sv_reports, "field 'reportsScrollView'", ScrollView.class);
    target.reportsByWeekTextView = Utils.findRequiredViewAsType(source, R.id.risk_reports_by_week_tv, "field 'reportsByWeekTextView'", TextView.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.reportsByDayTextView = Utils.findRequiredViewAsType(source, R.id.risk_reports_by_day_tv, "field 'reportsByDayTextView'", TextView.class);
    target.noDataAvailableTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_data_available, "field 'noDataAvailableTextView'", TextView.class);
    target.riskReportBarChart = Utils.findRequiredViewAsType(source, R.id.risk_reports_bar_chart, "field 'riskReportBarChart'", BarChart.class);
    target.reportsCardBottomLayoutMain = Utils.findRequiredViewAsType(source, R.id.rl_reports_card_bottom_layout_main, "field 'reportsCardBottomLayoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsFragment target = this.target;
    // A second call to unbind ends here with an exception instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.reportsByMonthTextView = null;
    target.reportsScrollView = null;
    target.reportsByWeekTextView = null;
    target.titleBarText = null;
    target.reportsByDayTextView = null;
    target.noDataAvailableTextView = null;
    target.riskReportBarChart = null;
    target.reportsCardBottomLayoutMain = null;
  }
}
