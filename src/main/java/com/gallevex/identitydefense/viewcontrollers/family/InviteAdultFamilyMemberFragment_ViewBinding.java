/*
 * Connects the invite fragment's annotated fields to the views in its layout and clears them
 * again. The constructor looks up each of the twelve ids in source and assigns the view, cast to
 * the declared type, into the matching public field of the fragment. unbind nulls those same
 * fields and drops its own reference to the fragment. A second unbind therefore throws instead of
 * clearing twice. Binding must happen before the fragment uses any of these fields, and the fields
 * are unusable after unbind.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;

public class InviteAdultFamilyMemberFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  public InviteAdultFamilyMemberFragment target;

  /**
   * Each lookup must succeed, because findRequiredViewAsType fails when the id is absent from
   * source or the view has another type. The quoted field name appears in that failure message.
   */
  @UiThread
  public InviteAdultFamilyMemberFragment_ViewBinding(InviteAdultFamilyMemberFragment target,
      View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.tv_adult_note, "field 'noteTextView'", TextView.class);
    target.relationshipLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_family_adult_relationship_label, "field 'relationshipLabelTextView'", TextView.class);
    target.relationshipSpinner = Utils.findRequiredViewAsType(source, R.id.family_adult_relationship_spinner, "field 'relationshipSpinner'", Spinner.class);
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_adult_first_name, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.et_adult_first_name, "field 'firstNameEditText'", TextInputEditText.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_adult_last_name, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.et_adult_last_name, "field 'lastNameEditText'", TextInputEditText.class);
    target.emailAddressTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_adult_email_address, "field 'emailAddressTextInputLayout'", TextInputLayout.class);
    target.emailAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_adult_email_address, "field 'emailAddressEditText'", TextInputEditText.class);
    target.inviteButton = Utils.findRequiredViewAsType(source, R.id.invite_button, "field 'inviteButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAdultFamilyMemberFragment target = this.target;
    // Guards against a double unbind; the check has to come before target is cleared on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbinding; any later use of
    // these fields throws NullPointerException.
    target.titleBarLayout = null;
    target.titleBarTextView = null;
    target.noteTextView = null;
    target.relationshipLabelTextView = null;
    target.relationshipSpinner = null;
    target.firstNameTextInputLayout = null;
    target.firstNameEditText = null;
    target.lastNameTextInputLayout = null;
    target.lastNameEditText = null;
    target.emailAddressTextInputLayout = null;
    target.emailAddressEditText = null;
    target.inviteButton = null;
  }
}
