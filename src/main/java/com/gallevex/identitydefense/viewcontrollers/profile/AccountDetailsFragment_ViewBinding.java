/*
 * Connects the view fields of AccountDetailsFragment to the views of its inflated layout, and
 * later clears them again. The constructor looks up each view by id, checks its type and stores it
 * in the fragment's public field. unbind then nulls those fields and the stored fragment
 * reference. Construction must come first, and unbind works once per binding: a second call
 * throws.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.ChangePasswordView;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; null means unbind has already run, which is how a
   * repeated unbind is detected.
   */
  public AccountDetailsFragment boundFragment;

  /**
   * Must run after the layout is inflated, because every id below must be found in source.
   */
  @UiThread
  public AccountDetailsFragment_ViewBinding(AccountDetailsFragment target, View source) {
    this.boundFragment = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class; the quoted field text appears in that error message.
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_edit_button, "field 'editBtn'", ImageButton.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    // saveButn and saveButton (below) are separate fields bound to different ids, save_button and
    // title_bar_save_button, so both buttons exist in the layout.
    target.saveButn = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.accountDetailsTitleBar = Utils.findRequiredViewAsType(source, R.id.account_details_title_bar, "field 'accountDetailsTitleBar'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.title_bar_save_button, "field 'saveButton'", Button.class);
    target.editFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_edit, "field 'editFloatingActionButton'", FloatingActionButton.class);
    target.loginInfoSectionHeaderLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_login_info_section_header_label, "field 'loginInfoSectionHeaderLabelTextView'", TextView.class);
    target.changePasswordView = Utils.findRequiredViewAsType(source, R.id.change_password_view, "field 'changePasswordView'", ChangePasswordView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.new_layout, "field 'layout'", ConstraintLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.changesSavedTV = Utils.findRequiredViewAsType(source, R.id.changes_saved_tv, "field 'changesSavedTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsFragment target = boundFragment;
    // Guards against double unbinding; the fields would already be null, so this call fails fast
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment even
    // though it still nulls its views next.
    boundFragment = null;

    // Nulling every bound field stops the fragment from holding on to views of a layout that is
    // being torn down.
    target.editBtn = null;
    target.backBtn = null;
    target.saveButn = null;
    target.cancelBtn = null;
    target.accountDetailsTitleBar = null;
    target.titleBarTextView = null;
    target.saveButton = null;
    target.editFloatingActionButton = null;
    target.loginInfoSectionHeaderLabelTextView = null;
    target.changePasswordView = null;
    target.layout = null;
    target.userName = null;
    target.changesSavedTV = null;
  }
}
