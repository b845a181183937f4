/*
 * Connects the child list-row holder's layout, image and text fields to the views found in a row,
 * and nulls them all on unbind. The constructor throws as soon as a required id is missing or has
 * the wrong type. unbind throws IllegalStateException if called a second time, because the first
 * call already cleared the target reference.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class FamilyPlanChildrenAdapter$ChildrenViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which relies on it to reject a repeated
   * call.
   */
  public FamilyPlanChildrenAdapter.ChildrenViewHolder target;

  @UiThread
  public FamilyPlanChildrenAdapter$ChildrenViewHolder_ViewBinding(
      FamilyPlanChildrenAdapter.ChildrenViewHolder target, View source) {
    this.target = target;

    // The three RelativeLayout fields are the row containers; the adapter attaches its click
    // handlers to the outer and inner ones.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.children_layout, "field 'mainLayout'", RelativeLayout.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.children_outer_layout, "field 'outerLayout'", RelativeLayout.class);
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.child_inner_layout, "field 'innerLayout'", RelativeLayout.class);
    target.initialsIconImageView = Utils.findRequiredViewAsType(source, R.id.child_initials_icon_iv, "field 'initialsIconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.child_name_tv, "field 'nameTextView'", TextView.class);
    target.relationshipTextView = Utils.findRequiredViewAsType(source, R.id.child_relationship_tv, "field 'relationshipTextView'", TextView.class);
    target.activeChildAlerts = Utils.findRequiredViewAsType(source, R.id.child_alerts_tv, "field 'activeChildAlerts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyPlanChildrenAdapter.ChildrenViewHolder target = this.target;
    // The target is cleared before the views so that a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.outerLayout = null;
    target.innerLayout = null;
    target.initialsIconImageView = null;
    target.nameTextView = null;
    target.relationshipTextView = null;
    target.activeChildAlerts = null;
  }
}
