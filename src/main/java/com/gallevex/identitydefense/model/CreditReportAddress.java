package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CreditReportAddress.java
 * <p/>
 * Model object for holding address details.
 */
public class CreditReportAddress implements Serializable {

    /**
     * Each address is filled from its own key, so any of the three can be null. previousAddress2
     * may be set while previousAddress1 is not. With no serialVersionUID declared, changing these
     * fields changes the computed one.
     */
    @Expose
    @SerializedName("currentAddress")
    public CreditReportAddressDetails currentAddress;
    @Expose
    @SerializedName("previousAddress1")
    public CreditReportAddressDetails previousAddress1;
    @Expose
    @SerializedName("previousAddress2")
    public CreditReportAddressDetails previousAddress2;

    /**
     * Gets current address.
     *
     * @return currentAddress
     */
    public CreditReportAddressDetails getCurrentAddress() {
        return currentAddress;
    }

    /**
     * Gets first previous address.
     *
     * @return previousAddress1
     */
    public CreditReportAddressDetails getPreviousAddress1() {
        return previousAddress1;
    }

    /**
     * Gets second previous address.
     *
     * @return previousAddress2
     */
    public CreditReportAddressDetails getPreviousAddress2() {
        return previousAddress2;
    }

    /**
     * Sets current address.
     *
     * @param currentAddress Address value
     */
    public void setCurrentAddress(CreditReportAddressDetails currentAddress) {
        this.currentAddress = currentAddress;
    }

    /**
     * Sets first previous address.
     *
     * @param previousAddress1 Address value
     */
    public void setPreviousAddress1(CreditReportAddressDetails previousAddress1) {
        this.previousAddress1 = previousAddress1;
    }

    /**
     * Sets second previous address.
     *
     * @param previousAddress2 Address value
     */
    public void setPreviousAddress2(CreditReportAddressDetails previousAddress2) {
        this.previousAddress2 = previousAddress2;
    }
}
