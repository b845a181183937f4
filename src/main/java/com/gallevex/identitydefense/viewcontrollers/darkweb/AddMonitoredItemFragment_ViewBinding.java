/*
 * Binding class that ButterKnife uses for AddMonitoredItemFragment. The constructor looks up the
 * ten annotated views in the inflated root by resource id and assigns them to the fragment's
 * public fields, and unbind clears them again. ButterKnife.bind in onCreateView runs this
 * constructor, so the fields are set before setupViews uses them.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

public class AddMonitoredItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public AddMonitoredItemFragment target;

  @UiThread
  public AddMonitoredItemFragment_ViewBinding(AddMonitoredItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleTextView'", TextView.class);
    target.accountNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_account_number, "field 'accountNumberTextInputLayout'", TextInputLayout.class);
    target.accountNumberEditText = Utils.findRequiredViewAsType(source, R.id.tiet_account_number, "field 'accountNumberEditText'", TextInputEditText.class);
    target.providerNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_provider_name, "field 'providerNameTextInputLayout'", TextInputLayout.class);
    target.providerNameEditText = Utils.findRequiredViewAsType(source, R.id.tiet_provider_name, "field 'providerNameEditText'", TextInputEditText.class);
    target.accountTypeLayout = Utils.findRequiredViewAsType(source, R.id.rl_account_type, "field 'accountTypeLayout'", RelativeLayout.class);
    target.accountTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_account_type, "field 'accountTypeSpinner'", Spinner.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.dw_save_button, "field 'saveButton'", Button.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleBarInfoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleBarInfoButton'", ImageButton.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMonitoredItemFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the view hierarchy; any later use of
    // them sees null.
    target.titleTextView = null;
    target.accountNumberTextInputLayout = null;
    target.accountNumberEditText = null;
    target.providerNameTextInputLayout = null;
    target.providerNameEditText = null;
    target.accountTypeLayout = null;
    target.accountTypeSpinner = null;
    target.saveButton = null;
    target.titleBack = null;
    target.titleBarInfoButton = null;
  }
}
