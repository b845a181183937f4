/*
 * Connects AddChildFamilyMemberFragment to its inflated layout by looking up each view id and
 * assigning the view to the matching public field, and undoes this on unbind. The constructor runs
 * on the UI thread and needs a view tree that contains every id. unbind clears the same sixteen
 * fields and may succeed only once per binding.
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

public class AddChildFamilyMemberFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  public AddChildFamilyMemberFragment target;

  @UiThread
  public AddChildFamilyMemberFragment_ViewBinding(AddChildFamilyMemberFragment target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from source, or the view has another type, the
    // call throws and names the field from its description string, so the layout and this field
    // list must stay in step.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.rl_child_inner_section, "field 'innerLayout'", RelativeLayout.class);
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.tv_child_note, "field 'noteTextView'", TextView.class);
    target.relationshipLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_family_child_relationship_label, "field 'relationshipLabelTextView'", TextView.class);
    target.relationshipSpinner = Utils.findRequiredViewAsType(source, R.id.family_child_relationship_spinner, "field 'relationshipSpinner'", Spinner.class);
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_child_first_name, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.et_child_first_name, "field 'firstNameEditText'", TextInputEditText.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_child_last_name, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.et_child_last_name, "field 'lastNameEditText'", TextInputEditText.class);
    target.dateOfBirthTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_child_date_of_birth, "field 'dateOfBirthTextInputLayout'", TextInputLayout.class);
    target.dateOfBirthEditText = Utils.findRequiredViewAsType(source, R.id.et_child_date_of_birth, "field 'dateOfBirthEditText'", TextInputEditText.class);
    target.ssnTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_child_ssn, "field 'ssnTextInputLayout'", TextInputLayout.class);
    target.ssnEditText = Utils.findRequiredViewAsType(source, R.id.et_child_ssn, "field 'ssnEditText'", TextInputEditText.class);
    target.disclaimerTextView = Utils.findRequiredViewAsType(source, R.id.tv_child_disclaimer, "field 'disclaimerTextView'", TextView.class);
    target.addChildButton = Utils.findRequiredViewAsType(source, R.id.invite_button, "field 'addChildButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildFamilyMemberFragment target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views of a discarded layout.
    // Fragment code that touches them afterwards sees null.
    target.titleBarLayout = null;
    target.titleBarTextView = null;
    target.innerLayout = null;
    target.noteTextView = null;
    target.relationshipLabelTextView = null;
    target.relationshipSpinner = null;
    target.firstNameTextInputLayout = null;
    target.firstNameEditText = null;
    target.lastNameTextInputLayout = null;
    target.lastNameEditText = null;
    target.dateOfBirthTextInputLayout = null;
    target.dateOfBirthEditText = null;
    target.ssnTextInputLayout = null;
    target.ssnEditText = null;
    target.disclaimerTextView = null;
    target.addChildButton = null;
  }
}
