/*
 * Static helpers turn dates, numbers, names, addresses and raw strings into display text for the
 * UI. They share the class-level constants and the two phone formatters. Several methods call one
 * another: formatAddress passes the zip through formatZip, formatSinceDate builds on getSinceDate,
 * and the credit-report date helpers go through formatDate. Most methods return an empty string,
 * or the "no information reported" string resource in the credit-report helpers, when the input is
 * null or empty. Methods that read resources through AppEntry.getContext() need that context to be
 * available when they are called.
 */
package com.gallevex.identitydefense.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.Address;
import com.gallevex.identitydefense.model.CreditReportAddressDetails;
import com.gallevex.identitydefense.model.CreditReportCreditorAddress;
import com.gallevex.identitydefense.model.Name;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ExceptionChecker;

/**
 * This class is used to hold different formatting methods for UI
 */
public class FormattingUtil {

    /**
     * Mask prefixes made of bullet groups; formatSsn and formatSin each pass one to
     * ExceptionChecker.applyMask along with the raw value.
     */
    public static final String SSN_PREFIX = "\u2022\u2022\u2022 \u2022\u2022 ";
    public static final String SIN_PREFIX = "\u2022\u2022\u2022 \u2022\u2022\u2022 \u2022\u2022";
    public static final String SPACE = " ";
    public static final String SPACE_DASH = " - ";
    public static final String COMMA = ",";

    public static final String SOCIAL_POST_DATE_FORMAT = "MMM dd yyyy hh:mm a";
    public static final String CREDIT_CARD_EXPIRATION_FORMAT = "DD/MM/yyyy";
    public static final String CREDIT_SCORE_CHART_DATE_FORMAT = "MMM";
    public static final String CREDIT_SCORE_LAST_UPDATE_FORMAT = "MMM dd, yyyy";
    public static final String SINCE_DATE_FORMAT = "MMM yyyy";

    public static final String logTag = FormattingUtil.class.getSimpleName();

    /**
     * Zero-pads the month through formatMonth and appends the year unchanged, so (3, year) gives
     * "03/" followed by the year.
     */
    public static String formatMonthYear(int month, int year) {
        return formatMonth(month) + "/" + year;
    }

    /**
     * Values of 9 or less get one leading zero, so 3 becomes "03" and 0 becomes "00"; 10 and above
     * are returned as they are.
     */
    public static String formatMonth(int month) {
        if (month <= 9) {
            return "0" + Integer.toString(month);
        } else {
            return Integer.toString(month);
        }
    }

    /**
     * Parses the date with the caller's pattern and re-emits it as MM/dd/yyyy. A parse failure is
     * logged and leaves the result as the empty string, so the caller never gets an exception.
     */
    public static String formatBirthDay(String date, String inputFormat) {
        String retVal = "";

        if (date == null || TextUtils.isEmpty(date) || TextUtils.isEmpty(inputFormat)) {
            return retVal;
        }

        // Built on each call with the default locale, so month names in the input pattern are
        // matched in that locale.
        DateFormat format = new SimpleDateFormat(inputFormat);
        try {
            final Date dt = format.parse(date);
            retVal = DateUtil.getFormattedDate(dt, "MM/dd/yyyy");
        } catch (Exception ex) {
            Log.e(logTag, "formatBirthDay Exception", ex);
        }
        return retVal;
    }

    /**
     * Masks only the digits and keeps separators, so a birthdate keeps its shape with every digit
     * shown as a bullet.
     */
    public static String maskBirthdateString(String birthdate) {
        // replace all numbers with bullets
        return birthdate.replaceAll("[0-9]", "\u2022");
    }

    /**
     * The pattern of ten zeros has no fraction part, so the number is written as whole digits and
     * left-padded with zeros to at least ten characters. Longer numbers keep all their digits.
     */
    public static final DecimalFormat phoneFormatD = new DecimalFormat("0000000000");
    /**
     * Takes three parts, the area code, the exchange and the line number, and lays them out as
     * "(a) b-c".
     */
    public static final MessageFormat phoneFormatM = new MessageFormat("({0}) {1}-{2}");

