/*
 * Holds one bureau's view of a single credit account as Gson parses it from JSON. Each field is
 * bound to the key named in its @SerializedName, and plain getters and setters store or return the
 * reference without checks. Money amounts and the past-due figure stay as strings, so callers must
 * parse them before doing arithmetic. CreditReportTradelineSegment holds one instance per bureau,
 * and the creditor address is a nested CreditReportCreditorAddress.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable so the object can go through Java serialization; that only succeeds if
 * the nested creditorAddress and whatever sits in the Object-typed fields are serializable too.
 */
public class CreditReportCreditAccount implements Serializable
{
    @SerializedName("accountBalance")
    @Expose
    public String accountBalance;
    @SerializedName("accountCreditLimit")
    @Expose
    public String accountCreditLimit;
    /**
     * Gson builds this Date from the JSON text using its configured date format; text that does
     * not match makes parsing throw instead of leaving the field null.
     */
    @SerializedName("accountDateOpen")
    @Expose
    public Date accountDateOpen;
    @SerializedName("accountDateReported")
    @Expose
    public Date accountDateReported;
    @SerializedName("accountHighLimit")
    @Expose
    public String accountHighLimit;
    @SerializedName("accountNumber")
    @Expose
    public String accountNumber;
    @SerializedName("accountPastDue")
    @Expose
    public String accountPastDue;
    @SerializedName("accountPaymentHistory")
    @Expose
    public String accountPaymentHistory;
    @SerializedName("accountPaymentHistoryDate")
    @Expose
    public Date accountPaymentHistoryDate;
    @SerializedName("accountStatus")
    @Expose
    public String accountStatus;
    /**
     * The JSON key is all lowercase, unlike the other account keys; the Java field may be renamed,
     * but the key text must stay as written for parsing to match.
     */
    @SerializedName("accounttype")
    @Expose
    public String accounttype;
    @SerializedName("comment")
    @Expose
    public String comment;
    @SerializedName("creditorAddress")
    @Expose
    public CreditReportCreditorAddress creditorAddress;
    @SerializedName("creditorKob")
    @Expose
    public String creditorKob;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a String, a Double for a
     * number, a map for an object, a list for an array, or null; callers must check the runtime
     * type before use.
     */
    @SerializedName("creditorName")
    @Expose
    public Object creditorName;
    @SerializedName("creditorPhone")
    @Expose
    public String creditorPhone;
    /**
     * Typed as Object like creditorName, so code that wants text must test for String first.
     */
    @SerializedName("loanType")
    @Expose
    public Object loanType;
    @SerializedName("ownership")
    @Expose
    public String ownership;
    @SerializedName("uniqueKey")
    @Expose
    public String uniqueKey;

    public String getAccountBalance()
    {
        return accountBalance;
    }

    public String getAccountCreditLimit()
    {
        return accountCreditLimit;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the returned object changes this
     * account's value.
     */
    public Date getAccountDateOpen()
    {
        return accountDateOpen;
    }

    public Date getAccountDateReported()
    {
        return accountDateReported;
    }

    public String getAccountHighLimit()
    {
        return accountHighLimit;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public String getAccountPastDue()
    {
        return accountPastDue;
    }

    public String getAccountPaymentHistory()
    {
        return accountPaymentHistory;
    }

    public Date getAccountPaymentHistoryDate()
    {
        return accountPaymentHistoryDate;
    }

    public String getAccountStatus()
    {
        return accountStatus;
    }

    public String getAccounttype()
    {
        return accounttype;
    }

    public String getComment()
    {
        return comment;
    }

    public CreditReportCreditorAddress getCreditorAddress()
    {
        return creditorAddress;
    }

    public String getCreditorKob()
    {
        return creditorKob;
    }

    public Object getCreditorName()
    {
        return creditorName;
    }

    public String getCreditorPhone()
    {
        return creditorPhone;
    }

    public Object getLoanType()
    {
        return loanType;
    }

    public String getOwnership()
    {
        return ownership;
    }

    public String getUniqueKey()
    {
        return uniqueKey;
    }

    public void setAccountBalance(String accountBalance)
    {
        this.accountBalance = accountBalance;
    }

    public void setAccountCreditLimit(String accountCreditLimit)
    {
        this.accountCreditLimit = accountCreditLimit;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show up
     * here as well.
     */
    public void setAccountDateOpen(Date accountDateOpen)
    {
        this.accountDateOpen = accountDateOpen;
    }

    public void setAccountDateReported(Date accountDateReported)
    {
        this.accountDateReported = accountDateReported;
    }

    public void setAccountHighLimit(String accountHighLimit)
    {
        this.accountHighLimit = accountHighLimit;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public void setAccountPastDue(String accountPastDue)
    {
        this.accountPastDue = accountPastDue;
    }

    public void setAccountPaymentHistory(String accountPaymentHistory)
    {
        this.accountPaymentHistory = accountPaymentHistory;
    }

    public void setAccountPaymentHistoryDate(Date accountPaymentHistoryDate)
    {
        this.accountPaymentHistoryDate = accountPaymentHistoryDate;
    }

    public void setAccountStatus(String accountStatus)
    {
        this.accountStatus = accountStatus;
    }

    public void setAccounttype(String accounttype)
    {
        this.accounttype = accounttype;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public void setCreditorAddress(CreditReportCreditorAddress creditorAddress)
    {
        this.creditorAddress = creditorAddress;
    }

    public void setCreditorKob(String creditorKob)
    {
        this.creditorKob = creditorKob;
    }

    /**
     * Accepts any object; a value that is not one of the types Gson would produce must still be
     * handled by the code that reads the field.
     */
    public void setCreditorName(Object creditorName)
    {
        this.creditorName = creditorName;
    }

    public void setCreditorPhone(String creditorPhone)
    {
        this.creditorPhone = creditorPhone;
    }

    public void setLoanType(Object loanType)
    {
        this.loanType = loanType;
    }

    public void setOwnership(String ownership)
    {
        this.ownership = ownership;
    }

    public void setUniqueKey(String uniqueKey)
    {
        this.uniqueKey = uniqueKey;
    }

}
