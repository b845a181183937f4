/*
 * Gson holder for a titled piece of advice. Only getters exist, so from code its values are
 * read-only and come from parsed JSON.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Advice shown with a cyberbullying alert. body is HTML.
 */
public class Advice implements Serializable {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("body")
    public String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
