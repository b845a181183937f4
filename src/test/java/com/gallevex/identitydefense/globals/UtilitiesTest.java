package com.gallevex.identitydefense.globals;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void centsAreShownAsUsDollars() {
        assertEquals("$1,299.00", Utilities.centsToDollars(129900));
        assertEquals("$0.05", Utilities.centsToDollars(5));
    }

    @Test
    public void backendDatesShowTheirCalendarDayAndBadTextGivesEmpty() {
        assertEquals("15/01/2020", Utilities.displayableDate("2020-01-15T23:30:00.000Z", "dd/MM/yyyy"));
        assertEquals("Jan 2020", Utilities.displayableDate("2020-01-15", "MMM yyyy"));
        assertEquals("", Utilities.displayableDate("Jan 15", "MMM yyyy"));
        assertEquals("", Utilities.displayableDate(null, "MMM yyyy"));
    }

    @Test
    public void transparentColorKeepsTheHueAndScalesAlpha() {
        assertEquals(0x80123456, Utilities.getTransparentColor(0xFF123456, 0.5));
        assertEquals(0xCC123456, Utilities.getTransparentColor(0xFF123456, 0.8));
    }
}
