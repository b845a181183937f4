/*
 * Connects a monitored-item row holder to its views: the constructor finds the title and the
 * delete button in the row and stores them in the holder. unbind clears them again and may run
 * only once.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class MonitoredItemsAdapter$MonitoredItemViewHolder_ViewBinding implements Unbinder {
  public MonitoredItemsAdapter.MonitoredItemViewHolder target;

  @UiThread
  public MonitoredItemsAdapter$MonitoredItemViewHolder_ViewBinding(
      MonitoredItemsAdapter.MonitoredItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the row lacks the id or the view found there has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.monitored_title, "field 'title'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoredItemsAdapter.MonitoredItemViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.deleteBtn = null;
  }
}
