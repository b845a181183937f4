/*
 * It has no Gson name mapping, so the constant's spelling is itself the wire value.
 */
package com.gallevex.identitydefense.model;

/**
 * The status of an invoice, sent as the "status" header of the invoice request. The header carries
 * the constant's name.
 */
public enum InvoiceStatus {
    COLLECTED
}
