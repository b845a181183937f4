/*
 * Callback receiving the AvailableReportItem that was clicked.
 */
package com.gallevex.identitydefense.listeners;

import com.gallevex.identitydefense.model.AvailableReportItem;

public interface AvailableReportsItemListener {

    void onItemClicked(AvailableReportItem availableReportItem);
}
