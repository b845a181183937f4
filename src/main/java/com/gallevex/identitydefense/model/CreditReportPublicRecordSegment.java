/*
 * Groups court cases from the public record section by bureau, with Gson filling each
 * List<CreditReportCourtCase> from the key bureauEFX, bureauXPN or bureauTU. The getters return
 * the same list objects Gson created, and a key missing from the JSON leaves its list null.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreditReportPublicRecordSegment implements Serializable
{
    @SerializedName("bureauEFX")
    @Expose
    public List<CreditReportCourtCase> equifaxCases;
    @SerializedName("bureauXPN")
    @Expose
    public List<CreditReportCourtCase> experianCases;
    @SerializedName("bureauTU")
    @Expose
    public List<CreditReportCourtCase> transunionCases;

    public List<CreditReportCourtCase> getEquifaxCases()
    {
        return equifaxCases;
    }

    public List<CreditReportCourtCase> getExperianCases()
    {
        return experianCases;
    }

    public List<CreditReportCourtCase> getTransunionCases()
    {
        return transunionCases;
    }

    public void setEquifaxCases(List<CreditReportCourtCase> equifaxCases)
    {
        this.equifaxCases = equifaxCases;
    }

    public void setExperianCases(List<CreditReportCourtCase> experianCases)
    {
        this.experianCases = experianCases;
    }

    public void setTransunionCases(List<CreditReportCourtCase> transunionCases)
    {
        this.transunionCases = transunionCases;
    }

}
