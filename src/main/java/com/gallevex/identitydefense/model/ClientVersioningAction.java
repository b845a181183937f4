/*
 * Read-only Gson holder for one upgrade-alert button: its label, the link it may open, and the
 * flag that decides between opening and dismissing.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A button of the upgrade alert. A warning action opens link (the store page); any other
 * action dismisses.
 */
public class ClientVersioningAction implements Serializable {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("link")
    public String link;
    /**
     * A primitive, so a missing key reads as false and the button dismisses.
     */
    @Expose
    @SerializedName("warning")
    public boolean warning;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public boolean isWarning() {
        return warning;
    }
}
