/*
 * Describes one creditor entry from the decode segment, with its name, type, phone and nested
 * CreditReportCreditorAddress. Gson fills each field from the matching JSON key, and the fields
 * are read or replaced through plain accessors.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditReportCreditor implements Serializable
{
    @SerializedName("creditorAddress")
    @Expose
    public CreditReportCreditorAddress creditorAddress;
    @SerializedName("creditorName")
    @Expose
    public String creditorName;
    /**
     * Object-typed, so Gson keeps whatever JSON value arrives (String, Double, map, list or null).
     * getCreditorPhone returns it untyped, while setCreditorPhone accepts only a String.
     */
    @SerializedName("creditorPhone")
    @Expose
    public Object creditorPhone;
    @SerializedName("creditorType")
    @Expose
    public String creditorType;

    public CreditReportCreditorAddress getCreditorAddress()
    {
        return creditorAddress;
    }

    public String getCreditorName()
    {
        return creditorName;
    }

    public Object getCreditorPhone()
    {
        return creditorPhone;
    }

    public String getCreditorType()
    {
        return creditorType;
    }

    public void setCreditorAddress(CreditReportCreditorAddress creditorAddress)
    {
        this.creditorAddress = creditorAddress;
    }

    public void setCreditorName(String creditorName)
    {
        this.creditorName = creditorName;
    }

    public void setCreditorPhone(String creditorPhone)
    {
        this.creditorPhone = creditorPhone;
    }

    public void setCreditorType(String creditorType)
    {
        this.creditorType = creditorType;
    }

}
