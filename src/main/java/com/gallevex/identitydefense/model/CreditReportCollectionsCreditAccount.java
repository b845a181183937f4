package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * CreditReportCollectionsCreditAccount.java
 * <p/>
 * Model to hold Collection accounts details.
 */

public class CreditReportCollectionsCreditAccount implements Serializable {

    /**
     * The explicit serialVersionUID keeps Java-serialized accounts loadable after compatible field
     * changes. Altering the number makes older streams fail with InvalidClassException. Gson skips
     * static fields, so it never appears in JSON.
     */
    public static final long serialVersionUID = 7399332900724929680L;
    /**
     * accountBalance and amount are strings, kept exactly as sent. Nothing here parses or sums
     * them.
     */
    @Expose
    @SerializedName("accountBalance")
    public String accountBalance;
    /**
     * The Date fields need JSON values in the date format the Gson instance is configured for, and
     * a value it cannot parse fails the whole response. Getters hand out the stored Date itself,
     * so mutating it changes this account.
     */
    @Expose
    @SerializedName("accountDateOpen")
    public Date accountDateOpen;
    @Expose
    @SerializedName("accountDateReported")
    public Date accountDateReported;
    @Expose
    @SerializedName("accountDateStatus")
    public Date accountDateStatus;
    @Expose
    @SerializedName("accountNumber")
    public String accountNumber;
    /**
     * accountStatus, accountType, ownership and creditorKob are free text from the response. No
     * allowed values are checked here.
     */
    @Expose
    @SerializedName("accountStatus")
    public String accountStatus;
    @Expose
    @SerializedName("accountType")
    public String accountType;
    @Expose
    @SerializedName("agencyName")
    public String agencyName;
    @Expose
    @SerializedName("amount")
    public String amount;
    /**
     * comment is null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName("comment")
    public String comment;
    @Expose
    @SerializedName("creditorKob")
    public String creditorKob;
    @Expose
    @SerializedName("originalCreditorName")
    public String originalCreditorName;
    @Expose
    @SerializedName("ownership")
    public String ownership;
    /**
     * uniqueKey is a plain string. This class does not override equals or hashCode, so two
     * accounts with the same key are still distinct objects, and a list can hold both.
     */
    @Expose
    @SerializedName("uniqueKey")
    public String uniqueKey;

    /**
     * Gets account balance.
     *
     * @return accountBalance
     */
    public String getAccountBalance() {
        return accountBalance;
    }

    /**
     * Gets Account open date.
     *
     * @return accountDateOpen
     */
    public Date getAccountDateOpen() {
        return accountDateOpen;
    }

    /**
     * Gets Account date reported.
     *
     * @return accountDateReported
     */
    public Date getAccountDateReported() {
        return accountDateReported;
    }

    /**
     * Gets Account date status.
     *
     * @return accountDateStatus
     */
    public Date getAccountDateStatus() {
        return accountDateStatus;
    }

    /**
     * Gets Account number.
     *
     * @return accountNumber
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Gets status of Account.
     *
     * @return accountStatus
     */
    public String getAccountStatus() {
        return accountStatus;
    }

    /**
     * Gets type of Account.
     *
     * @return accountType
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * Gets agency name.
     *
     * @return agencyName
     */
    public String getAgencyName() {
        return agencyName;
    }

    /**
     * Gets amount.
     *
     * @return amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Gets any extra comment on Collection accounts.
     *
     * @return comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Gets creditor kob.
     *
     * @return creditorKob
     */
    public String getCreditorKob() {
        return creditorKob;
    }

    /**
     * Gets original creditor name.
     *
     * @return originalCreditorName
     */
    public String getOriginalCreditorName() {
        return originalCreditorName;
    }

    /**
     * Gets ownership.
     *
     * @return ownership
     */
    public String getOwnership() {
        return ownership;
    }

    /**
     * Gets unique key.
     *
     * @return uniqueKey
     */
    public String getUniqueKey() {
        return uniqueKey;
    }

    /**
     * Sets account balance.
     *
     * @param accountBalance Amount
     */
    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Sets account open date.
     *
     * @param accountDateOpen Date
     */
    public void setAccountDateOpen(Date accountDateOpen) {
        this.accountDateOpen = accountDateOpen;
    }

    /**
     * Sets account reported date.
     *
     * @param accountDateReported Date
     */
    public void setAccountDateReported(Date accountDateReported) {
        this.accountDateReported = accountDateReported;
    }

    /**
     * Sets account date status.
     *
     * @param accountDateStatus Date for account status
     */
    public void setAccountDateStatus(Date accountDateStatus) {
        this.accountDateStatus = accountDateStatus;
    }

    /**
     * Sets account number.
     *
     * @param accountNumber String
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Sets account status.
     *
     * @param accountStatus Status value
     */
    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    /**
     * Sets account type.
     *
     * @param accountType Type of account
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Sets agency name.
     *
     * @param agencyName Name of agency
     */
    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    /**
     * Sets amount.
     *
     * @param amount Amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Sets comments.
     *
     * @param comment Comments
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Sets creditor kob.
     *
     * @param creditorKob Creditor kob
     */
    public void setCreditorKob(String creditorKob) {
        this.creditorKob = creditorKob;
    }

    /**
     * Sets original creditor name.
     *
     * @param originalCreditorName Name of creditor
     */
    public void setOriginalCreditorName(String originalCreditorName) {
        this.originalCreditorName = originalCreditorName;
    }

    /**
     * Sets ownership.
     *
     * @param ownership Value of ownership.
     */
    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    /**
     * Sets unique key.
     *
     * @param uniqueKey Unique key value
     */
    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
