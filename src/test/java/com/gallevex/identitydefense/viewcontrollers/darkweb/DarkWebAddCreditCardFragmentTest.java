/*
 * Opens the credit card form from the watchlist, submits a number that fails the card check and
 * then a valid one, and counts matching cards by last four in the list afterwards. Refusal is
 * shown three ways: the field's error text, a null addCardCall meaning no request was made, and
 * the same fragment still on screen.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Watchlist tab → "+" → credit card: a number failing the card check is refused on the screen and
 * nothing is sent; a valid one is saved and listed with its last four digits.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkWebAddCreditCardFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    /**
     * Counts the items that carry a credit card with the given last four. Items of other kinds
     * have no card and are skipped.
     */
    private static int countCards(DarkwebFragment list, String lastFour) {
        int count = 0;
        for (MonitoredItem item : list.adapter.getMonitoredItemList()) {
            if (item.getCreditCard() != null && lastFour.equals(item.getCreditCard().getLastFour())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void badNumberIsRefusedAndAValidCardIsListed() {
        activity = SignedInSession.fromLauncher();
        DarkwebFragment before = DarkWebAddScreen.open(activity, "credit card");
        assertNotNull(before.addButton.getDrawable());
        // The add button shows an icon, so its content description must carry the add-item title.
        assertEquals(activity.getString(R.string.darkweb_add_item_title), String.valueOf(before.addButton.getContentDescription()));
        waitFor(() -> shown(activity) instanceof DarkWebAddCreditCardFragment);
        DarkWebAddCreditCardFragment add = (DarkWebAddCreditCardFragment) shown(activity);

        // Fails the check digit: refused on the screen, nothing sent.
        Finger.type(activity.getString(R.string.card_number), "4111 1111 1111 1112");
        Finger.tap(add.saveButton);
        assertEquals(activity.getString(R.string.darkweb_text_add_cc_invalid_card),
                String.valueOf(add.cardNumberTextInputLayout.getError()));
        assertNull(add.addCardCall);
        assertSame(add, shown(activity));

        // setText replaces the refused number outright, and "5555 5555 5555 4444" passes the card
        // check.
        add.cardNumberTextInputEditText.setText("5555 5555 5555 4444");
        Finger.tap(add.saveButton);
        DarkwebFragment after = DarkWebAddScreen.listAfter(activity, before);
        assertEquals(1, countCards(after, "4444"));
        // One card ending 4444 and none ending 1112 shows the refused number never reached the
        // list and the valid one was added once.
        assertEquals(0, countCards(after, "1112"));
    }
}
