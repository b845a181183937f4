/*
 * Binds ProtectLovedOnesFragment's views for ButterKnife. The constructor finds each id in the
 * inflated source view and assigns it to the fragment's public field; missing ids fail here, named
 * by the quoted field. unbind clears the four fields and the target.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ProtectLovedOnesFragment_ViewBinding implements Unbinder {
  public ProtectLovedOnesFragment target;

  @UiThread
  public ProtectLovedOnesFragment_ViewBinding(ProtectLovedOnesFragment target, View source) {
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_add_button, "field 'addBtn'", ImageButton.class);
    target.mebsRecylerView = Utils.findRequiredViewAsType(source, R.id.mebs_recycler_view, "field 'mebsRecylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtectLovedOnesFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.backBtn = null;
    target.addBtn = null;
    target.mebsRecylerView = null;
  }
}
