/*
 * Binds ForgotPasswordActivity's nine view fields to views looked up by id, and releases them
 * again. The constructor assigns every field from the given root view, and unbind sets each one
 * back to null and drops the activity reference. After one unbind, any later unbind throws.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  public ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The window's decor view is used as the root, so the lookup spans the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong class. The
    // quoted text names the field in that error.
    target.txtDontHaveAccess = Utils.findRequiredViewAsType(source, R.id.txt_dont_have_access, "field 'txtDontHaveAccess'", TextView.class);
    target.fpwd_title = Utils.findRequiredViewAsType(source, R.id.txt_fpwd_title, "field 'fpwd_title'", TextView.class);
    target.fpwd_subTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'fpwd_subTitle'", TextView.class);
    target.fpwd_subTitle1 = Utils.findRequiredViewAsType(source, R.id.subtitle1, "field 'fpwd_subTitle1'", TextView.class);
    target.txtInUserName = Utils.findRequiredViewAsType(source, R.id.til_userName, "field 'txtInUserName'", TextInputLayout.class);
    target.txtStu = Utils.findRequiredViewAsType(source, R.id.txt_stu, "field 'txtStu'", TextView.class);
    target.txtPp = Utils.findRequiredViewAsType(source, R.id.txt_PP, "field 'txtPp'", TextView.class);
    target.pwdEmailEditText = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'pwdEmailEditText'", EditText.class);
    target.resetButton = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'resetButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // The null target marks an earlier unbind, so a repeated call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.txtDontHaveAccess = null;
    target.fpwd_title = null;
    target.fpwd_subTitle = null;
    target.fpwd_subTitle1 = null;
    target.txtInUserName = null;
    target.txtStu = null;
    target.txtPp = null;
    target.pwdEmailEditText = null;
    target.resetButton = null;
  }
}
