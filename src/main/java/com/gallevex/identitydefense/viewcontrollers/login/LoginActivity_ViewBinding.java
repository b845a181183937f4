/*
 * Wires LoginActivity's ten view fields to views found by id under a root view, and clears them on
 * unbind. The one-argument constructor delegates with the activity window's decor view as that
 * root. unbind may run only once: it nulls the stored target first and then every bound field, and
 * throws if the target is already null.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegating here keeps all the lookups in the two-argument constructor, which can also take a
    // custom root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view isn't the requested class.
    // That stops the activity from running with a missing view.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'passwordEditText'", EditText.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.btn_signIn, "field 'signIn'", Button.class);
    // The error area is bound as a LinearLayout and its message as a separate TextView, so callers
    // can set the text and the container independently.
    target.loginErrorLayout = Utils.findRequiredViewAsType(source, R.id.login_error_layout, "field 'loginErrorLayout'", LinearLayout.class);
    target.loginErrorText = Utils.findRequiredViewAsType(source, R.id.login_error_text, "field 'loginErrorText'", TextView.class);
    target.txtNoAccess = Utils.findRequiredViewAsType(source, R.id.don_t_have_access, "field 'txtNoAccess'", TextView.class);
    target.txtSTU = Utils.findRequiredViewAsType(source, R.id.txt_login_stu, "field 'txtSTU'", TextView.class);
    target.txtPP = Utils.findRequiredViewAsType(source, R.id.txt_login_pp, "field 'txtPP'", TextView.class);
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.txt_forgot_password, "field 'forgotPasswordTextView'", TextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.img_Logo, "field 'logoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means a later use of a view after unbind fails fast with a
    // NullPointerException instead of touching a stale view.
    target.emailEditText = null;
    target.passwordEditText = null;
    target.signIn = null;
    target.loginErrorLayout = null;
    target.loginErrorText = null;
    target.txtNoAccess = null;
    target.txtSTU = null;
    target.txtPP = null;
    target.forgotPasswordTextView = null;
    target.logoImageView = null;
  }
}
