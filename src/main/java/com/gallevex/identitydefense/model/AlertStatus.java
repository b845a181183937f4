/*
 * Alert workflow status that Gson reads from "new", "in progress", "resolved" or "unknown", each
 * constant carrying its localized display text.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

import java.io.Serializable;

public enum AlertStatus implements Serializable {

    /**
     * Each text is fetched once, when the enum class is first initialized, so
     * AppEntry.getContext() must already return a context by then, and a later locale change does
     * not update it.
     */
    @SerializedName("new")
    New(AppEntry.getContext().getString(R.string.alert_status_new)),
    @SerializedName("in progress")
    InProgress(AppEntry.getContext().getString(R.string.alert_status_in_progress)),
    @SerializedName("resolved")
    Resolved(AppEntry.getContext().getString(R.string.alert_status_resolved)),
    @SerializedName("unknown")
    Unknown(AppEntry.getContext().getString(R.string.alert_status_unknown));


    public final String text;

    AlertStatus(final String text) {
        this.text = text;
    }

}
