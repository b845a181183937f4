/*
 * Collects credit inquiries per bureau: Gson builds an ArrayList of CreditReportCreditInquiry for
 * each of the keys bureauEFX, bureauXPN and bureauTU. A missing key leaves that list null, and the
 * getters return the live lists, so changes made through them alter this segment.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditReportInquirySegment implements Serializable
{
    /**
     * Declared as ArrayList, so the setters accept only ArrayList instances and not other List
     * implementations.
     */
    @SerializedName("bureauEFX")
    @Expose
    public ArrayList<CreditReportCreditInquiry> equifaxCreditInquires;
    @SerializedName("bureauXPN")
    @Expose
    public ArrayList<CreditReportCreditInquiry> experianCreditInquiries;
    @SerializedName("bureauTU")
    @Expose
    public ArrayList<CreditReportCreditInquiry> transunionCreditInquiries;

    public ArrayList<CreditReportCreditInquiry> getEquifaxCreditInquires()
    {
        return equifaxCreditInquires;
    }

    public ArrayList<CreditReportCreditInquiry> getExperianCreditInquiries()
    {
        return experianCreditInquiries;
    }

    public ArrayList<CreditReportCreditInquiry> getTransunionCreditInquiries()
    {
        return transunionCreditInquiries;
    }

    public void setEquifaxCreditInquires(ArrayList<CreditReportCreditInquiry> equifaxCreditInquires)
    {
        this.equifaxCreditInquires = equifaxCreditInquires;
    }

    public void setExperianCreditInquiries(ArrayList<CreditReportCreditInquiry> experianCreditInquiries)
    {
        this.experianCreditInquiries = experianCreditInquiries;
    }

    public void setTransunionCreditInquiries(ArrayList<CreditReportCreditInquiry> transunionCreditInquiries)
    {
        this.transunionCreditInquiries = transunionCreditInquiries;
    }

}
