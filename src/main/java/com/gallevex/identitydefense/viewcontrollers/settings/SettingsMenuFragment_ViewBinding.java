/*
 * Connects each view field of SettingsMenuFragment to its view in the inflated layout, and later
 * disconnects them. The constructor looks up each id under the given root and fails if a view is
 * missing or has the wrong type, naming the field in the error. unbind clears every bound field
 * and its own fragment reference, so calling unbind a second time throws IllegalStateException.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class SettingsMenuFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  public SettingsMenuFragment fragment;

  /**
   * Runs on the UI thread after the layout is inflated. source must contain all thirteen ids,
   * since every lookup is required.
   */
  @UiThread
  public SettingsMenuFragment_ViewBinding(SettingsMenuFragment fragment, View source) {
    this.fragment = fragment;
    fragment.menuLogoutButton = Utils.findRequiredViewAsType(source, R.id.menu_logout_button, "field 'menuLogoutButton'", TextView.class);
    fragment.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.settings_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    fragment.menuGroupSectionLayout = Utils.findRequiredViewAsType(source, R.id.menu_group_section_layout, "field 'menuGroupSectionLayout'", RelativeLayout.class);
    fragment.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    fragment.profileLayout = Utils.findRequiredViewAsType(source, R.id.menu_profile_section_layout, "field 'profileLayout'", RelativeLayout.class);
    fragment.profileRecylerView = Utils.findRequiredViewAsType(source, R.id.menu_profile_recycler_view, "field 'profileRecylerView'", RecyclerView.class);
    fragment.supportLayout = Utils.findRequiredViewAsType(source, R.id.menu_support_section_layout, "field 'supportLayout'", RelativeLayout.class);
    fragment.supportRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_support_recycler_view, "field 'supportRecyclerView'", RecyclerView.class);
    fragment.informationLayout = Utils.findRequiredViewAsType(source, R.id.menu_information_section_layout, "field 'informationLayout'", RelativeLayout.class);
    fragment.informationRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_information_recycler_view, "field 'informationRecyclerView'", RecyclerView.class);
    fragment.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    fragment.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    fragment.featureRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_feature_recycler_view, "field 'featureRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsMenuFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above fires on any later call.
    this.fragment = null;

    // Nulling the fields drops the fragment's hold on the views while the fragment object itself
    // stays alive.
    fragment.menuLogoutButton = null;
    fragment.titleBarLayout = null;
    fragment.menuGroupSectionLayout = null;
    fragment.titleBarText = null;
    fragment.profileLayout = null;
    fragment.profileRecylerView = null;
    fragment.supportLayout = null;
    fragment.supportRecyclerView = null;
    fragment.informationLayout = null;
    fragment.informationRecyclerView = null;
    fragment.groupRecyclerView = null;
    fragment.backBtn = null;
    fragment.featureRecyclerView = null;
  }
}
