/*
 * Binds the views of an information row in the settings list to the public fields of a
 * SettingsMenuAdapter.SettingsMenuInfoViewHolder, finding each by resource id under the row's root
 * view. The constructor fills all five fields, including the toggle switch. unbind nulls them and
 * drops the target. unbind may run once per binding; a second call throws because target is
 * already null.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class SettingsMenuAdapter$SettingsMenuInfoViewHolder_ViewBinding implements Unbinder {
  public SettingsMenuAdapter.SettingsMenuInfoViewHolder target;

  @UiThread
  public SettingsMenuAdapter$SettingsMenuInfoViewHolder_ViewBinding(
      SettingsMenuAdapter.SettingsMenuInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the found view
    // is not of the requested class; the quoted field name appears in that message.
    target.menuItem = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_info_outer_layout, "field 'menuItem'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_info_title, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_info_text, "field 'valueTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_info_image, "field 'iconImageView'", ImageView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_switch, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsMenuAdapter.SettingsMenuInfoViewHolder target = this.target;
    // target is read into a local and cleared before the fields, and the null check is what turns
    // a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItem = null;
    target.titleTextView = null;
    target.valueTextView = null;
    target.iconImageView = null;
    target.switchCompat = null;
  }
}
