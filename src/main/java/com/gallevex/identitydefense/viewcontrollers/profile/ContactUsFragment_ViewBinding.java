/*
 * Connects ContactUsFragment's title text, back layout, call view and email view to the inflated
 * layout by id, and sets them to null again on unbind.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  @UiThread
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    // The target is kept so unbind can clear the same fields. Each lookup must find a view of the
    // given type or binding fails with a message naming the field.
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.call, "field 'callButton'", TextView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.backBtn = null;
    target.callButton = null;
    target.emailBtn = null;
  }
}
