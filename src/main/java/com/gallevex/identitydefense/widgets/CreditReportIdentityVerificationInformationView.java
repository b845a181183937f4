/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.gallevex.identitydefense.widgets;

public class CreditReportIdentityVerificationInformationView {
}
