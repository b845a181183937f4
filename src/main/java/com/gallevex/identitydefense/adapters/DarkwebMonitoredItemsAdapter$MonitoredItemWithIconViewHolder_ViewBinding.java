/*
 * Connects the ten views of the older monitored-item row layout to the fields of a
 * MonitoredItemWithIconViewHolder. The views are a title, lock icon, item icon, type and
 * since-date texts, two sub texts and three row containers. The constructor resolves every field
 * from the row by id and throws if any is missing or has the wrong type. unbind drops the target
 * and then nulls every field, and it may be called only once.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class DarkwebMonitoredItemsAdapter$MonitoredItemWithIconViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder is set in the constructor and cleared by unbind. Null here means the bindings are
   * already released.
   */
  public DarkwebMonitoredItemsAdapter.MonitoredItemWithIconViewHolder target;

  @UiThread
  public DarkwebMonitoredItemsAdapter$MonitoredItemWithIconViewHolder_ViewBinding(
      DarkwebMonitoredItemsAdapter.MonitoredItemWithIconViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all ten ids. One missing id makes
    // construction throw before the holder is usable.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_text, "field 'titleTextView'", TextView.class);
    target.darkwebLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_darkweb_lock, "field 'darkwebLockIcon'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_add_monitored_item_image, "field 'iconImageView'", ImageView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_type, "field 'typeTextView'", TextView.class);
    target.sinceDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_since_date, "field 'sinceDateTextView'", TextView.class);
    target.darkwebTopLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_darkweb_top_row, "field 'darkwebTopLinearLayout'", LinearLayout.class);
    target.darkwebSubText = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_sub_text, "field 'darkwebSubText'", TextView.class);
    target.darkwebSubBottomText = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_sub_bottom_text, "field 'darkwebSubBottomText'", TextView.class);
    target.darkwebMiddleLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_darkweb_middle_row, "field 'darkwebMiddleLinearLayout'", LinearLayout.class);
    // This lookup asks for a RelativeLayout, despite the field name, because the holder declares
    // darkwebBottomLinearLayout as a RelativeLayout. The class passed here must match that field
    // type and the view in the layout.
    target.darkwebBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_darkweb_bottom_row, "field 'darkwebBottomLinearLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkwebMonitoredItemsAdapter.MonitoredItemWithIconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views so that a repeated unbind hits the check above instead
    // of nulling fields twice.
    this.target = null;

    // Nulling each view field lets the holder stop keeping the row's views alive after unbinding.
    target.titleTextView = null;
    target.darkwebLockIcon = null;
    target.iconImageView = null;
    target.typeTextView = null;
    target.sinceDateTextView = null;
    target.darkwebTopLinearLayout = null;
    target.darkwebSubText = null;
    target.darkwebSubBottomText = null;
    target.darkwebMiddleLinearLayout = null;
    target.darkwebBottomLinearLayout = null;
  }
}
