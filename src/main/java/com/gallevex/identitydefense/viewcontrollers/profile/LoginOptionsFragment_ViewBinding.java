/*
 * Binds LoginOptionsFragment's three view fields to views in its layout and releases them again.
 * The constructor looks up each id in source and casts it to the field's type, throwing for an id
 * that is not found. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class LoginOptionsFragment_ViewBinding implements Unbinder {
  public LoginOptionsFragment target;

  @UiThread
  public LoginOptionsFragment_ViewBinding(LoginOptionsFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.personal_details_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.buttonSwitch = Utils.findRequiredViewAsType(source, R.id.button_switch, "field 'buttonSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOptionsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleBarTextView = null;
    target.buttonSwitch = null;
  }
}
