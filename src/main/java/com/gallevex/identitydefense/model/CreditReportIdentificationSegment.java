/*
 * Holds the consumer identification details each bureau reports: Gson fills one
 * CreditReportConsumerDetails for each of the JSON keys bureauEFX, bureauXPN and bureauTU. A
 * bureau missing from the JSON leaves its field null, and the accessors pass references straight
 * through without copying.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditReportIdentificationSegment implements Serializable
{
    @SerializedName("bureauEFX")
    @Expose
    public CreditReportConsumerDetails equifaxConsumerId;
    @SerializedName("bureauXPN")
    @Expose
    public CreditReportConsumerDetails experianConsumerId;
    @SerializedName("bureauTU")
    @Expose
    public CreditReportConsumerDetails transunionConsumerId;

    public CreditReportConsumerDetails getEquifaxConsumerId()
    {
        return equifaxConsumerId;
    }

    public CreditReportConsumerDetails getExperianConsumerId()
    {
        return experianConsumerId;
    }

    public CreditReportConsumerDetails getTransunionConsumerId()
    {
        return transunionConsumerId;
    }

    public void setEquifaxConsumerId(CreditReportConsumerDetails equifaxConsumerId)
    {
        this.equifaxConsumerId = equifaxConsumerId;
    }

    public void setExperianConsumerId(CreditReportConsumerDetails experianConsumerId)
    {
        this.experianConsumerId = experianConsumerId;
    }

    public void setTransunionConsumerId(CreditReportConsumerDetails transunionConsumerId)
    {
        this.transunionConsumerId = transunionConsumerId;
    }

}
