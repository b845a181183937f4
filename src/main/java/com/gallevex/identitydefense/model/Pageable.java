/*
 * Gson holder for a page number and page size, read and written through the public fields; Page's
 * constructor fills it.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The page a paged response holds.
 */
public class Pageable implements Serializable {

    @Expose
    @SerializedName("page")
    public int page;
    @Expose
    @SerializedName("pageSize")
    public int pageSize;
}
