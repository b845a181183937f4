package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * CreditReportCourtCase.java
 * <p/>
 * Model to hold Creditcourt case data.
 */
public class CreditReportCourtCase implements Serializable {

    /**
     * amount is a string kept exactly as received. Nothing here parses it or checks that it is
     * numeric. No serialVersionUID is declared, so field changes break older serialized cases.
     */
    @Expose
    @SerializedName("amount")
    public String amount;
    /**
     * caseNumber is a string, so leading zeros and letters survive unchanged.
     */
    @Expose
    @SerializedName("caseNumber")
    public String caseNumber;
    @Expose
    @SerializedName("courtName")
    public String courtName;
    /**
     * dateReported is parsed with the Gson instance's configured date format, and an unparsable
     * value fails the whole response. The getter returns the stored Date itself, so mutating it
     * changes this case.
     */
    @Expose
    @SerializedName("dateReported")
    public Date dateReported;
    @Expose
    @SerializedName("ownership")
    public String ownership;
    @Expose
    @SerializedName("plaintiff")
    public String plaintiff;
    /**
     * type and ownership are free text. No allowed values are checked here.
     */
    @Expose
    @SerializedName("type")
    public String type;

    /**
     * Gets amount.
     *
     * @return amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Gets case number.
     *
     * @return caseNumber
     */
    public String getCaseNumber() {
        return caseNumber;
    }

    /**
     * Gets court name.
     *
     * @return courtName
     */
    public String getCourtName() {
        return courtName;
    }

    /**
     * Gets date reported.
     *
     * @return dateReported
     */
    public Date getDateReported() {
        return dateReported;
    }

    /**
     * Gets ownership of court case.
     *
     * @return ownership
     */
    public String getOwnership() {
        return ownership;
    }

    /**
     * Gets name of the party that initiated the court case.
     *
     * @return plaintiff
     */
    public String getPlaintiff() {
        return plaintiff;
    }

    /**
     * Gets type of court case.
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets amount.
     *
     * @param amount Currency value
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Sets case number.
     *
     * @param caseNumber String
     */
    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    /**
     * Sets court name.
     *
     * @param courtName Name of the court involved
     */
    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    /**
     * Sets date reported.
     *
     * @param dateReported Report date for Court case
     */
    public void setDateReported(Date dateReported) {
        this.dateReported = dateReported;
    }

    /**
     * Sets ownership of court case.
     *
     * @param ownership Type of ownership
     */
    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    /**
     * Sets plaintiff name.
     *
     * @param plaintiff Name of the plaintiff
     */
    public void setPlaintiff(String plaintiff) {
        this.plaintiff = plaintiff;
    }

    /**
     * Sets type of court case.
     *
     * @param type Type of court case
     */
    public void setType(String type) {
        this.type = type;
    }
}
