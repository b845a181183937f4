/*
 * Binds the views of one action row in the settings list to the public fields of a
 * SettingsMenuAdapter.SettingsMenuActionViewHolder, finding each view by resource id under the
 * row's root view. The constructor does all the lookups at once. unbind clears them again. A
 * binding can be unbound only once, because a second call finds target already null and throws.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class SettingsMenuAdapter$SettingsMenuActionViewHolder_ViewBinding implements Unbinder {
  public SettingsMenuAdapter.SettingsMenuActionViewHolder target;

  @UiThread
  public SettingsMenuAdapter$SettingsMenuActionViewHolder_ViewBinding(
      SettingsMenuAdapter.SettingsMenuActionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the row or the view found is
    // not of the requested type; the quoted field name is what that error message reports.
    target.menuItem = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_action_outer_layout, "field 'menuItem'", RelativeLayout.class);
    target.infoTxt = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_info_text, "field 'infoTxt'", TextView.class);
    target.chevronImageView = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_action_chevron, "field 'chevronImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_action_title, "field 'titleTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.settings_menu_item_action_image, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsMenuAdapter.SettingsMenuActionViewHolder target = this.target;
    // Checking target before clearing it makes a repeated unbind fail loudly rather than pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer references the
    // row's views.
    target.menuItem = null;
    target.infoTxt = null;
    target.chevronImageView = null;
    target.titleTextView = null;
    target.iconImageView = null;
  }
}