    /**
     * Accepts a String, Integer, Float or Double; any other type leaves the value at 0 and returns
     * the raw toString(). Example: 5551234567 becomes "(555) 123-4567", and 12345678901 becomes
     * "+1 (234) 567-8901" because digits beyond the last ten become the country code.
     */
    public static String formatPhoneNumber(final Object rawNumber) {
        if (rawNumber == null) {
            return "";
        }
        // The two mail-only markers are matched ignoring case and skip number formatting entirely.
        if ((!rawNumber.toString().equalsIgnoreCase("BYMAILONLY")) && (!rawNumber.toString().equalsIgnoreCase("BY MAIL"))) {
            try {
                double numberDouble = 0;

                // A String that does not parse as a number throws here and falls through to the
                // "By Mail Only" result of the catch block.
                if (rawNumber instanceof String) {
                    numberDouble = Double.valueOf((String) rawNumber);
                }
                if (rawNumber instanceof Integer) {
                    numberDouble = (Integer) rawNumber;
                }

                if (rawNumber instanceof Float) {
                    numberDouble = (Float) rawNumber;
                }
                if (rawNumber instanceof Double) {
                    numberDouble = (Double) rawNumber;
                }

                // Zero, and values whose String.valueOf text is shorter than seven characters, are
                // returned as the raw input instead of being formatted.
                if (numberDouble != 0.0 && String.valueOf(numberDouble) != "" && String.valueOf(numberDouble).length() >= 7) {
                    final String output = phoneFormatD.format(numberDouble);
                    String countryCode = "";

                    // Everything before the last ten padded digits is treated as the country code,
                    // and the last ten digits are split up as the local number.
                    if (output.length() > 10) {
                        countryCode = output.substring(0, output.length() - 10);
                    }

                    String number = output;
                    if (output.length() > 10) {
                        number = output.substring(output.length() - 10, output.length());
                    }

                    // Leading zeros from the padding are dropped from the area code. "0123456789"
                    // gives "(12) 345-6789", and "0001234567" gives "(0) 123-4567" before the step
                    // below.
                    final String firstPart;
                    if (number.charAt(0) != '0') {
                        firstPart = number.substring(0, 3);
                    } else if (number.charAt(1) != '0') {
                        firstPart = number.substring(1, 3);
                    } else {
                        firstPart = number.substring(2, 3);
                    }
                    final String secondPart = number.substring(3, 6);
                    final String thirdPart = number.substring(6);
                    String returnString = phoneFormatM.format(new String[]{firstPart, secondPart, thirdPart});

                    // Removes an area code that is only a zero, so "(0) 123-4567" is shown as
                    // "123-4567".
                    if (returnString.contains("(0)")) {
                        returnString = returnString.replace("(0) ", "");
                    }

                    if (countryCode != "") {
                        returnString = "+" + countryCode + " " + returnString;
                    }

                    return returnString;
                } else {
                    return rawNumber.toString();
                }
            } catch (Exception ex) {
                // Any failure, including a non-numeric string, is shown as "By Mail Only" rather
                // than raised.
                return "By Mail Only";
            }
        } else {
            return "By Mail Only";
        }
    }

    /**
     * Prefixes the localized "since" resource to the month and year from getSinceDate; a null date
     * gives an empty string.
     */
    public static String formatSinceDate(Date onlineTime) {
        if (onlineTime != null) {
            return AppEntry.getContext().getString(R.string.since) + " " + getSinceDate(onlineTime);
        }
        return "";
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static String formatPhone(String number) {
        return PhoneNumberUtils.formatNumber(number);
    }

    /**
     * Joins first and last name with a space. The middle name and the suffix are added only when
     * they are non-empty, and the suffix comes after the last name.
     */
    public static String formatName(Name name) {
        if (name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        builder.append(name.getFirst()).append(SPACE);

        if (!TextUtils.isEmpty(name.getMiddle())) {
            builder.append(name.getMiddle()).append(SPACE);
        }
        builder.append(name.getLast());

        if (!TextUtils.isEmpty(name.getSuffix())) {
            builder.append(SPACE).append(name.getSuffix());
        }
        return builder.toString();
    }

    /**
     * Builds a multi-line address: street1 on one line, street2 on its own line only when it is
     * non-empty, then "city, state, zip".
     */
    public static String formatAddress(Address address) {
        if (address == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(address.getStreet1()).append(System.lineSeparator());
        if (!TextUtils.isEmpty(address.getStreet2())) {
            builder.append(address.getStreet2()).append(System.lineSeparator());
        }
        builder.append(address.getCity()).append(COMMA).append(SPACE);
        builder.append(address.getState()).append(COMMA).append(SPACE);
        // The country decides the zip layout; see formatZip.
        builder.append(formatZip(address.getZip(), address.getCountry()));
        return builder.toString();
    }

    public static String formatSsn(String ssn) {
        return ExceptionChecker.applyMask(SSN_PREFIX, ssn);
    }

    public static String formatSin(String sin) {
        return ExceptionChecker.applyMask(SIN_PREFIX, sin);
    }

    /**
     * Returns numberOfDots bullet characters; zero or a negative count gives an empty string.
     */
    public static String getDotStringFromCount(int numberOfDots) {
        final StringBuilder dotsString = new StringBuilder();
        for (int i = 0; i < numberOfDots; i++) {
            dotsString.append("•");
        }
        return dotsString.toString();
    }

    public static String getSinceDate(Date onlineTime) {
        if (onlineTime == null) {
            return "";
        }
        // Uses a fixed US locale so the abbreviated month names are English whatever the device
        // locale, for example "Jan" followed by the year.
        DateFormat sdf = new SimpleDateFormat(SINCE_DATE_FORMAT, Locale.US);
        return sdf.format(onlineTime);
    }

    /**
     * Upper-cases only the first character of each space-separated word and leaves the rest
     * untouched, so "mcDONALD smith" becomes "McDONALD Smith".
     */
    public static String toTitleCase(String input) {
        String retVal;

        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String titleCase = input.trim();
        if (titleCase.length() <= 0) {
            return "";
        }

        StringBuffer buff = new StringBuffer();

        // Runs of spaces split into empty tokens, and each empty token appends one space, so "a
        // b" keeps its double space and becomes "A  B".
        String[] arr = titleCase.split(" ");
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].isEmpty()) {
                buff.append(" ");
                continue;
            }
            buff.append(Character.toUpperCase(arr[i].charAt(0))).append(
                    arr[i].substring(1)).append(" ");
        }

        retVal = buff.toString().trim();

        return retVal;
    }

