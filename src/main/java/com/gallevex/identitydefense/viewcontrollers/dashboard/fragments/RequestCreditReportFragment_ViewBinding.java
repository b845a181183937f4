/*
 * Binds the views of the credit report request screen to fields of a RequestCreditReportFragment,
 * Butter Knife style. The constructor looks up every view in the given root by resource ID and
 * assigns it to the matching field of the target. unbind() later sets those same fields back to
 * null. The order is: construct once with an inflated view, then call unbind() at most once,
 * because a second call throws.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class RequestCreditReportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. A null value marks the bindings as already cleared,
   * and unbind() checks for it.
   */
  public RequestCreditReportFragment target;

  /**
   * Must run on the UI thread, and source must be a view hierarchy that contains every ID looked
   * up below.
   */
  @UiThread
  public RequestCreditReportFragment_ViewBinding(RequestCreditReportFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the ID is missing or the view is not of the given
    // class, and the quoted field text names the field in the error message. If one lookup fails,
    // the fields assigned before it stay set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.personal_details_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.creditReportButtonLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_request_button_layout, "field 'creditReportButtonLayout'", RelativeLayout.class);
    target.creditReportRequestProgressLayout = Utils.findRequiredViewAsType(source, R.id.requesting_credit_report_progress_layout, "field 'creditReportRequestProgressLayout'", RelativeLayout.class);
    target.creditReportProgressBar = Utils.findRequiredViewAsType(source, R.id.credit_report_progress_bar, "field 'creditReportProgressBar'", ProgressBar.class);
    target.didYouKnowLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_request_did_you_know_layout, "field 'didYouKnowLayout'", RelativeLayout.class);
    target.requestErrorLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_request_error_layout, "field 'requestErrorLayout'", RelativeLayout.class);
    target.tryAgainLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_try_again_layout, "field 'tryAgainLayout'", RelativeLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.requestCreditReportButton = Utils.findRequiredViewAsType(source, R.id.requestCreditReportButton, "field 'requestCreditReportButton'", Button.class);
    target.tryAgainCreditReportButton = Utils.findRequiredViewAsType(source, R.id.tryAgainCreditReportButton, "field 'tryAgainCreditReportButton'", Button.class);
    target.creditReportTextPrimary = Utils.findRequiredViewAsType(source, R.id.credit_report_request_error_primary, "field 'creditReportTextPrimary'", TextView.class);
    target.creditReportText = Utils.findRequiredViewAsType(source, R.id.request_credit_report_text, "field 'creditReportText'", TextView.class);
    target.creditReportTextSub = Utils.findRequiredViewAsType(source, R.id.request_credit_report_text_sub, "field 'creditReportTextSub'", TextView.class);
    target.creditReportTextSecondary = Utils.findRequiredViewAsType(source, R.id.credit_report_request_error_secondary, "field 'creditReportTextSecondary'", TextView.class);
    target.didYouKnowTitle = Utils.findRequiredViewAsType(source, R.id.credit_report_title_label, "field 'didYouKnowTitle'", TextView.class);
    target.creditReportPin = Utils.findRequiredViewAsType(source, R.id.credit_report_pin, "field 'creditReportPin'", TextView.class);
    target.didyouKnowText = Utils.findRequiredViewAsType(source, R.id.credit_report_text_label, "field 'didyouKnowText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCreditReportFragment target = this.target;
    // Makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later call hits the guard above.
    this.target = null;

    // Nulling every bound field stops the fragment from holding references to views of a hierarchy
    // it no longer uses.
    target.titleBar = null;
    target.creditReportButtonLayout = null;
    target.creditReportRequestProgressLayout = null;
    target.creditReportProgressBar = null;
    target.didYouKnowLayout = null;
    target.requestErrorLayout = null;
    target.tryAgainLayout = null;
    target.titleBarText = null;
    target.requestCreditReportButton = null;
    target.tryAgainCreditReportButton = null;
    target.creditReportTextPrimary = null;
    target.creditReportText = null;
    target.creditReportTextSub = null;
    target.creditReportTextSecondary = null;
    target.didYouKnowTitle = null;
    target.creditReportPin = null;
    target.didyouKnowText = null;
  }
}
