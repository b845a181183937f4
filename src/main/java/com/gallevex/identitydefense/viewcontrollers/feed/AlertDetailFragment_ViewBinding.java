/*
 * Wires the alert detail screen's widgets into the public fields of an AlertDetailFragment and
 * later clears them. The constructor looks up each of 25 views by resource id inside the given
 * root view, casts it to the declared widget type and stores it on the fragment. unbind sets those
 * same fields back to null and detaches the binding from its fragment. Construction must come
 * first, and unbind may run only once per binding, because a second call finds no target and
 * throws.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AlertDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind nulls it, so a null
   * value marks a binding that has already been cleared.
   */
  public AlertDetailFragment target;

  @UiThread
  public AlertDetailFragment_ViewBinding(AlertDetailFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error message raised when the view is missing or of
    // the wrong type. It plays no part in the lookup itself.
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.titleBarInfoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleBarInfoButton'", ImageButton.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backButton'", RelativeLayout.class);
    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.icon_alert, "field 'alertIcon'", ImageView.class);
    target.alertType = Utils.findRequiredViewAsType(source, R.id.alert_type, "field 'alertType'", TextView.class);
    target.yesIdo = Utils.findRequiredViewAsType(source, R.id.yes_i_do, "field 'yesIdo'", TextView.class);
    target.noIdont = Utils.findRequiredViewAsType(source, R.id.no_i_dont, "field 'noIdont'", TextView.class);
    target.archiveAlert = Utils.findRequiredViewAsType(source, R.id.archive_alert, "field 'archiveAlert'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
    target.thresholdAmount = Utils.findRequiredViewAsType(source, R.id.threshold_amount, "field 'thresholdAmount'", TextView.class);
    target.transactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transactionDate'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.institutionName = Utils.findRequiredViewAsType(source, R.id.financial_institution, "field 'institutionName'", TextView.class);
    target.accountType = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'accountType'", TextView.class);
    target.lastFourAccountDigits = Utils.findRequiredViewAsType(source, R.id.last_4_account_num, "field 'lastFourAccountDigits'", TextView.class);
    // dateView and riskDateTextView come from two different ids (date and date1), so the layout
    // must contain both views.
    target.riskDateTextView = Utils.findRequiredViewAsType(source, R.id.date1, "field 'riskDateTextView'", TextView.class);
    target.companyTextView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTextView'", TextView.class);
    target.activityTypeTextView = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activityTypeTextView'", TextView.class);
    target.verificationTypeTextView = Utils.findRequiredViewAsType(source, R.id.verification_type, "field 'verificationTypeTextView'", TextView.class);
    // The last three lookups expect LinearLayout. A layout that puts another ViewGroup type under
    // these ids fails here even though the ids exist.
    target.recogniseTransactionContainer = Utils.findRequiredViewAsType(source, R.id.recognise_transaction_container, "field 'recogniseTransactionContainer'", LinearLayout.class);
    target.riskMonitoringAlertContainer = Utils.findRequiredViewAsType(source, R.id.monitoring_alert_container, "field 'riskMonitoringAlertContainer'", LinearLayout.class);
    target.transactionAlertContainer = Utils.findRequiredViewAsType(source, R.id.transaction_alert_container, "field 'transactionAlertContainer'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper marks, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views. A repeated call
    // therefore hits the null check and throws instead of clearing twice.
    AlertDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference keeps the fragment from holding the old widgets once its view is
    // gone. Any code that reads these fields after this point sees null.
    target.titleBarTextView = null;
    target.titleBarInfoButton = null;
    target.backButton = null;
    target.alertIcon = null;
    target.alertType = null;
    target.yesIdo = null;
    target.noIdont = null;
    target.archiveAlert = null;
    target.dateView = null;
    target.merchantName = null;
    target.category = null;
    target.transactionAmount = null;
    target.thresholdAmount = null;
    target.transactionDate = null;
    target.status = null;
    target.institutionName = null;
    target.accountType = null;
    target.lastFourAccountDigits = null;
    target.riskDateTextView = null;
    target.companyTextView = null;
    target.activityTypeTextView = null;
    target.verificationTypeTextView = null;
    target.recogniseTransactionContainer = null;
    target.riskMonitoringAlertContainer = null;
    target.transactionAlertContainer = null;
  }
}
