/*
 * Binds and clears LoginProgressDialog's progressText for ButterKnife, which finds this class by
 * its name when bind is called on the dialog.
 */
package com.gallevex.identitydefense.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class LoginProgressDialog_ViewBinding implements Unbinder {
    public LoginProgressDialog target;

    @UiThread
    public LoginProgressDialog_ViewBinding(LoginProgressDialog target) {
        // Uses the dialog's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginProgressDialog_ViewBinding(LoginProgressDialog target, View source) {
        this.target = target;

        // Throws if no view with this id exists, or if that view is not a TextView.
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginProgressDialog target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressText = null;
    }
}
