/*
 * Gson holder for one advised step of an alert. id, title and body are read-only from code, while
 * completed can also be changed in place through its setter.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step the user is advised to take on a threat alert. body is HTML.
 */
public class AlertAction implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("body")
    public String body;
    /**
     * A primitive, so a missing key parses as false.
     */
    @Expose
    @SerializedName("completed")
    public boolean completed;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
