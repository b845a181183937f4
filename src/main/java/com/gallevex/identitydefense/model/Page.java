package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a paged list: its number, its size, the total number of results and the items on
 * this page.
 */
public class Page<T> implements Serializable {

    @Expose
    @SerializedName("page")
    public int page;
    @Expose
    @SerializedName("pageSize")
    public int pageSize;
    @Expose
    @SerializedName("numberOfResults")
    public int numberOfResults;
    @Expose
    @SerializedName("items")
    public ArrayList<T> items;

    public Page(int page, int pageSize, int numberOfResults, ArrayList<T> items) {
        this.page = page;
        this.pageSize = pageSize;
        this.numberOfResults = numberOfResults;
        this.items = items;
    }
}
