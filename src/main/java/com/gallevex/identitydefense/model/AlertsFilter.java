/*
 * Holds an alert filter: the filter type plus a map of the children whose alerts it covers.
 */
package com.gallevex.identitydefense.model;

import java.util.HashMap;

public class AlertsFilter {

    /**
     * The map given to the constructor or setChildren is stored as is, so later changes the caller
     * makes to it show through getChildren.
     */
    public HashMap<String, String> childNames;
    /**
     * Only AlertFilterType constants, or null, fit the type Enum<AlertFilterType>.
     */
    public Enum<AlertFilterType> filterOnType;


    /**
     * @param filterOnType - type of filter for alerts
     * @param childsList - children whose alerts will be filtered
     */
    public AlertsFilter(Enum<AlertFilterType> filterOnType, HashMap<String, String> childsList) {
        this.childNames = childsList;
        this.filterOnType = filterOnType;
    }

    public HashMap<String, String> getChildren() {
        return childNames;
    }

    public Enum<AlertFilterType> getFilterOnType() {
        return filterOnType;
    }

    public void setChildren(HashMap<String, String> childsList) {
        this.childNames = childsList;
    }

    public void setFilterOnType(Enum<AlertFilterType> filterOnType) {
        this.filterOnType = filterOnType;
    }

}
