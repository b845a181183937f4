/*
 * Copies the seven views that DarkWebAddAddressFragment marks with @BindView into its public
 * fields, looking each one up by resource id in the inflated root view. unbind sets the same
 * fields back to null. Every lookup is required, so a layout that lacks any of these ids makes the
 * constructor throw instead of leaving a field null. The order of the lookups does not match the
 * field declarations, which has no effect because each lookup is independent. The binding holds
 * the fragment in target from construction until unbind.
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

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.AddressView;

public class DarkWebAddAddressFragment_ViewBinding implements Unbinder {
  public DarkWebAddAddressFragment target;

  @UiThread
  public DarkWebAddAddressFragment_ViewBinding(DarkWebAddAddressFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleTextView'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.dw_save_button, "field 'saveButton'", Button.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.personal_details_address_view, "field 'addressView'", AddressView.class);
    target.addressLevelSaveButton = Utils.findRequiredViewAsType(source, R.id.personal_save_button, "field 'addressLevelSaveButton'", Button.class);
    target.addressLevelCancelButton = Utils.findRequiredViewAsType(source, R.id.personal_cancel_button, "field 'addressLevelCancelButton'", Button.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleBarInfoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleBarInfoButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkWebAddAddressFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding drops its reference to the fragment. The local copy
    // is then used to null each view field.
    this.target = null;

    target.titleTextView = null;
    target.saveButton = null;
    target.addressView = null;
    target.addressLevelSaveButton = null;
    target.addressLevelCancelButton = null;
    target.titleBack = null;
    target.titleBarInfoButton = null;
  }
}
