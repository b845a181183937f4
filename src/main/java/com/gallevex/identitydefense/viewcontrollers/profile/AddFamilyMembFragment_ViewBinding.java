/*
 * Fills AddFamilyMembFragment's four view fields from its layout by id and type, and clears them
 * on unbind. A second unbind throws, because the stored fragment is already null.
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

public class AddFamilyMembFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  public AddFamilyMembFragment boundFragment;

  @UiThread
  public AddFamilyMembFragment_ViewBinding(AddFamilyMembFragment target, View source) {
    this.boundFragment = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.childBtn = Utils.findRequiredViewAsType(source, R.id.add_family_child, "field 'childBtn'", TextView.class);
    target.adultBtn = Utils.findRequiredViewAsType(source, R.id.add_family_adult, "field 'adultBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyMembFragment target = boundFragment;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundFragment = null;

    target.titleBarText = null;
    target.backBtn = null;
    target.childBtn = null;
    target.adultBtn = null;
  }
}
