/*
 * The category an alert has in JSON, with a helper that turns it into a localized label.
 */
package com.gallevex.identitydefense.model;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.validator.InputValidatorBase;

import java.io.Serializable;

public enum AlertType implements Serializable {
    @SerializedName("threat")
    Threat,
    @SerializedName("activity")
    Activity,
    @SerializedName("darkweb")
    Darkweb,
    @SerializedName("cyberbullying")
    Cyberbullying,
    @SerializedName("transaction")
    Transaction,
    @SerializedName("unknown")
    Unknown;

    /**
     * Darkweb, Cyberbullying and Transaction use general strings rather than alert_filter ones;
     * Unknown and any constant without a case get the alert-status "unknown" string passed through
     * InputValidatorBase.capitalizeFirstLetter, so this label and the status label share one
     * resource.
     */
    public String getAlertType(Resources resources) {
        switch (this) {
            case Threat:
                return resources.getString(R.string.alert_filter_threat);
            case Activity:
                return resources.getString(R.string.alert_filter_activity);
            case Darkweb:
                return resources.getString(R.string.darkweb);
            case Cyberbullying:
                return resources.getString(R.string.cyberbullying);
            case Transaction:
                return resources.getString(R.string.transaction);
            default:
                return InputValidatorBase.capitalizeFirstLetter(resources.getString(R.string.alert_status_unknown));
        }
    }

}
