package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * CreditReportConsumerStatement.java
 * <p/>
 * Model to hold CreditReport statement details.
 */
public class CreditReportConsumerStatement implements Serializable {

    @Expose
    @SerializedName("bureauEFX")
    public List<CreditReportConsumerStatementDetails> equifaxConsumerStatements;
    @Expose
    @SerializedName("bureauXPN")
    public List<CreditReportConsumerStatementDetails> experianConsumerStatements;
    @Expose
    @SerializedName("bureauTU")
    public List<CreditReportConsumerStatementDetails> transunionConsumerStatements;

    /**
     * Gets equifax consumer statements.
     *
     * @return equifaxConsumerStatements
     */
    public List<CreditReportConsumerStatementDetails> getEquifaxConsumerStatements() {
        return equifaxConsumerStatements;
    }

    /**
     * Gets experian consumer statements.
     *
     * @return experianConsumerStatements
     */
    public List<CreditReportConsumerStatementDetails> getExperianConsumerStatements() {
        return experianConsumerStatements;
    }

    /**
     * Gets transunion consumer statements.
     *
     * @return transunionConsumerStatements
     */
    public List<CreditReportConsumerStatementDetails> getTransunionConsumerStatements() {
        return transunionConsumerStatements;
    }

    /**
     * Sets equifax consumer statements.
     *
     * @param equifaxConsumerStatements List of statements.
     */
    public void setEquifaxConsumerStatements(List<CreditReportConsumerStatementDetails> equifaxConsumerStatements) {
        // Setters store the given list itself and getters return it, so changes made by either
        // side are shared.
        this.equifaxConsumerStatements = equifaxConsumerStatements;
    }

    /**
     * Sets experian consumer statements.
     *
     * @param experianConsumerStatements List of statements.
     */
    public void setExperianConsumerStatements(List<CreditReportConsumerStatementDetails> experianConsumerStatements) {
        this.experianConsumerStatements = experianConsumerStatements;
    }

    /**
     * Sets transunion consumer statements.
     *
     * @param transunionConsumerStatements List of statements.
     */
    public void setTransunionConsumerStatements(List<CreditReportConsumerStatementDetails> transunionConsumerStatements) {
        this.transunionConsumerStatements = transunionConsumerStatements;
    }
}
