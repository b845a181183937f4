package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * CreditReportCollectionsSegment.java
 * <p/>
 * Model to hold Collection segment of user credit report.
 */
public class CreditReportCollectionsSegment implements Serializable {

    /**
     * Each list comes from its own bureau key: "bureauEFX", "bureauXPN" or "bureauTU". A missing
     * key leaves the list null, while an empty JSON array gives an empty list, so callers must
     * handle both.
     */
    @Expose
    @SerializedName("bureauEFX")
    public List<CreditReportCollectionsCreditAccount> equifaxCollectionAccounts;
    @Expose
    @SerializedName("bureauXPN")
    public List<CreditReportCollectionsCreditAccount> experianCollectionAccounts;
    @Expose
    @SerializedName("bureauTU")
    public List<CreditReportCollectionsCreditAccount> transunionCollectionAccounts;

    /**
     * Gets equifax segment.
     *
     * @return equifaxCollectionAccounts
     */
    public List<CreditReportCollectionsCreditAccount> getEquifaxCollectionAccounts() {
        // The getter returns the stored list itself, so changes made through it show in this
        // segment.
        return equifaxCollectionAccounts;
    }

    /**
     * Gets experian segment.
     *
     * @return experianCollectionAccounts
     */
    public List<CreditReportCollectionsCreditAccount> getExperianCollectionAccounts() {
        return experianCollectionAccounts;
    }

    /**
     * Gets transunion segment.
     *
     * @return transunionCollectionAccounts
     */
    public List<CreditReportCollectionsCreditAccount> getTransunionCollectionAccounts() {
        return transunionCollectionAccounts;
    }

    /**
     * Sets equifax collection of accounts.
     *
     * @param equifaxCollectionAccounts Collection of accounts
     */
    public void setEquifaxCollectionAccounts(List<CreditReportCollectionsCreditAccount> equifaxCollectionAccounts) {
        // The given list is stored by reference, not copied. Later changes by the caller show
        // through this object.
        this.equifaxCollectionAccounts = equifaxCollectionAccounts;
    }

    /**
     * Sets experian collection of accounts.
     *
     * @param experianCollectionAccounts Collection of accounts
     */
    public void setExperianCollectionAccounts(List<CreditReportCollectionsCreditAccount> experianCollectionAccounts) {
        this.experianCollectionAccounts = experianCollectionAccounts;
    }

    /**
     * Sets transunion collection of accounts.
     *
     * @param transunionCollectionAccounts Collection of accounts
     */
    public void setTransunionCollectionAccounts(List<CreditReportCollectionsCreditAccount> transunionCollectionAccounts) {
        this.transunionCollectionAccounts = transunionCollectionAccounts;
    }
}
