/*
 * Maps single payment-history characters to payment statuses, each carrying a display label, a
 * background color and a text color. getStatus turns a character into a constant, and callers then
 * read the label and colors from it. Labels and colors are resolved once, when the enum class
 * first loads, so AppEntry must already return a context by then.
 */
package com.gallevex.identitydefense.model;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

import java.io.Serializable;

import unnamed.ExceptionChecker;

/**
 * CreditReportAccountPaymentStatus.java
 * <p/>
 * Model for payment status of a credit.
 */
public enum CreditReportAccountPaymentStatus implements Serializable {
	/**
	 * NO_DATA has an empty label and -1 for both colors; ON_TIME has a background color but -1 as
	 * its text color.
	 */
	NO_DATA("", -1, -1),
	ON_TIME("", ExceptionChecker.getColor(R.color.healthy_green), -1),
	LATE_30(AppEntry.getContext().getString(R.string.credit_report_accounts_30),
			ExceptionChecker.getColor(R.color.low_risk_yellow),
			ExceptionChecker.getColor(R.color.text_nav_black)),
	LATE_60(AppEntry.getContext().getString(R.string.credit_report_accounts_60),
			ExceptionChecker.getColor(R.color.critical_crimson),
			ExceptionChecker.getColor(R.color.white)),
	LATE_90(AppEntry.getContext().getString(R.string.credit_report_accounts_90),
			ExceptionChecker.getColor(R.color.critical_crimson),
			ExceptionChecker.getColor(R.color.white)),
	LATE_120(AppEntry.getContext().getString(R.string.credit_report_accounts_120),
			ExceptionChecker.getColor(R.color.critical_crimson),
			ExceptionChecker.getColor(R.color.white)),
	BANKRUPTCY(AppEntry.getContext().getString(R.string.credit_report_accounts_bankruptcies),
			ExceptionChecker.getColor(R.color.graph_background),
			ExceptionChecker.getColor(R.color.white)),
	FORECLOSURE(AppEntry.getContext().getString(R.string.credit_report_accounts_bankruptcies),
			ExceptionChecker.getColor(R.color.graph_background),
			ExceptionChecker.getColor(R.color.white)),
	COLLECTION(AppEntry.getContext().getString(R.string.credit_report_accounts_bankruptcies),
			ExceptionChecker.getColor(R.color.graph_background),
			ExceptionChecker.getColor(R.color.white));
	/**
	 * These fields are public and final, so reading a field directly gives the same value as its
	 * getter.
	 */
	public final String label;
	public final int textColor;
	public final int backgroundColor;


	/**
	 * CreditReportAccountPaymentStatus constructor.
	 *
	 * @param label           Label
	 * @param backgroundColor Background color
	 * @param textColor       Text color
	 */
	CreditReportAccountPaymentStatus(String label, int backgroundColor, int textColor) {
		// Arguments arrive as label, background, text, which is not the field order above;
		// swapping the two int arguments in a constant would swap its colors without any compile
		// error.
		this.label = label;
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	/**
	 * Gets Status value.
	 *
	 * @param character Character value
	 * @return status.
	 */
	public static CreditReportAccountPaymentStatus getStatus(Character character) {
		// Switching on a Character unboxes it, so a null argument throws NullPointerException
		// instead of reaching default.
		switch (character) {
			case '-':
				return CreditReportAccountPaymentStatus.NO_DATA;
			case '+':
				return CreditReportAccountPaymentStatus.ON_TIME;
			case '2':
				return CreditReportAccountPaymentStatus.LATE_30;
			// For example, getStatus('3') returns LATE_60, with a crimson background and white
			// text.
			case '3':
				return CreditReportAccountPaymentStatus.LATE_60;
			case '4':
				return CreditReportAccountPaymentStatus.LATE_90;
			case '5':
				return CreditReportAccountPaymentStatus.LATE_120;
			case '7':
				return CreditReportAccountPaymentStatus.BANKRUPTCY;
			case '8':
				return CreditReportAccountPaymentStatus.FORECLOSURE;
			case '9':
				return CreditReportAccountPaymentStatus.COLLECTION;
			// Any unlisted character, such as '1' or '6', gives null, so callers must check before
			// reading a label or color.
			default:
				return null;
		}
	}

	/**
	 * Gets Background color.
	 *
	 * @return backgroundColor Background color value
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Gets Label.
	 *
	 * @return label Label string value
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Gets Text color.
	 *
	 * @return textColor Text color value
	 */
	public int getTextColor() {
		return textColor;
	}
}
