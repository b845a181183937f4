/*
 * Connects the fragment's 22 view fields to views found by id in its inflated layout, and clears
 * them again. The constructor looks up each id and stores the view in the matching target field,
 * failing if a view is missing or of another type; unbind nulls every field so the fragment keeps
 * no views afterwards. ButterKnife.bind in the fragment finds this class by its name.
 */
package com.gallevex.identitydefense.viewcontrollers.creditscores;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.gallevex.identitydefense.R;

public class CreditReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what lets a second unbind call be detected.
   */
  public CreditReportFragment target;

  @UiThread
  public CreditReportFragment_ViewBinding(CreditReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view can't be cast to the given class, so the layout ids and field types have
    // to stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.infoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'infoButton'", ImageButton.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mainScrollView'", ScrollView.class);
    target.creditFactorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.credit_factors_recyclerView, "field 'creditFactorsRecyclerView'", RecyclerView.class);
    target.lastUpdatedTextView = Utils.findRequiredViewAsType(source, R.id.tv_csr_updated, "field 'lastUpdatedTextView'", TextView.class);
    target.txt_MinValue = Utils.findRequiredViewAsType(source, R.id.txt_cs_min_value, "field 'txt_MinValue'", TextView.class);
    target.txt_MaxValue = Utils.findRequiredViewAsType(source, R.id.txt_cs_max_value, "field 'txt_MaxValue'", TextView.class);
    target.txt_ScrResult = Utils.findRequiredViewAsType(source, R.id.tv_cs_result, "field 'txt_ScrResult'", TextView.class);
    target.scoreInterior = Utils.findRequiredViewAsType(source, R.id.csr_interior, "field 'scoreInterior'", RelativeLayout.class);
    target.title_Back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_Back'", RelativeLayout.class);
    target.sliderContainer = Utils.findRequiredViewAsType(source, R.id.rl_slider_container, "field 'sliderContainer'", RelativeLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.layout_cs_error, "field 'errorContainer'", ConstraintLayout.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.veryPoorSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_credit_very_poor, "field 'veryPoorSeekbar'", TextView.class);
    target.poorSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_credit_poor, "field 'poorSeekbar'", TextView.class);
    target.fairSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_credit_fair, "field 'fairSeekbar'", TextView.class);
    target.goodSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_credit_good, "field 'goodSeekbar'", TextView.class);
    target.excellentSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_credit_excellent, "field 'excellentSeekbar'", TextView.class);
    target.graphContainerLayout = Utils.findRequiredViewAsType(source, R.id.rl_score_graph_container, "field 'graphContainerLayout'", RelativeLayout.class);
    target.creditReportsChart = Utils.findRequiredViewAsType(source, R.id.credit_reports_graph, "field 'creditReportsChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and detached before anything else, so a repeated call finds null and
    // throws instead of silently doing nothing.
    CreditReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the old view hierarchy be collected when the fragment's view is
    // destroyed while the fragment object itself lives on.
    target.titleBar = null;
    target.titleBarTextView = null;
    target.infoButton = null;
    target.mainScrollView = null;
    target.creditFactorsRecyclerView = null;
    target.lastUpdatedTextView = null;
    target.txt_MinValue = null;
    target.txt_MaxValue = null;
    target.txt_ScrResult = null;
    target.scoreInterior = null;
    target.title_Back = null;
    target.sliderContainer = null;
    target.errorContainer = null;
    target.layoutEmail = null;
    target.layoutPhone = null;
    target.veryPoorSeekbar = null;
    target.poorSeekbar = null;
    target.fairSeekbar = null;
    target.goodSeekbar = null;
    target.excellentSeekbar = null;
    target.graphContainerLayout = null;
    target.creditReportsChart = null;
  }
}
