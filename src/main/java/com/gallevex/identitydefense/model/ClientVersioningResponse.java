/*
 * Server reply with a title, a message and a list of ClientVersioningAction entries, filled by
 * Gson.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClientVersioningResponse implements Serializable {

    /**
     * Starts null and stays null when the JSON has no actions key, so check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("actions")
    @Expose
    public List<ClientVersioningAction> actions = null;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("title")
    @Expose
    public String title;

    public List<ClientVersioningAction> getActions() {
        return actions;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setActions(List<ClientVersioningAction> actions) {
        this.actions = actions;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
