package com.gallevex.identitydefense.util;

import android.text.TextUtils;

import com.vallero.android.secureauth.utility.Log;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtil {
    public static final String AVAILABLE_CREDIT_REPORTS_DATE_FORMAT = "MMM dd yyyy";
    public static final String BACKEND_DATE_FORMAT = "yyyy-MM-dd";
    public static final String PERSONAL_DETAILS_DATE_FORMAT = "MM/dd/yyyy";

    /**
     * An int is enough here: one day is 86,400,000 ms, well under Integer.MAX_VALUE.
     */
    public static final int DAY_IN_MILLIS = 86400000;
    public static final int HOUR_IN_MILLIS = 3600000;
    public static final int MINUTE_IN_MILLIS = 60000;
    public static final int SECOND_IN_MILLIS = 1000;
    public static final String LAST_LOGIN_DATE_FORMAT = "MMM, dd yyyy";
    public static final String RISK_SCORE_SHORT_WORD_DATE = "MMM";
    public static final String RISK_SCORE_LONG_WORD_DATE = "MMMM";


    public static Calendar getCalendar(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * Parse a particular date format to be a date
     * @param date to be parsed (includes time as well)
     * @param format of the date given
     * @return Date
     */
    public static Date getDateFromString(String date, String format) {
        // Uses the default locale and time zone. SimpleDateFormat is lenient by default, so
        // "2017-02-30" with "yyyy-MM-dd" parses as March 2 instead of failing.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date dt = null;
        try {
            dt = formatter.parse(date);
        } catch (ParseException e) {
            Log.e(DateUtil.class.getSimpleName(), "Could not parse date");
            return null;
        }
        return dt;
    }

    public static int getDayFromCalendar(Calendar calendar){
        if (calendar == null) return 0;

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Finds the difference between two dates.
     * @param date1
     * @param date2
     * @return number of days between two dates.
     * If date1 is later than date2 the number will be positive. If date2 is later than date1 the number will be negative.
     */
    public static int getDifferenceBetweenDatesInDays(Date date1, Date date2){
        if (date1 == null || date2 == null)
        {
            return 0;
        }
        return (int)((date1.getTime() - date2.getTime()) / DAY_IN_MILLIS);
    }

    public static int getDifferenceBetweenDatesInHours(Date date1, Date date2){
        if (date1 == null || date2 == null)
        {
            return 0;
        }
        return (int)((date1.getTime() - date2.getTime()) / HOUR_IN_MILLIS);
    }
    /**
     * Finds the difference between two dates.
     * @param date
     * @return number of days between today's date and targeted date.
     * If date is later than today's date the number will be positive. If today's date is later than date
     * the number will be negative.
     */
    public static int getDifferenceBetweenTodaysDateInDays(Date date){
        return getDifferenceBetweenDatesInDays(date, getTodaysDate());
    }

    /**
     * The hours are truncated to a whole number before widening to double, so no fraction is ever
     * returned.
     */
    public static double getDifferenceBetweenTodaysDateInHours(Date date){
        return getDifferenceBetweenDatesInHours(date, getTodaysDate());
    }


    /**
     * Given a calendar format the date to the specified format
     * @param calendar to be parsed (includes time as well)
     * @param format format for output
     * @return Formatted Date as a String
     */
    public static String getFormattedDate(Calendar calendar, String format) {
        if (calendar == null || TextUtils.isEmpty(format)) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(calendar.getTime());
    }

    public static String getFormattedDateWordMonth(Date date, String format) {
        if (date == null || TextUtils.isEmpty(format)) {
            return "";
        }

        Calendar calendar = getCalendar(date);

        return getFormattedDate(calendar, format);
    }

    /**
     * No leading plus sign and no zero padding. UTC+2 gives "2", UTC+5:30 gives 19800 s, so 5
     * hours and 30 minutes, "5:30". UTC-3:30 gives "-3:30". The offset includes daylight saving in
     * effect right now.
     */
    public static String getFormattedOffsetFromGMT() {

        TimeZone tz = TimeZone.getDefault();
        int offsetInSeconds = tz.getOffset(System.currentTimeMillis()) / 1000;

        String out = Integer.toString(offsetInSeconds / 3600);
        int minutes = Math.abs((offsetInSeconds / 60) % 60);
        if (minutes > 0) out += ":" + minutes;

        Log.d("DateUtil", "TZ Offset=" + out);

        return out;
    }

    /**
     * Formats a java date to the ISO 8601 format:
     * YYYY-MM-DDTHH:mmZ
     *
     * @param date The Date to format
     * @return The Date as a String in ISO 8601 format
     */
    public static String getISO8601FormattedDate( final Date date )
    {
        // Set the time zone to UTC.
        final TimeZone utc = TimeZone.getTimeZone( "UTC" );
        // Create the desired format.
        final SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm'Z'" );
        // Assign the time zone.
        sdf.setTimeZone( utc );

        String formatted = sdf.format( date );
        Log.d("DateUtil", "Formatted time = " + formatted );

        return formatted;
    }

    /**
     * num is zero-based as in Calendar.MONTH, so 0 gives "Jan" in an English locale. Out-of-range
     * values give "". Names follow the default locale.
     */
    public static String getMonthForInt(int num) {
        String month = "";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11 ) {
            month = months[num].substring(0, Math.min(3, months[num].length()));// returns at most 3 characters of the month
        }
        return month;
    }

    /**
     * Zero-based month. A null calendar also returns 0, which reads as January.
     */
    public static int getMonthFromCalendar(Calendar calendar){
        if (calendar == null) return 0;

        return calendar.get(Calendar.MONTH);
    }

    /**
     * Gets todays date in given format
     * @return formatted date
     */
    public static String getTodaysDate(String format) {
        return getFormattedDate(getTodaysDate(), format);
    }

    public static int getYearFromCalendar(Calendar calendar){
        if (calendar == null) return 0;

        return calendar.get(Calendar.YEAR);
    }

    /**
     * A negative count moves the date forward. The time of day is kept.
     */
    public static Date subtractDays(Date date, int days){
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, 0 - days);

        return cal.getTime();
    }

    public static Date getTodaysDate() {
        return new Date();
    }

    /**
     * month is zero-based. Time of day stays at the current time. Leniency rolls overflow forward,
     * so (2021, 1, 30) becomes March 2, 2021.
     */
    public static Calendar getCalendar(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        return calendar;
    }

    /**
     * Parses a date in the backend format and formats it to the given format.
     *
     * @param dateString to be formatted. It should come as 2017-02-15
     * @param format for output
     * @return String representation of the date in new format
     */
    public static String getFormattedDate(String dateString, String format) {
        if (TextUtils.isEmpty(dateString) || TextUtils.isEmpty(format)) {
            return "";
        }

        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat(BACKEND_DATE_FORMAT);
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return getFormattedDate(date, format);
    }

    public static String getFormattedDate(Date date, String format) {
        if (date == null || TextUtils.isEmpty(format)) {
            return "";
        }

        Calendar calendar = getCalendar(date);

        return getFormattedDate(calendar, format);
    }

}
