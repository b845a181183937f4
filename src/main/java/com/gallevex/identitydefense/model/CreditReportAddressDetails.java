/*
 * Adds the bureau's last-reported date to the inherited Address fields. Gson parses dateReported
 * straight into a Date, so the JSON date must suit the Gson date settings.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An address as one bureau reported it, with the date it was last reported.
 */
public class CreditReportAddressDetails extends Address {

    @Expose
    @SerializedName("dateReported")
    public Date dateReported;

    public Date getDateReported() {
        return dateReported;
    }
}
