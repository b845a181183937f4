/*
 * Tests CreditCardUtil without a server. A card keeps the last four digits of its number and a
 * type read from the number, and a masked number uses 4-6-5 groups for American Express and
 * 4-4-4-4 for every other type. Card art is chosen by the exact type name, so "Visa" in that
 * spelling falls back to the generic icon.
 */
package com.gallevex.identitydefense.util;

import static org.junit.Assert.assertEquals;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.CreditCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditCardUtilTest {

    @Test
    public void aCardKeepsTheLastFourDigitsAndTheTypeItsNumberShows() {
        // The number is given with spaces; its last four digits, 0005, are kept.
        CreditCard card = CreditCardUtil.getCreditCard("3782 822463 10005", "07", "2030", "1234");
        assertEquals("0005", card.getLastFour());
        assertEquals("american express", card.getType());
        assertEquals("", CreditCardUtil.getLastFour("1-2-3-4"));
    }

    @Test
    public void amexIsMasked4Dash6Dash5AndEveryOtherType4Dash4Dash4Dash4() {
        // American Express's last group has five places: one bullet, then the four kept digits.
        assertEquals("\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022\u2022\u2022 \u20220005",
                CreditCardUtil.getNumberFormat("american express", "0005"));
        assertEquals("\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 1111",
                CreditCardUtil.getNumberFormat("jcb", "1111"));
    }

    @Test
    public void cardArtFollowsTheExactTypeName() {
        assertEquals(R.drawable.americanexpress, CreditCardUtil.getCreditCardImage("american express"));
        // A name that matches no card-art case, here "Visa", gives the generic card icon.
        assertEquals(R.drawable.card_icon, CreditCardUtil.getCreditCardImage("Visa"));
        assertEquals(R.drawable.americanexpress, CreditCardUtil.getCreditCardImageForTypedCard(
                com.gallevex.identitydefense.validator.CreditCardValidator.Type.AMEX));
    }
}
