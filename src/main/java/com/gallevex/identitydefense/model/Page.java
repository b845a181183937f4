/*
 * Generic Gson holder for one page of results. It is either parsed from a response or built
 * locally, in which case the constructor wraps the page number and size in a new Pageable.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a paged list, in the shape of SubscriberInvoice: the items on this page, the page
 * they are, and the total number of results.
 */
public class Page<T> implements Serializable {

    @Expose
    @SerializedName("content")
    public ArrayList<T> content;
    @Expose
    @SerializedName("pageable")
    public Pageable pageable;
    @Expose
    @SerializedName("total")
    public int total;

    /**
     * items is stored as given, not copied. numberOfResults counts all results, not the items
     * here: a page of 10 out of 25 results holds 10 items with total 25.
     */
    public Page(int page, int pageSize, int numberOfResults, ArrayList<T> items) {
        this.pageable = new Pageable();
        this.pageable.page = page;
        this.pageable.pageSize = pageSize;
        this.total = numberOfResults;
        this.content = items;
    }

    public ArrayList<T> getContent() {
        return content;
    }

    public int getTotal() {
        return total;
    }
}
