/*
 * Models a whole parsed credit report, with report and account identifiers and one object per
 * segment: addresses, collections, consumer statement, decode, identification, inquiries and
 * public records. It also holds a list of tradelines. Gson fills every field from its JSON key,
 * and each segment object in turn splits its data by bureau key. A segment missing from the JSON
 * stays null, so code that walks the report must check each getter's result before reading deeper.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditReportDetails implements Serializable
{
    @SerializedName("accountId")
    @Expose
    public String accountId;
    /**
     * The JSON key is spelled addresssegment in lowercase while the Java field is camel case; the
     * key must stay as written for parsing to match.
     */
    @SerializedName("addresssegment")
    @Expose
    public CreditReportAddressSegment addressSegment;
    @SerializedName("collectionsSegment")
    @Expose
    public CreditReportCollectionsSegment collectionsSegment;
    @SerializedName("consumerStatement")
    @Expose
    public CreditReportConsumerStatement consumerStatement;
    @SerializedName("decodeSegment")
    @Expose
    public CreditReportDecodeSegment decodeSegment;
    @SerializedName("identificationSegment")
    @Expose
    public CreditReportIdentificationSegment identificationSegment;
    @SerializedName("inquirySegment")
    @Expose
    public CreditReportInquirySegment inquirySegment;
    /**
     * The key keeps the lowercase spelling publicrecordSegment; only the Java name may change.
     */
    @SerializedName("publicrecordSegment")
    @Expose
    public CreditReportPublicRecordSegment publicRecordSegment;
    /**
     * Kept as the raw string from the JSON, not a Date, so comparing or formatting report times
     * needs explicit parsing by the caller.
     */
    @SerializedName("reportDateTime")
    @Expose
    public String reportDateTime;
    @SerializedName("reportId")
    @Expose
    public String reportId;
    /**
     * Declared as ArrayList rather than List, so Gson creates an ArrayList here, and a report
     * without this key keeps the explicit null. Each element is one tradeline with an account
     * field for each bureau.
     */
    @SerializedName("tradelineSegment")
    @Expose
    public ArrayList<CreditReportTradelineSegment> tradelineSegment = null;

    public String getAccountId()
    {
        return accountId;
    }

    public CreditReportAddressSegment getAddressSegment()
    {
        return addressSegment;
    }

    public CreditReportCollectionsSegment getCollectionsSegment()
    {
        return collectionsSegment;
    }

    public CreditReportConsumerStatement getConsumerStatement()
    {
        return consumerStatement;
    }

    public CreditReportDecodeSegment getDecodeSegment()
    {
        return decodeSegment;
    }

    public CreditReportIdentificationSegment getIdentificationSegment()
    {
        return identificationSegment;
    }

    public CreditReportInquirySegment getInquirySegment()
    {
        return inquirySegment;
    }

    public CreditReportPublicRecordSegment getPublicRecordSegment()
    {
        return publicRecordSegment;
    }

    public String getReportDateTime()
    {
        return reportDateTime;
    }

    public String getReportId()
    {
        return reportId;
    }

    public ArrayList<CreditReportTradelineSegment> getTradelineSegment()
    {
        return tradelineSegment;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public void setAddressSegment(CreditReportAddressSegment addressSegment)
    {
        this.addressSegment = addressSegment;
    }

    public void setCollectionsSegment(CreditReportCollectionsSegment collectionsSegment)
    {
        this.collectionsSegment = collectionsSegment;
    }

    public void setConsumerStatement(CreditReportConsumerStatement consumerStatement)
    {
        this.consumerStatement = consumerStatement;
    }

    public void setDecodeSegment(CreditReportDecodeSegment decodeSegment)
    {
        this.decodeSegment = decodeSegment;
    }

    public void setIdentificationSegment(CreditReportIdentificationSegment identificationSegment)
    {
        this.identificationSegment = identificationSegment;
    }

    public void setInquirySegment(CreditReportInquirySegment inquirySegment)
    {
        this.inquirySegment = inquirySegment;
    }

    public void setPublicRecordSegment(CreditReportPublicRecordSegment publicRecordSegment)
    {
        this.publicRecordSegment = publicRecordSegment;
    }

    public void setReportDateTime(String reportDateTime)
    {
        this.reportDateTime = reportDateTime;
    }

    public void setReportId(String reportId)
    {
        this.reportId = reportId;
    }

    /**
     * Stores the given list as is; passing null removes the tradelines, and getTradelineSegment
     * then returns null.
     */
    public void setTradelineSegment(ArrayList<CreditReportTradelineSegment> tradelineSegment)
    {
        this.tradelineSegment = tradelineSegment;
    }

}
