/*
 * Flat Gson model of a record keyed by id, with card, currency, amount, tax, status and timestamp
 * fields. Every getter and setter only reads or writes its field, with no checks or conversion.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Content implements Serializable {

    /**
     * closedAt and updatedAt are Date, so Gson parses them with its configured date format, and a
     * value it cannot parse fails the whole deserialization; createdAt stays as the raw string.
     */
    @SerializedName("closedAt")
    @Expose
    public Date closedAt;
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    /**
     * A String keeps leading zeros, e.g. "0042" stays four characters where an Integer would
     * become 42.
     */
    @SerializedName("creditCardLastFour")
    @Expose
    public String creditCardLastFour;
    @SerializedName("creditCardType")
    @Expose
    public String creditCardType;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("method")
    @Expose
    public String method;
    /**
     * netTerms, number, taxInCents and totalAmountInCents are Integer, so any of them is null when
     * its key is absent; unbox only after a null check.
     */
    @SerializedName("netTerms")
    @Expose
    public Integer netTerms;
    @SerializedName("number")
    @Expose
    public Integer number;
    /**
     * Object-typed fields take Gson's default mapping: a JSON string becomes a String, a number a
     * Double, an object a map and an array a list, so callers need instanceof checks.
     */
    @SerializedName("numberPrefix")
    @Expose
    public Object numberPrefix;
    /**
     * Unlike closedAt, openedAt is Object, so its value is not parsed into a Date.
     */
    @SerializedName("openedAt")
    @Expose
    public Object openedAt;
    @SerializedName("originalInvoiceNumber")
    @Expose
    public Object originalInvoiceNumber;
    @SerializedName("poNumber")
    @Expose
    public Object poNumber;
    /**
     * status and transactionAction are plain strings rather than enums, so any server value is
     * accepted as is.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("taxInCents")
    @Expose
    public Integer taxInCents;
    @SerializedName("taxRate")
    @Expose
    public Object taxRate;
    @SerializedName("taxRegion")
    @Expose
    public Object taxRegion;
    @SerializedName("taxType")
    @Expose
    public Object taxType;
    @SerializedName("totalAmountInCents")
    @Expose
    public Integer totalAmountInCents;
    @SerializedName("transactionAction")
    @Expose
    public String transactionAction;
    @SerializedName("updatedAt")
    @Expose
    public Date updatedAt;
    @SerializedName("vatNumber")
    @Expose
    public Object vatNumber;

    public Date getClosedAt() {
        return closedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreditCardLastFour() {
        return creditCardLastFour;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public Integer getNetTerms() {
        return netTerms;
    }

    public Integer getNumber() {
        return number;
    }

    public Object getNumberPrefix() {
        return numberPrefix;
    }

    /**
     * Returns the raw deserialized value; a string timestamp, for example, arrives as a String and
     * must be type-checked before any cast.
     */
    public Object getOpenedAt() {
        return openedAt;
    }

    public Object getOriginalInvoiceNumber() {
        return originalInvoiceNumber;
    }

    public Object getPoNumber() {
        return poNumber;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTaxInCents() {
        return taxInCents;
    }

    public Object getTaxRate() {
        return taxRate;
    }

    public Object getTaxRegion() {
        return taxRegion;
    }

    public Object getTaxType() {
        return taxType;
    }

    public Integer getTotalAmountInCents() {
        return totalAmountInCents;
    }

    public String getTransactionAction() {
        return transactionAction;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Object getVatNumber() {
        return vatNumber;
    }

    /**
     * Setters assign independently, so nothing keeps closedAt, createdAt and updatedAt consistent
     * with one another.
     */
    public void setClosedAt(Date closedAt) {
        this.closedAt = closedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditCardLastFour(String creditCardLastFour) {
        this.creditCardLastFour = creditCardLastFour;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNetTerms(Integer netTerms) {
        this.netTerms = netTerms;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setNumberPrefix(Object numberPrefix) {
        this.numberPrefix = numberPrefix;
    }

    public void setOpenedAt(Object openedAt) {
        this.openedAt = openedAt;
    }

    public void setOriginalInvoiceNumber(Object originalInvoiceNumber) {
        this.originalInvoiceNumber = originalInvoiceNumber;
    }

    public void setPoNumber(Object poNumber) {
        this.poNumber = poNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxInCents(Integer taxInCents) {
        this.taxInCents = taxInCents;
    }

    public void setTaxRate(Object taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxRegion(Object taxRegion) {
        this.taxRegion = taxRegion;
    }

    public void setTaxType(Object taxType) {
        this.taxType = taxType;
    }

    public void setTotalAmountInCents(Integer totalAmountInCents) {
        this.totalAmountInCents = totalAmountInCents;
    }

    public void setTransactionAction(String transactionAction) {
        this.transactionAction = transactionAction;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVatNumber(Object vatNumber) {
        this.vatNumber = vatNumber;
    }

}
