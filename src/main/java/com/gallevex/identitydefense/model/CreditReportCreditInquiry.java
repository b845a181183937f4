/*
 * Holds one inquiry record parsed by Gson: creditor name, type code, phone, address, loan type and
 * the inquiry date, each bound to its JSON key and read or replaced through plain accessors.
 * CreditReportInquirySegment keeps lists of these, one list per bureau key.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CreditReportCreditInquiry implements Serializable
{
    /**
     * Uses CreditReportAddressDetails, not the CreditReportCreditorAddress type used by the
     * account and creditor classes, so the JSON under this key is read into a different shape.
     */
    @SerializedName("creditorAddress")
    @Expose
    public CreditReportAddressDetails creditorAddress;
    @SerializedName("creditorKob")
    @Expose
    public String creditorKob;
    @SerializedName("creditorName")
    @Expose
    public String creditorName;
    @SerializedName("creditorPhone")
    @Expose
    public String creditorPhone;
    /**
     * Parsed with Gson's configured date format; getInquiryDate returns this same mutable Date
     * rather than a copy.
     */
    @SerializedName("inquiryDate")
    @Expose
    public Date inquiryDate;
    @SerializedName("loanType")
    @Expose
    public String loanType;

    public CreditReportAddressDetails getCreditorAddress()
    {
        return creditorAddress;
    }

    public String getCreditorKob()
    {
        return creditorKob;
    }

    public String getCreditorName()
    {
        return creditorName;
    }

    public String getCreditorPhone()
    {
        return creditorPhone;
    }

    public Date getInquiryDate()
    {
        return inquiryDate;
    }

    public String getLoanType()
    {
        return loanType;
    }

    public void setCreditorAddress(CreditReportAddressDetails creditorAddress)
    {
        this.creditorAddress = creditorAddress;
    }

    public void setCreditorKob(String creditorKob)
    {
        this.creditorKob = creditorKob;
    }

    public void setCreditorName(String creditorName)
    {
        this.creditorName = creditorName;
    }

    public void setCreditorPhone(String creditorPhone)
    {
        this.creditorPhone = creditorPhone;
    }

    public void setInquiryDate(Date inquiryDate)
    {
        this.inquiryDate = inquiryDate;
    }

    public void setLoanType(String loanType)
    {
        this.loanType = loanType;
    }

}
