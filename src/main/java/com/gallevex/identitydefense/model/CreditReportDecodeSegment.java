/*
 * Groups creditor lists by bureau: Gson fills each List from the JSON key bureauEFX, bureauXPN or
 * bureauTU, and the getters return those same list objects. A key missing from the JSON leaves its
 * list null rather than empty, so callers must null-check before iterating.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreditReportDecodeSegment implements Serializable
{
    @SerializedName("bureauEFX")
    @Expose
    public List<CreditReportCreditor> equifaxCreditors;
    @SerializedName("bureauXPN")
    @Expose
    public List<CreditReportCreditor> experianCreditors;
    @SerializedName("bureauTU")
    @Expose
    public List<CreditReportCreditor> transunionCreditors;

    /**
     * Returns the live list, so adding or removing entries changes this segment's contents.
     */
    public List<CreditReportCreditor> getEquifaxCreditors()
    {
        return equifaxCreditors;
    }

    public List<CreditReportCreditor> getExperianCreditors()
    {
        return experianCreditors;
    }

    public List<CreditReportCreditor> getTransunionCreditors()
    {
        return transunionCreditors;
    }

    public void setEquifaxCreditors(List<CreditReportCreditor> equifaxCreditors)
    {
        this.equifaxCreditors = equifaxCreditors;
    }

    public void setExperianCreditors(List<CreditReportCreditor> experianCreditors)
    {
        this.experianCreditors = experianCreditors;
    }

    public void setTransunionCreditors(List<CreditReportCreditor> transunionCreditors)
    {
        this.transunionCreditors = transunionCreditors;
    }

}
