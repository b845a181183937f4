package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CreditReportConsumerDetails.java
 * <p/>
 * Model to hold consumer details.
 */
public class CreditReportConsumerDetails implements Serializable {

    /**
     * consumerDob is a raw string with no date parsing or format check. With no serialVersionUID
     * declared, changing these fields breaks older serialized objects.
     */
    @Expose
    @SerializedName("consumerDob")
    public String consumerDob;
    @Expose
    @SerializedName("consumerName")
    public String consumerName;
    /**
     * consumerSsn is kept as received and is written back out by any Gson serialization of this
     * object.
     */
    @Expose
    @SerializedName("consumerSsn")
    public String consumerSsn;
    /**
     * fraudIndicator and noHitIndicator are strings, not booleans. They hold the value exactly as
     * sent, and nothing here interprets it.
     */
    @Expose
    @SerializedName("fraudIndicator")
    public String fraudIndicator;
    @Expose
    @SerializedName("noHitIndicator")
    public String noHitIndicator;

    /**
     * Gets dob of consumer.
     *
     * @return consumerDob Dob of customer
     */
    public String getConsumerDob() {
        return consumerDob;
    }

    /**
     * Gets name of consumer.
     *
     * @return Name of consumer
     */
    public String getConsumerName() {
        return consumerName;
    }

    /**
     * Gets ssn of customer.
     *
     * @return SSN of customer
     */
    public String getConsumerSsn() {
        return consumerSsn;
    }

    /**
     * Gets fraud indicator.
     *
     * @return fraudIndicator
     */
    public String getFraudIndicator() {
        return fraudIndicator;
    }

    /**
     * Gets no hit indicator.
     *
     * @return noHitIndicator
     */
    public String getNoHitIndicator() {
        return noHitIndicator;
    }

    /**
     * Sets consumer dob.
     *
     * @param consumerDob Date of birth
     */
    public void setConsumerDob(String consumerDob) {
        this.consumerDob = consumerDob;
    }

    /**
     * Sets consumer name.
     *
     * @param consumerName Name of consumer
     */
    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    /**
     * Sets SSN of consumer.
     *
     * @param consumerSsn SSN
     */
    public void setConsumerSsn(String consumerSsn) {
        this.consumerSsn = consumerSsn;
    }

    /**
     * Sets fraud indicator.
     *
     * @param fraudIndicator Indicator value.
     */
    public void setFraudIndicator(String fraudIndicator) {
        this.fraudIndicator = fraudIndicator;
    }

    /**
     * Sets no hit indicator.
     *
     * @param noHitIndicator Hit value.
     */
    public void setNoHitIndicator(String noHitIndicator) {
        this.noHitIndicator = noHitIndicator;
    }
}
