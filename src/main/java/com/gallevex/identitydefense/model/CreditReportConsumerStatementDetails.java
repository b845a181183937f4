package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * CreditReportConsumerStatementDetails.java
 * <p/>
 * Model to hold Creditreport statement details.
 */
public class CreditReportConsumerStatementDetails implements Serializable {

    /**
     * dateReported needs a value in the date format Gson is configured for. The stored Date is
     * returned as is, not copied.
     */
    @Expose
    @SerializedName("dateReported")
    public Date dateReported;
    /**
     * Key casing differs: "cstext" is all lower case while "csType" has a capital T. Gson matches
     * keys case-sensitively, so both must stay exactly as the response spells them.
     */
    @Expose
    @SerializedName("cstext")
    public String statementText;
    @Expose
    @SerializedName("csType")
    public String statementType;

    /**
     * Gets reported date.
     *
     * @return Date
     */
    public Date getDateReported() {
        return dateReported;
    }

    /**
     * Gets text from statement.
     *
     * @return statementText
     */
    public String getStatementText() {
        return statementText;
    }

    /**
     * Gets statement type.
     *
     * @return statementType
     */
    public String getStatementType() {
        return statementType;
    }

    /**
     * Sets reported date.
     *
     * @param dateReported Reported date.
     */
    public void setDateReported(Date dateReported) {
        this.dateReported = dateReported;
    }

    /**
     * Sets statement text.
     *
     * @param statementText Text
     */
    public void setStatementText(String statementText) {
        this.statementText = statementText;
    }

    /**
     * Sets statement type.
     *
     * @param statementType type
     */
    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }
}
