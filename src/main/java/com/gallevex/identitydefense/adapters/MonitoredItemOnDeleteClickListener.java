/*
 * Callback for a monitored item's delete tap, given the item and its list position.
 */
package com.gallevex.identitydefense.adapters;

import com.gallevex.identitydefense.model.MonitoredItem;

public interface MonitoredItemOnDeleteClickListener {
    void onDeleteClick(MonitoredItem monitoredItem, int listPosition);
}
