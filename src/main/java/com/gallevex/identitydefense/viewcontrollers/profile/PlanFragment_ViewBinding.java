/*
 * Binds PlanFragment's views for ButterKnife. The constructor looks up each id in the inflated
 * source view and assigns the result to the matching public field on the fragment. The quoted
 * field name is used in the error raised when an id is missing or has the wrong type. unbind
 * clears the same twelve fields so the fragment no longer holds its old views.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class PlanFragment_ViewBinding implements Unbinder {
  public PlanFragment target;

  @UiThread
  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id, so a renamed id in layout_plan shows
    // up here rather than as a null later.
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.plan_cancel_btn, "field 'cancelButton'", Button.class);
    target.learnBtn = Utils.findRequiredViewAsType(source, R.id.plan_learn_btn, "field 'learnBtn'", Button.class);
    target.planTV = Utils.findRequiredViewAsType(source, R.id.plan_tv_msg, "field 'planTV'", TextView.class);
    target.planTimeTv = Utils.findRequiredViewAsType(source, R.id.plan_tv_time_msg, "field 'planTimeTv'", TextView.class);
    target.planNextTimeTv = Utils.findRequiredViewAsType(source, R.id.plan_next_time_msg, "field 'planNextTimeTv'", TextView.class);
    target.mailTxt = Utils.findRequiredViewAsType(source, R.id.mail_txt, "field 'mailTxt'", TextView.class);
    target.callTxt = Utils.findRequiredViewAsType(source, R.id.call_txt, "field 'callTxt'", TextView.class);
    target.cancellationTv = Utils.findRequiredViewAsType(source, R.id.cancellation_txt, "field 'cancellationTv'", TextView.class);
    target.planMsg = Utils.findRequiredViewAsType(source, R.id.plan_msg, "field 'planMsg'", TextView.class);
    target.mebCanDisplayTV = Utils.findRequiredViewAsType(source, R.id.meb_cancelled_tv, "field 'mebCanDisplayTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is set to null before the fields are cleared.
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.backBtn = null;
    target.cancelButton = null;
    target.learnBtn = null;
    target.planTV = null;
    target.planTimeTv = null;
    target.planNextTimeTv = null;
    target.mailTxt = null;
    target.callTxt = null;
    target.cancellationTv = null;
    target.planMsg = null;
    target.mebCanDisplayTV = null;
  }
}
