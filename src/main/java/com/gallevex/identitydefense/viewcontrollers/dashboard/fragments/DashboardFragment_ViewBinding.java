/*
 * ButterKnife binding for DashboardFragment: the constructor looks up twenty-two views in the
 * inflated layout and assigns each to a field of the fragment, and unbind sets the same fields
 * back to null. Every lookup is required, so the layout must hold each listed id with a view of
 * the expected class, or binding fails while the view is built.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value marks the binding as
   * already released.
   */
  public DashboardFragment target;

  /**
   * Runs on the UI thread with the fragment's root view as source; the quoted field name appears
   * in the error raised when an id is missing or has the wrong type.
   */
  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.db_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.scoreInterior = Utils.findRequiredViewAsType(source, R.id.interior, "field 'scoreInterior'", RelativeLayout.class);
    target.txt_ScrResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'txt_ScrResult'", TextView.class);
    target.txt_MinValue = Utils.findRequiredViewAsType(source, R.id.txt_min_value, "field 'txt_MinValue'", TextView.class);
    target.txt_MaxValue = Utils.findRequiredViewAsType(source, R.id.txt_max_value, "field 'txt_MaxValue'", TextView.class);
    target.txt_UserName = Utils.findRequiredViewAsType(source, R.id.txt_userFullName, "field 'txt_UserName'", TextView.class);
    target.txt_alertCount = Utils.findRequiredViewAsType(source, R.id.txt_alertCount, "field 'txt_alertCount'", TextView.class);
    target.txt_watchListCount = Utils.findRequiredViewAsType(source, R.id.txt_wl_count, "field 'txt_watchListCount'", TextView.class);
    target.txt_csLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.txt_cs_lstupdated, "field 'txt_csLastUpdatedDate'", TextView.class);
    target.txt_Monitoring = Utils.findRequiredViewAsType(source, R.id.txt_monitoring, "field 'txt_Monitoring'", TextView.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_db_title, "field 'titleBarText'", TextView.class);
    target.txt_LastLogged = Utils.findRequiredViewAsType(source, R.id.last_logged, "field 'txt_LastLogged'", TextView.class);
    target.profileButton = Utils.findRequiredViewAsType(source, R.id.title_bar_profile_btn, "field 'profileButton'", ImageButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_db, "field 'scrollView'", ScrollView.class);
    target.csCreditScoreCard = Utils.findRequiredViewAsType(source, R.id.csbc_credit_score_card, "field 'csCreditScoreCard'", CardView.class);
    // The alerts card must be a ConstraintLayout, while the credit score card, family plan button
    // and the two tiles must be CardViews.
    target.alertsCardLayout = Utils.findRequiredViewAsType(source, R.id.active_alerts_card, "field 'alertsCardLayout'", ConstraintLayout.class);
    target.familyPlanButton = Utils.findRequiredViewAsType(source, R.id.db_family_plan, "field 'familyPlanButton'", CardView.class);
    target.txt_FamilyAdding = Utils.findRequiredViewAsType(source, R.id.txt_learnMore, "field 'txt_FamilyAdding'", TextView.class);
    // Bound as a TextView, so the db_cta_box view must be a TextView or a subclass of it.
    target.callToActionButton = Utils.findRequiredViewAsType(source, R.id.db_cta_box, "field 'callToActionButton'", TextView.class);
    target.cs_ViewMore = Utils.findRequiredViewAsType(source, R.id.txt_vmore, "field 'cs_ViewMore'", TextView.class);
    target.alertsTileButton = Utils.findRequiredViewAsType(source, R.id.db_alerts_card, "field 'alertsTileButton'", CardView.class);
    target.watchListTileButton = Utils.findRequiredViewAsType(source, R.id.db_watchlist_tile, "field 'watchListTileButton'", CardView.class);
  }

  /**
   * Copies the target to a local before clearing the field, so the views can still be released
   * after the binding is marked spent; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the references to views of the destroyed layout, so the
    // fragment must not use these fields after unbind.
    target.titleBar = null;
    target.scoreInterior = null;
    target.txt_ScrResult = null;
    target.txt_MinValue = null;
    target.txt_MaxValue = null;
    target.txt_UserName = null;
    target.txt_alertCount = null;
    target.txt_watchListCount = null;
    target.txt_csLastUpdatedDate = null;
    target.txt_Monitoring = null;
    target.titleBarText = null;
    target.txt_LastLogged = null;
    target.profileButton = null;
    target.scrollView = null;
    target.csCreditScoreCard = null;
    target.alertsCardLayout = null;
    target.familyPlanButton = null;
    target.txt_FamilyAdding = null;
    target.callToActionButton = null;
    target.cs_ViewMore = null;
    target.alertsTileButton = null;
    target.watchListTileButton = null;
  }
}
