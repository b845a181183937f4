/*
 * An id and a name for a report entry, optionally carrying the CreditReportSummary it refers to.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class AvailableReportItem implements Serializable {

    public CreditReportSummary item;
    public int itemId;
    public String itemName;

    /**
     * Leaves item null, so getItem must be null-checked unless setItem or the three-argument
     * constructor supplied a summary.
     */
    public AvailableReportItem(String itemName, int itemId){
        this.itemName = itemName;
        this.itemId = itemId;
    }

    public AvailableReportItem(String itemName, int itemId, CreditReportSummary item){
        this.itemName = itemName;
        this.itemId = itemId;
        this.item = item;
    }

    public CreditReportSummary getItem() {
        return item;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItem(CreditReportSummary item) {
        this.item = item;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

}
