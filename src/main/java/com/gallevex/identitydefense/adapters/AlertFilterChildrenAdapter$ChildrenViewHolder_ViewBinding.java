/*
 * Connects a ChildrenViewHolder to the three views of one participant row by id, and unbind later
 * clears them. unbind throws if called again after the fields are cleared, so each binding is
 * released once.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AlertFilterChildrenAdapter$ChildrenViewHolder_ViewBinding implements Unbinder {
  public AlertFilterChildrenAdapter.ChildrenViewHolder target;

  @UiThread
  public AlertFilterChildrenAdapter$ChildrenViewHolder_ViewBinding(AlertFilterChildrenAdapter.ChildrenViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.children_layout, "field 'mainLayout'", RelativeLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.child_name_cb, "field 'nameTextView'", TextView.class);
    target.activeChildAlerts = Utils.findRequiredViewAsType(source, R.id.child_alerts_tv, "field 'activeChildAlerts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertFilterChildrenAdapter.ChildrenViewHolder target = this.target;
    // Clearing target first is what makes any later unbind call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.nameTextView = null;
    target.activeChildAlerts = null;
  }
}
