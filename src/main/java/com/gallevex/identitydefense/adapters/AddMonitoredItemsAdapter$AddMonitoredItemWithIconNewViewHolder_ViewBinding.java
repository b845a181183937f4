/*
 * Binds the icon, title and count views of a row to the matching fields of an
 * AddMonitoredItemWithIconNewViewHolder, and clears them again on unbind. The constructor must run
 * first, and unbind works only once: it nulls the stored target, so a second call throws.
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

public class AddMonitoredItemsAdapter$AddMonitoredItemWithIconNewViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to mark that the bindings are
     * already cleared.
     */
    public AddMonitoredItemsAdapter.AddMonitoredItemWithIconNewViewHolder target;

    @UiThread
    public AddMonitoredItemsAdapter$AddMonitoredItemWithIconNewViewHolder_ViewBinding(AddMonitoredItemsAdapter.AddMonitoredItemWithIconNewViewHolder target, View source) {
        this.target = target;

        // Each view is looked up by resource id. A missing id, or a view of another class, fails
        // with an error naming the field, so the layout must contain all three views.
        target.icon = Utils.findRequiredViewAsType(source, R.id.wl_add_item_icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.wl_add_item_title, "field 'title'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.wl_add_item_count, "field 'count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMonitoredItemsAdapter.AddMonitoredItemWithIconNewViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated unbind stops at the guard above.
        this.target = null;

        target.icon = null;
        target.title = null;
        target.count = null;
    }
}
