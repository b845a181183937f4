/*
 * Wires a FamilyMemberTypeViewHolder's single text view to the view with the matching id in the
 * row, and nulls it on unbind. The lookup throws if that view is missing or not a TextView, and
 * calling unbind twice throws because target is cleared on the first call.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class FamilyMemberTypeAdapter$FamilyMemberTypeViewHolder_ViewBinding implements Unbinder {
  public FamilyMemberTypeAdapter.FamilyMemberTypeViewHolder target;

  @UiThread
  public FamilyMemberTypeAdapter$FamilyMemberTypeViewHolder_ViewBinding(
      FamilyMemberTypeAdapter.FamilyMemberTypeViewHolder target, View source) {
    this.target = target;

    target.familyMemberTypeTextView = Utils.findRequiredViewAsType(source, R.id.family_member_type_tv, "field 'familyMemberTypeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberTypeAdapter.FamilyMemberTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyMemberTypeTextView = null;
  }
}
