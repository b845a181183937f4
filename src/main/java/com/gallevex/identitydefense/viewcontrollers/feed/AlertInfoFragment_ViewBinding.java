/*
 * Binds the title, back button and info text of the alert explanation screen into
 * AlertInfoFragment's public fields and nulls them on unbind. A missing id or mismatched widget
 * type throws IllegalStateException during construction. A second unbind throws because the target
 * is already cleared.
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

public class AlertInfoFragment_ViewBinding implements Unbinder {
  public AlertInfoFragment target;

  @UiThread
  public AlertInfoFragment_ViewBinding(AlertInfoFragment target, View source) {
    this.target = target;

    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.info_textView, "field 'infoTextView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before the views makes unbind one-shot, and the null check turns
    // a repeat call into an error.
    AlertInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTextView = null;
    target.infoTextView = null;
    target.backButton = null;
  }
}
