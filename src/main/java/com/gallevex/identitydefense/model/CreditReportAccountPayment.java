package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.Date;

/**
 * CreditReportAccountPayment.java
 * <p/>
 * Model to hold Data related to Credit report account payment.
 */
public class CreditReportAccountPayment implements Serializable {

    public Date date;
    public CreditReportAccountPaymentStatus status;

    /**
     * CreditReportAccountPayment constructor.
     *
     * @param status Status of payment
     * @param date   Date of payment
     */
    public CreditReportAccountPayment(CreditReportAccountPaymentStatus status, Date date) {
        // Both arguments are stored as given. Null is accepted, and the Date is shared with the
        // caller, not copied.
        this.status = status;
        this.date = date;
    }

    /**
     * Empty CreditReportAccountPayment constructor.
     */
    public CreditReportAccountPayment() {
    }

    /**
     * Gets payment date.
     *
     * @return date
     */
    public Date getDate() {
        return date;
    }

    /**
     * Gets status of payment.
     *
     * @return status
     */
    public CreditReportAccountPaymentStatus getStatus() {
        return status;
    }

    /**
     * Sets date of account payment.
     *
     * @param date Date of payment
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Sets payment status.
     *
     * @param status Status of account payment
     */
    public void setStatus(CreditReportAccountPaymentStatus status) {
        this.status = status;
    }
}
