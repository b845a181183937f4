/*
 * Names the two orders, relevance or date, that an alert list can be sorted by.
 */
package com.gallevex.identitydefense.model;

public enum AlertSortType {
    ByRelevancy,
    ByDate
}
