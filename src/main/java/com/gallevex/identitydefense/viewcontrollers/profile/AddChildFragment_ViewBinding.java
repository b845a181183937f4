/*
 * Fills AddChildFragment's view fields from its inflated layout and later clears them. The
 * constructor looks up each view by id with a type check. unbind nulls the fields and the fragment
 * reference, and it throws if it is called a second time.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.gallevex.identitydefense.R;

public class AddChildFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets unbind detect a repeated call.
   */
  public AddChildFragment boundFragment;

  @UiThread
  public AddChildFragment_ViewBinding(AddChildFragment target, View source) {
    this.boundFragment = target;

    // Each lookup throws when its id is missing from source or the view has another class, so the
    // layout must contain all ten views.
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.relationship = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'relationship'", TextInputEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", TextInputEditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'dob'", TextInputEditText.class);
    // The email, dob and ssn fields are bound even when hidden, because the fragment switches
    // their visibility after binding.
    target.ssn = Utils.findRequiredViewAsType(source, R.id.et_ssn, "field 'ssn'", TextInputEditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn'", Button.class);
    target.fname = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'fname'", TextView.class);
    target.lname = Utils.findRequiredViewAsType(source, R.id.et_lname, "field 'lname'", TextView.class);
    target.importContactsTv = Utils.findRequiredViewAsType(source, R.id.import_tv, "field 'importContactsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildFragment target = boundFragment;
    // Fails fast on a second unbind, since the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundFragment = null;

    // Releases every view so the fragment does not keep a dead layout alive.
    target.titleBarText = null;
    target.backBtn = null;
    target.relationship = null;
    target.email = null;
    target.dob = null;
    target.ssn = null;
    target.btn = null;
    target.fname = null;
    target.lname = null;
    target.importContactsTv = null;
  }
}
