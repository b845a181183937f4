package com.gallevex.identitydefense.model;

/**
 * A creditor's mailing address from a bureau's records.
 */
public class CreditReportCreditorAddress extends Address {
}
