/*
 * Binds the five widgets of the fraud-transaction help screen to AlertFraudTransactionFragment's
 * public fields and clears them again on unbind. Each lookup is required, so a missing id or a
 * view of another class throws IllegalStateException during binding. unbind throws if called a
 * second time.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AlertFraudTransactionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. The null check in unbind relies on this.
   */
  public AlertFraudTransactionFragment target;

  @UiThread
  public AlertFraudTransactionFragment_ViewBinding(AlertFraudTransactionFragment target,
      View source) {
    this.target = target;

    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.info_textView, "field 'infoTextView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backButton'", RelativeLayout.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.info_mail_id, "field 'emailTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'phoneTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertFraudTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields set in the constructor are cleared, matching the lookups above one for
    // one.
    target.titleBarTextView = null;
    target.infoTextView = null;
    target.backButton = null;
    target.emailTextView = null;
    target.phoneTextView = null;
  }
}