    public static String formatCreditReportDateItem(Date date) {
        if (date != null) {
            return FormattingUtil.formatDate(date, "MM/dd/yyyy");
        } else {
            return AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
        }
    }

    /**
     * Parses the amount as a double and formats it as currency. Empty input gives the "no
     * information reported" resource.
     */
    public static String formatCreditReportCurrencyAmountItem(String amountString) {
        String amount = "";

        if (!TextUtils.isEmpty(amountString)) {
            try {
                double value = Double.parseDouble(amountString);
                // The currency symbol and grouping follow the locale from
                // Common.getCurrentLocale(), not necessarily the device default.
                final NumberFormat formatter = NumberFormat.getCurrencyInstance(Common.getCurrentLocale());
                amount = formatter.format(value);
            } catch (Exception ex) {
                Log.e(logTag, "Could not format currency exception");
                // A value that does not parse is shown exactly as received rather than dropped.
                amount = amountString;
            }
        } else {
            amount = AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
        }

        return amount;
    }

    public static String formatCreditReportInfoItem(String infoItemString) {
        String infoItem = "";
        if (!TextUtils.isEmpty(infoItemString)) {
            infoItem = infoItemString;
        } else {
            infoItem = AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
        }
        return infoItem;
    }

    /**
     * Produces a single comma-separated line, unlike formatAddress. Street2 is included only when
     * it is non-empty, and the zip is appended as is, without formatZip.
     */
    public static String formatCreditReportCreditorAddressItem(CreditReportCreditorAddress address) {
        if (address != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(address.getStreet1());

            String commaSpace = COMMA + SPACE;
            builder.append(commaSpace);

            if (!TextUtils.isEmpty(address.getStreet2())) {
                builder.append(address.getStreet2()).append(commaSpace);
            }

            builder.append(address.getCity()).append(commaSpace);
            builder.append(address.getState()).append(commaSpace);
            builder.append(address.getZip());

            return builder.toString();
        } else {
            return AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
        }
    }

    /**
     * Expects exactly seven characters with the month in the first two, so "ab/cdef" gives "ab";
     * any other length gives "".
     */
    public static String getMonth(String dateString) {
        if (!TextUtils.isEmpty(dateString) && dateString.length() == 7) {
            return dateString.substring(0, 2);
        }
        return "";
    }

    /**
     * Uses the same seven-character layout as getMonth and returns everything from index 3, so
     * "ab/cdef" gives "cdef".
     */
    public static String getYear(String dateString) {
        if (!TextUtils.isEmpty(dateString) && dateString.length() == 7) {
            return dateString.substring(3);
        }
        return "";
    }

    /**
     * Only the country "ca", in any case, is reformatted; other countries return the zip
     * unchanged.
     */
    public static String formatZip(String zip, String country) {
        if (country.equalsIgnoreCase("ca")) {
            zip = zip.replace(SPACE, "");
            // Removes spaces first, then cuts after the third character while keeping at least one
            // character for the second half. Both cut points are clamped to 0 when the string is
            // empty.
            int firstCut = Math.max(Math.min(zip.length() - 1, 3), 0);
            int lastCut = Math.max(Math.min(zip.length() - 1, firstCut), 0);
            // %S upper-cases both halves, so "k1a0b1" becomes "K1A 0B1", "ab" becomes "A B", and
            // an empty zip becomes a single space.
            return String.format("%1$S %2$S", zip.substring(0, firstCut), zip.substring(lastCut));
        } else {
            return zip;
        }
    }

    public static String formatCreditReportAvailableDateItem(Date availableTime) {
        if (availableTime != null) {
            return FormattingUtil.formatDate(availableTime, "MMM dd yyyy");
        } else {
            return AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
        }
    }

    /**
     * Uses the same single-line, comma-separated layout as formatCreditReportCreditorAddressItem,
     * applied to credit-report address details.
     */
    public static String formatCreditReportAddressItem(CreditReportAddressDetails address) {
        if (address != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(address.getStreet1());

            String commaSpace = COMMA + SPACE;
            builder.append(commaSpace);

            if (!TextUtils.isEmpty(address.getStreet2())) {
                builder.append(address.getStreet2()).append(commaSpace);
            }

            builder.append(address.getCity()).append(commaSpace);
            builder.append(address.getState()).append(commaSpace);
            builder.append(address.getZip());

            return builder.toString();
        } else {
            return AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
        }
    }
}
