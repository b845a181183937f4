/*
 * Wires the six views of an adult family member row into an AdultViewHolder: the outer layout, the
 * initials icon, and the name, email, relationship and status texts. It nulls them all on unbind.
 * Every lookup is by id inside the row and throws if the view is missing or of the wrong type.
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

public class FamilyPlanAdultAdapter$AdultViewHolder_ViewBinding implements Unbinder {
  public FamilyPlanAdultAdapter.AdultViewHolder target;

  @UiThread
  public FamilyPlanAdultAdapter$AdultViewHolder_ViewBinding(
      FamilyPlanAdultAdapter.AdultViewHolder target, View source) {
    this.target = target;

    // The outer layout is the view the adapter attaches the row's click handler to.
    target.adultOuterLayout = Utils.findRequiredViewAsType(source, R.id.adult_outer_layout, "field 'adultOuterLayout'", RelativeLayout.class);
    target.initialsIconImageView = Utils.findRequiredViewAsType(source, R.id.adult_initials_icon_iv, "field 'initialsIconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.adult_name_tv, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.adult_email_tv, "field 'emailTextView'", TextView.class);
    target.relationshipTextView = Utils.findRequiredViewAsType(source, R.id.adult_relationship_tv, "field 'relationshipTextView'", TextView.class);
    target.invitationStatusTextView = Utils.findRequiredViewAsType(source, R.id.adult_account_status_text, "field 'invitationStatusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyPlanAdultAdapter.AdultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above instead of running
    // again.
    this.target = null;

    target.adultOuterLayout = null;
    target.initialsIconImageView = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.relationshipTextView = null;
    target.invitationStatusTextView = null;
  }
}
