/*
 * Binds DarkWebAddPhoneFragment's view fields: the constructor looks up each view in the inflated
 * layout by id and assigns it to the fragment, and unbind clears those fields again.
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

public class DarkWebAddPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    public DarkWebAddPhoneFragment target;

    @UiThread
    public DarkWebAddPhoneFragment_ViewBinding(DarkWebAddPhoneFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type in source; the quoted field name is
        // what the resulting error reports when it is missing.
        target.phoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'phoneTextInputLayout'", TextInputLayout.class);
        target.phone1EditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone1EditText'", TextInputEditText.class);
        target.spinnerErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_state_spinner_error, "field 'spinnerErrorTextView'", TextView.class);
        target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.phone_spinner, "field 'stateSpinner'", Spinner.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.dw_save_button, "field 'saveButton'", Button.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleTextView'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleBarInfoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleBarInfoButton'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because the first set target to null; clearing the fields drops the
        // fragment's references to views of the old layout.
        DarkWebAddPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTextInputLayout = null;
        target.phone1EditText = null;
        target.spinnerErrorTextView = null;
        target.stateSpinner = null;
        target.saveButton = null;
        target.titleTextView = null;
        target.titleBack = null;
        target.titleBarInfoButton = null;
    }
}
