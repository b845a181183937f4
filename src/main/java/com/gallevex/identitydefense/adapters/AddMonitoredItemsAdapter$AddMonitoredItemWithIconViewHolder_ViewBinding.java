/*
 * Fills the text, image and row-layout fields of an AddMonitoredItemWithIconViewHolder from a
 * source view, and clears them on unbind. Binding happens in the constructor. Unbind may run only
 * once, because it nulls the target it checks, so a repeated call throws.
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

public class AddMonitoredItemsAdapter$AddMonitoredItemWithIconViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound; null means unbind has already run.
     */
    public AddMonitoredItemsAdapter.AddMonitoredItemWithIconViewHolder target;

    @UiThread
    public AddMonitoredItemsAdapter$AddMonitoredItemWithIconViewHolder_ViewBinding(AddMonitoredItemsAdapter.AddMonitoredItemWithIconViewHolder target, View source) {
        this.target = target;

        // The lookups use the row's resource ids. A missing id, or a view of a different class,
        // stops construction with an error that names the field, so all three views must exist in
        // the layout.
        target.addMonitoredItemText = Utils.findRequiredViewAsType(source, R.id.tv_add_monitored_item_text, "field 'addMonitoredItemText'", TextView.class);
        target.addMonitoredItemImage = Utils.findRequiredViewAsType(source, R.id.iv_add_monitored_item_image, "field 'addMonitoredItemImage'", ImageView.class);
        target.addMonitoredItemContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_add_monitored_item_row, "field 'addMonitoredItemContentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the fields can still be cleared after the stored reference is
        // nulled.
        AddMonitoredItemsAdapter.AddMonitoredItemWithIconViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addMonitoredItemText = null;
        target.addMonitoredItemImage = null;
        target.addMonitoredItemContentLayout = null;
    }
}
