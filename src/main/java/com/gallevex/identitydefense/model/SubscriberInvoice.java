/*
 * One page of invoice results from a paged JSON response: the content items, the paging data and
 * the overall total, all mapped by Gson.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriberInvoice implements Serializable {

/**
 * Starts null and stays null if the response has no content key, rather than becoming an empty
 * list.
 */
@SerializedName("content")
@Expose
public ArrayList<Content> content = null;
@SerializedName("pageable")
@Expose
public Pageable pageable;
/**
 * An Integer rather than an int, so an absent total reads as null.
 */
@SerializedName("total")
@Expose
public Integer total;

public ArrayList<Content> getContent() {
return content;
}

public void setContent(ArrayList<Content> content) {
this.content = content;
}

public Pageable getPageable() {
return pageable;
}

public void setPageable(Pageable pageable) {
this.pageable = pageable;
}

public Integer getTotal() {
return total;
}

public void setTotal(Integer total) {
this.total = total;
        }

        }
