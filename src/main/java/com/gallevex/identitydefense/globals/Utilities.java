/*
 * Stateless display helpers that each turn one raw value into screen text or a colour. Dates are
 * cut to their calendar part and reformatted by DateUtil, and amounts are formatted from exact
 * cents. Nothing is kept between calls, so any screen may call them in any order.
 */
package com.gallevex.identitydefense.globals;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gallevex.identitydefense.util.DateUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Small display helpers shared by the screens: colours, dates, amounts and notices.
 */
public class Utilities {

    /**
     * The same colour with its alpha set to the given fraction of opaque: 0.5 gives alpha 128.
     */
    public static int getTransparentColor(int color, double alpha) {
        // Keep alpha between 0 and 1 so the rounded value stays within 0 to 255. For example, 0.25
        // gives 63.75, which rounds to 64; red, green and blue are kept as they were.
        return Color.argb((int) Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Shows a notice such as "Changes saved"; its layout gives it the bordered look.
     */
    public static void displayTxtBorder(TextView textView) {
        // Only visibility changes, so the caller sets the text.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Formats a backend date ("2020-01-15" or a timestamp starting with it, such as
     * "2020-01-15T10:00:00.000Z") in the given pattern. Only the calendar date is used, so the
     * day shown is the one the backend sent whatever the device's time zone. Text that does not
     * start with such a date gives "".
     */
    public static String displayableDate(String date, String pattern) {
        // The pattern is used only for its length, which stands for the length of a date in that
        // form. Null, empty or shorter text returns "" before substring could throw.
        if (TextUtils.isEmpty(date) || date.length() < DateUtil.BACKEND_DATE_FORMAT.length()) {
            return "";
        }
        return DateUtil.getFormattedDate(date.substring(0, DateUtil.BACKEND_DATE_FORMAT.length()), pattern);
    }

    /**
     * The date of the current sign-in. Nothing stores the sign-in time, and the settings menu
     * that shows it is only reachable while signed in, so the date shown is today's.
     */
    public static String showLastLoginDate() {
        return DateUtil.getTodaysDate(DateUtil.LAST_LOGIN_DATE_FORMAT);
    }

    /**
     * The selected ids as the array an Answer holds.
     */
    public static Integer[] listToPrimitives(List<Integer> list) {
        // An empty list gives an empty array; the zero-length argument only fixes the element
        // type.
        return list.toArray(new Integer[0]);
    }

    /**
     * An amount in cents as US dollars: 129900 gives "$1,299.00".
     */
    public static String centsToDollars(int cents) {
        // BigDecimal.valueOf(cents, 2) moves the point exactly two places with no floating-point
        // rounding. Locale.US keeps the dollar sign and separators whatever the device locale is.
        return NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(cents, 2));
    }
}
