package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CreditReport.java
 * <p/>
 * Model class to hold Credit report elements.
 * <p/>
 */
public class CreditReport implements Serializable {

    /**
     * No serialVersionUID is declared, so any change to the fields breaks loading of previously
     * Java-serialized reports. Every reference field is null when its JSON key is missing.
     */
    @Expose
    @SerializedName("accountId")
    public String accountId;
    @Expose
    @SerializedName("createdAt")
    public String createdAt;
    /**
     * errorCode and errorMsg are Object, so Gson picks the Java type from the JSON value. A string
     * stays a String, a number such as 12 becomes the Double 12.0, and an object becomes a map.
     * Check the type before casting.
     */
    @Expose
    @SerializedName("errorCode")
    public Object errorCode;
    @Expose
    @SerializedName("errorMsg")
    public Object errorMsg;
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * Null when the response carries no report object. Check before reading details.
     */
    @Expose
    @SerializedName("report")
    public CreditReportDetails report;
    /**
     * Raw status string from the response. This class defines no allowed values.
     */
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("updatedAt")
    public String updatedAt;
    @Expose
    @SerializedName("userId")
    public String userId;

    /**
     * Gets Account id.
     *
     * @return accountId Account id
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Gets created at field.
     *
     * @return createdAt Created at date
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets Error code.
     *
     * @return errorCode Error code in context
     */
    public Object getErrorCode() {
        return errorCode;
    }

    /**
     * Gets Error message.
     *
     * @return errorMsg Error message in context
     */
    public Object getErrorMsg() {
        return errorMsg;
    }

    /**
     * Gets id.
     *
     * @return id Id of Credit report
     */
    public String getId() {
        return id;
    }

    /**
     * Gets credit report.
     *
     * @return report Credit report details
     */
    public CreditReportDetails getReport() {
        return report;
    }

    /**
     * Gets status of credit report.
     *
     * @return status Status of Credit report
     */
    public String getStatus() {
        return status;
    }

    /**
     * Gets updated at.
     *
     * @return updatedAt Last updated date
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Gets user id.
     *
     * @return userId User id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets account id.
     *
     * @param accountId Account id.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Sets created at date.
     *
     * @param createdAt Date value
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Sets error code.
     *
     * @param errorCode Error code if exists.
     */
    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Sets error message.
     *
     * @param errorMsg Error message if exists
     */
    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Sets id.
     *
     * @param id Id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets credit report details.
     *
     * @param report Credit report detail
     */
    public void setReport(CreditReportDetails report) {
        this.report = report;
    }

    /**
     * Sets status.
     *
     * @param status Status value to be set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets updated at date.
     *
     * @param updatedAt Date value
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Sets user id.
     *
     * @param userId User id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
