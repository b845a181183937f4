/*
 * Binds the four child views of an icon row (icon, title, value and lock icon) into a
 * MonitoredItemWithIconNewViewHolder, and clears them again on unbind. The constructor looks up
 * each view by id in the inflated row and stops with an error if a view is missing or has the
 * wrong type.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class DarkwebMonitoredItemsAdapter$MonitoredItemWithIconNewViewHolder_ViewBinding implements Unbinder {
  public DarkwebMonitoredItemsAdapter.MonitoredItemWithIconNewViewHolder target;

  @UiThread
  public DarkwebMonitoredItemsAdapter$MonitoredItemWithIconNewViewHolder_ViewBinding(
      DarkwebMonitoredItemsAdapter.MonitoredItemWithIconNewViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the requested class, so
    // a layout without these ids fails here at bind time.
    target.icon = Utils.findRequiredViewAsType(source, R.id.wl_item_icon, "field 'icon'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.wl_item_title, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.wl_item_value, "field 'valueTextView'", TextView.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.wl_item_lock, "field 'lockIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkwebMonitoredItemsAdapter.MonitoredItemWithIconNewViewHolder target = this.target;
    // unbind works once per binding: the target is cleared first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.titleTextView = null;
    target.valueTextView = null;
    target.lockIcon = null;
  }
}
