/*
 * Represents one tradeline that several bureaus may report. Shared summary fields (account type,
 * creditor name, loan type) sit beside one CreditReportCreditAccount per bureau key. Gson fills
 * each part from the JSON, and a bureau key missing from the input leaves that account null, so
 * code that compares bureaus must test each field.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditReportTradelineSegment implements Serializable
{
    /**
     * Reads the lowercase JSON key accounttype, the same spelling CreditReportCreditAccount uses,
     * while the Java name here is camel case.
     */
    @SerializedName("accounttype")
    @Expose
    public String accountType;

    @SerializedName("creditorName")
    @Expose
    public String creditorName;

    @SerializedName("bureauEFX")
    @Expose
    public CreditReportCreditAccount equifaxCreditAccount;

    @SerializedName("bureauXPN")
    @Expose
    public CreditReportCreditAccount experianCreditAccount;

    /**
     * Typed String here, whereas CreditReportCreditAccount keeps loanType as Object. Gson turns a
     * JSON number or boolean under this key into its text, but a JSON object or array makes
     * parsing fail.
     */
    @SerializedName("loanType")
    @Expose
    public String loanType;

    @SerializedName("bureauTU")
    @Expose
    public CreditReportCreditAccount transunionCreditAccount;

    public String getAccountType()
    {
        return accountType;
    }

    public String getCreditorName()
    {
        return creditorName;
    }

    public CreditReportCreditAccount getEquifaxCreditAccount()
    {
        return equifaxCreditAccount;
    }

    public CreditReportCreditAccount getExperianCreditAccount()
    {
        return experianCreditAccount;
    }

    public String getLoanType()
    {
        return loanType;
    }

    public CreditReportCreditAccount getTransunionCreditAccount()
    {
        return transunionCreditAccount;
    }

    public void setAccountType(String accountType)
    {
        this.accountType = accountType;
    }

    public void setCreditorName(String creditorName)
    {
        this.creditorName = creditorName;
    }

    public void setEquifaxCreditAccount(CreditReportCreditAccount equifaxCreditAccount)
    {
        this.equifaxCreditAccount = equifaxCreditAccount;
    }

    public void setExperianCreditAccount(CreditReportCreditAccount experianCreditAccount)
    {
        this.experianCreditAccount = experianCreditAccount;
    }

    public void setLoanType(String loanType)
    {
        this.loanType = loanType;
    }

    public void setTransunionCreditAccount(CreditReportCreditAccount transunionCreditAccount)
    {
        this.transunionCreditAccount = transunionCreditAccount;
    }
}
