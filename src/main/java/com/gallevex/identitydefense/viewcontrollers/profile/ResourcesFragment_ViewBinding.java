/*
 * Binds ResourcesFragment's views for ButterKnife. The constructor looks up each id in the
 * inflated source view and stores it in the fragment's public field; a missing id fails at once,
 * named by the quoted field. unbind nulls the four fields.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ResourcesFragment_ViewBinding implements Unbinder {
  public ResourcesFragment target;

  @UiThread
  public ResourcesFragment_ViewBinding(ResourcesFragment target, View source) {
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.resRecylerView = Utils.findRequiredViewAsType(source, R.id.resources_recycler_view, "field 'resRecylerView'", RecyclerView.class);
    target.appVersionText = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'appVersionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesFragment target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.backBtn = null;
    target.resRecylerView = null;
    target.appVersionText = null;
  }
}
