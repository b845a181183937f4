/*
 * Copies the six views that DarkWebAddCreditCardFragment marks with @BindView into its public
 * fields by resource id, and sets them back to null on unbind. Each lookup is required and typed,
 * so a missing id or a view of the wrong class makes the constructor throw instead of leaving a
 * field null. The card-number layout and edit text bound here are the fields that
 * validateCardNumber reads. The binding keeps the fragment in target from construction until
 * unbind.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;

public class DarkWebAddCreditCardFragment_ViewBinding implements Unbinder {
  public DarkWebAddCreditCardFragment target;

  @UiThread
  public DarkWebAddCreditCardFragment_ViewBinding(DarkWebAddCreditCardFragment target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleTextView'", TextView.class);
    target.cardNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'cardNumberTextInputLayout'", TextInputLayout.class);
    target.cardNumberTextInputEditText = Utils.findRequiredViewAsType(source, R.id.aet_cc_number_input, "field 'cardNumberTextInputEditText'", TextInputEditText.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.dw_save_button, "field 'saveButton'", Button.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleBarInfoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleBarInfoButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkWebAddCreditCardFragment target = this.target;
    // A second unbind finds target already null and throws, so the views are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields, and the local copy is used to null each field
    // below.
    this.target = null;

    target.titleTextView = null;
    target.cardNumberTextInputLayout = null;
    target.cardNumberTextInputEditText = null;
    target.saveButton = null;
    target.titleBack = null;
    target.titleBarInfoButton = null;
  }
}
