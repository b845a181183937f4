package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CreditReportAddressSegment.java
 * <p/>
 * Model to hold address segment value.
 */
public class CreditReportAddressSegment implements Serializable {

    @Expose
    @SerializedName("bureauEFX")
    public CreditReportAddress equifaxAddress;
    @Expose
    @SerializedName("bureauXPN")
    public CreditReportAddress experianAddress;
    @Expose
    @SerializedName("bureauTU")
    public CreditReportAddress transunionAddress;

    /**
     * Gets equifax address.
     *
     * @return equifaxAddress
     */
    public CreditReportAddress getEquifaxAddress() {
        return equifaxAddress;
    }

    /**
     * Gets experian address.
     *
     * @return experianAddress
     */
    public CreditReportAddress getExperianAddress() {
        return experianAddress;
    }

    /**
     * Gets transunion address.
     *
     * @return transunionAddress
     */
    public CreditReportAddress getTransunionAddress() {
        return transunionAddress;
    }

    /**
     * Sets equifax address.
     *
     * @param equifaxAddress Equifax address
     */
    public void setEquifaxAddress(CreditReportAddress equifaxAddress) {
        this.equifaxAddress = equifaxAddress;
    }

    /**
     * Sets experian address.
     *
     * @param experianAddress Experian address
     */
    public void setExperianAddress(CreditReportAddress experianAddress) {
        this.experianAddress = experianAddress;
    }

    /**
     * Sets transunion address.
     *
     * @param transunionAddress transunion address
     */
    public void setTransunionAddress(CreditReportAddress transunionAddress) {
        this.transunionAddress = transunionAddress;
    }
}
