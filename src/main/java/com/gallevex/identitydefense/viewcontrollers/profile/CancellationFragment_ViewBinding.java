/*
 * Connects CancellationFragment's four @BindView fields to views in the inflated layout and clears
 * them again. The constructor finds each view by id as its field type, with the field name as the
 * text for any error, and unbind sets the fields to null.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CancellationFragment_ViewBinding implements Unbinder {
  private CancellationFragment target;

  @UiThread
  public CancellationFragment_ViewBinding(CancellationFragment target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textBody = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'textBody'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.button_cancel_subscription, "field 'cancelButton'", Button.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationFragment target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textBody = null;
    target.cancelButton = null;
    target.titleBarText = null;
  }
}
