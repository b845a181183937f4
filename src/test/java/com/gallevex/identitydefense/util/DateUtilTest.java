/*
 * Exercises DateUtil's parsing, formatting and calendar helpers, and the fallback each gives on
 * bad input: empty text from formatting and month names, null from parsing, and zero from a day
 * difference with a null date.
 */
package com.gallevex.identitydefense.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void backendDateIsReformattedAndBadInputGivesEmptyText() {
        assertEquals("02/15/2017", DateUtil.getFormattedDate("2017-02-15", DateUtil.PERSONAL_DETAILS_DATE_FORMAT));
        // A string not in the expected input shape gives empty text rather than an exception, as
        // do empty input and an empty output pattern.
        assertEquals("", DateUtil.getFormattedDate("15.02.2017", DateUtil.PERSONAL_DETAILS_DATE_FORMAT));
        assertEquals("", DateUtil.getFormattedDate("", DateUtil.PERSONAL_DETAILS_DATE_FORMAT));
        assertEquals("", DateUtil.getFormattedDate("2017-02-15", ""));
    }

    @Test
    public void parsingIsLenientAndFailsToNull() {
        // Parsing is lenient, so an out-of-range day rolls over. 2017 is not a leap year, so
        // February 30 is February 28 plus two days, which is March 2.
        Date rolled = DateUtil.getDateFromString("2017-02-30", DateUtil.BACKEND_DATE_FORMAT);
        Calendar calendar = DateUtil.getCalendar(rolled);
        assertEquals(Calendar.MARCH, DateUtil.getMonthFromCalendar(calendar));
        assertEquals(2, DateUtil.getDayFromCalendar(calendar));
        assertNull(DateUtil.getDateFromString("not a date", DateUtil.BACKEND_DATE_FORMAT));
        assertNull(DateUtil.getDateFromString(null, DateUtil.BACKEND_DATE_FORMAT));
    }

    @Test
    public void dayDifferenceIsSignedByWhichDateIsLater() {
        Date later = DateUtil.getCalendar(2021, Calendar.MARCH, 11).getTime();
        Date earlier = DateUtil.subtractDays(later, 10);
        // The result is the first date minus the second. Later-then-earlier gives 10, and the
        // swapped order gives -10.
        assertEquals(10, DateUtil.getDifferenceBetweenDatesInDays(later, earlier));
        assertEquals(-10, DateUtil.getDifferenceBetweenDatesInDays(earlier, later));
        assertEquals(0, DateUtil.getDifferenceBetweenDatesInDays(null, later));
    }

    @Test
    public void monthNumbersOutsideTheYearGiveEmptyText() {
        assertEquals("Jan", DateUtil.getMonthForInt(0));
        assertEquals("Dec", DateUtil.getMonthForInt(11));
        assertEquals("", DateUtil.getMonthForInt(12));
        assertEquals("", DateUtil.getMonthForInt(-1));
    }
}
