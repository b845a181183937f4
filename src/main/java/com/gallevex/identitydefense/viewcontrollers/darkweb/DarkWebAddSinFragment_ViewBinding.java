/*
 * Binds DarkWebAddSinFragment's view fields by looking each one up by id in the inflated layout,
 * and unbind sets them back to null.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;

public class DarkWebAddSinFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as cleared.
     */
    public DarkWebAddSinFragment target;

    @UiThread
    public DarkWebAddSinFragment_ViewBinding(DarkWebAddSinFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type in source; the quoted field name is
        // what the error reports when it is missing.
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.dw_save_button, "field 'saveButton'", Button.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleTextView'", TextView.class);
        target.limitTextView = Utils.findRequiredViewAsType(source, R.id.darkweb_megamenu_limit_tv_default, "field 'limitTextView'", TextView.class);
        target.tooltipTextView = Utils.findRequiredViewAsType(source, R.id.darkweb_megamenu_tooltip_tv_default, "field 'tooltipTextView'", TextView.class);
        target.sinText = Utils.findRequiredViewAsType(source, R.id.set_sin_input, "field 'sinText'", TextInputEditText.class);
        target.sinTextLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'sinTextLayout'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is nulled on the first; clearing the fields
        // releases views of the old layout.
        DarkWebAddSinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.saveButton = null;
        target.titleTextView = null;
        target.limitTextView = null;
        target.tooltipTextView = null;
        target.sinText = null;
        target.sinTextLayout = null;
    }
}
