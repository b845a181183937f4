/*
 * One is created per bound row and holds that row's item and texts, so a later click reports
 * exactly what was shown at bind time.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.adapters.AddMonitoredItemsAdapter;
import com.gallevex.identitydefense.model.MonitoredItem;

/**
 * Row click of the add-monitored-item list: hands the row's item type and the limit and tooltip
 * texts worked out at bind time to the adapter's click listener.
 */
public class ItemClickHandler implements View.OnClickListener {
    public final AddMonitoredItemsAdapter adapter;
    public final MonitoredItem item;
    /**
     * Fixed at bind time; if the count changes, the row must be bound again for the click to
     * report the new state.
     */
    public final boolean maxReached;
    public final String limitText;
    public final String tooltipText;

    public ItemClickHandler(AddMonitoredItemsAdapter adapter, MonitoredItem item, boolean maxReached,
            String limitText, String tooltipText) {
        this.adapter = adapter;
        this.item = item;
        this.maxReached = maxReached;
        this.limitText = limitText;
        this.tooltipText = tooltipText;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets the click.
        if (adapter.clickListener != null) {
            // All four values go through in one call; the clicked view itself is not passed on.
            adapter.clickListener.OnClick(item, maxReached, limitText, tooltipText);
        }
    }
}
