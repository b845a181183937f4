/*
 * Binds PersonalDetailsFragment's thirty-five view fields to views found in its inflated layout,
 * and clears them again in unbind. The constructor looks up each id in source, checks that it
 * exists and casts it to the field's type. unbind nulls the same fields and drops the target, so
 * the fragment no longer points at views from a layout it has discarded. A missing id or a wrong
 * view type makes construction throw instead of leaving a null field.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.AddressView;

public class PersonalDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public PersonalDetailsFragment target;

  /**
   * Must run on the main thread. The lookups run in order, so a missing id throws after the
   * earlier fields have already been assigned.
   */
  @UiThread
  public PersonalDetailsFragment_ViewBinding(PersonalDetailsFragment target, View source) {
    this.target = target;

    // Uses the same title bar ids as LoginOptionsFragment's binding, so both layouts must contain
    // views with these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.personal_details_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    // Title bar and form controls. editBtn, saveButn, cancelBtn and titleBarSaveButton are
    // separate views, each needing its own id in the layout.
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_edit_button, "field 'editBtn'", ImageButton.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.saveButn = Utils.findRequiredViewAsType(source, R.id.personal_save_button, "field 'saveButn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.personal_cancel_button, "field 'cancelBtn'", Button.class);
    target.titleBarSaveButton = Utils.findRequiredViewAsType(source, R.id.title_bar_save_button, "field 'titleBarSaveButton'", Button.class);
    // Each name field binds its TextInputLayout and its TextInputEditText separately, so the
    // fragment can reach the wrapper and the text it holds.
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'firstNameEditText'", TextInputEditText.class);
    target.middleNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_middle_name, "field 'middleNameTextInputLayout'", TextInputLayout.class);
    target.middleNameEditText = Utils.findRequiredViewAsType(source, R.id.et_middle_name, "field 'middleNameEditText'", TextInputEditText.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'lastNameEditText'", TextInputEditText.class);
    // The suffix row has a container, a label, a spinner and a separator, each bound on its own.
    target.suffixLayout = Utils.findRequiredViewAsType(source, R.id.rl_suffix, "field 'suffixLayout'", RelativeLayout.class);
    target.suffixLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_suffix_label, "field 'suffixLabelTextView'", TextView.class);
    target.suffixSpinner = Utils.findRequiredViewAsType(source, R.id.suffix_spinner, "field 'suffixSpinner'", Spinner.class);
    // Bound as a plain View because the field needs no specific widget type, so no cast is done.
    target.suffixLineSeparator = Utils.findRequiredView(source, R.id.suffix_line_separator, "field 'suffixLineSeparator'");
    // Birth date, phone number and social security number use the same wrapper-and-edit-text
    // pairing as the name fields.
    target.birthDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_birth_date, "field 'birthDateTextInputLayout'", TextInputLayout.class);
    target.birthDateEditText = Utils.findRequiredViewAsType(source, R.id.et_birth_date, "field 'birthDateEditText'", TextInputEditText.class);
    target.phoneNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'phoneNumberTextInputLayout'", TextInputLayout.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumberEditText'", TextInputEditText.class);
    target.socialSecurityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_social_security, "field 'socialSecurityTextInputLayout'", TextInputLayout.class);
    target.socialSecurityEditText = Utils.findRequiredViewAsType(source, R.id.et_social_security, "field 'socialSecurityEditText'", TextInputEditText.class);
    // AddressView is a custom widget, so the layout must declare that class at this id or the cast
    // fails.
    target.addressView = Utils.findRequiredViewAsType(source, R.id.personal_details_address_view, "field 'addressView'", AddressView.class);
    target.addressHeaderText = Utils.findRequiredViewAsType(source, R.id.tv_address_section_header_label, "field 'addressHeaderText'", TextView.class);
    // The floating edit button and the message text follow the form fields.
    target.editFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_edit, "field 'editFloatingActionButton'", FloatingActionButton.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.tv_message_edit, "field 'messageEditText'", TextView.class);
    // Text views for name, birth date, social security number, phone number and address, separate
    // from the edit fields above.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDOB'", TextView.class);
    target.tvSSN = Utils.findRequiredViewAsType(source, R.id.tv_ssn, "field 'tvSSN'", TextView.class);
    target.tvPhno = Utils.findRequiredViewAsType(source, R.id.tv_phno, "field 'tvPhno'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // Outer containers: a ConstraintLayout and a RelativeLayout that wraps the personal details.
    target.cllayout = Utils.findRequiredViewAsType(source, R.id.new_layout, "field 'cllayout'", ConstraintLayout.class);
    target.rllayout = Utils.findRequiredViewAsType(source, R.id.rl_personal_details_outer, "field 'rllayout'", RelativeLayout.class);
    target.chnagesSavedTV = Utils.findRequiredViewAsType(source, R.id.changes_saved_tv, "field 'chnagesSavedTV'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as required by the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable so the field can be cleared before the views are
    // released.
    PersonalDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields that the constructor set, in the same order, so no view from the old
    // layout stays referenced through this fragment.
    target.titleBar = null;
    target.titleBarTextView = null;
    target.editBtn = null;
    target.backBtn = null;
    target.saveButn = null;
    target.cancelBtn = null;
    target.titleBarSaveButton = null;
    target.firstNameTextInputLayout = null;
    target.firstNameEditText = null;
    target.middleNameTextInputLayout = null;
    target.middleNameEditText = null;
    target.lastNameTextInputLayout = null;
    target.lastNameEditText = null;
    target.suffixLayout = null;
    target.suffixLabelTextView = null;
    target.suffixSpinner = null;
    target.suffixLineSeparator = null;
    target.birthDateTextInputLayout = null;
    target.birthDateEditText = null;
    target.phoneNumberTextInputLayout = null;
    target.phoneNumberEditText = null;
    target.socialSecurityTextInputLayout = null;
    target.socialSecurityEditText = null;
    target.addressView = null;
    target.addressHeaderText = null;
    target.editFloatingActionButton = null;
    target.messageEditText = null;
    target.tvName = null;
    target.tvDOB = null;
    target.tvSSN = null;
    target.tvPhno = null;
    target.tvAddr = null;
    target.cllayout = null;
    target.rllayout = null;
    target.chnagesSavedTV = null;
  }
}
