/*
 * Copies three views from the picker fragment's inflated layout into its public fields by resource
 * id, and sets them back to null on unbind. Each lookup is required, so a layout missing any of
 * these ids fails in the constructor instead of leaving a field null. The binding keeps the
 * fragment in target until unbind, and unbind can succeed only once.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AddMonitoredItemPickerFragment_ViewBinding implements Unbinder {
  public AddMonitoredItemPickerFragment target;

  @UiThread
  public AddMonitoredItemPickerFragment_ViewBinding(AddMonitoredItemPickerFragment target,
      View source) {
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.addMonitoredItemRecylcerView = Utils.findRequiredViewAsType(source, R.id.add_monitored_item_recycler_view, "field 'addMonitoredItemRecylcerView'", RecyclerView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMonitoredItemPickerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops referencing the fragment even
    // though the fragment itself is still updated below.
    this.target = null;

    target.titleBarText = null;
    target.addMonitoredItemRecylcerView = null;
    target.titleBack = null;
  }
}
