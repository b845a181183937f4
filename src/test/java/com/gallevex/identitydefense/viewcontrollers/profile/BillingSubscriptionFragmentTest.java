/*
 * Drives the billing screen through Settings. openBillingWithNewCard waits for the card on file,
 * enters edit mode, types a number, picks an expiry in MonthYearDatePickerFragment, sets a CVV and
 * taps Save; each test then checks the screen and the subscription the server returns. The shared
 * AppAlertDialog is reset before and cleared after every test, since its INSTANCE is static and
 * the second test reads it. Server state is read back through ApiClient.pdrInterface() for
 * subscription sub-1001.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.CreditCard;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuHelper;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.MonthYearDatePickerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings → Billing and subscription: the card on file is shown, with Save only in edit mode; a
 * new card, its expiry picked in the month-and-year picker, goes through the card-token stand-in to
 * the server and shows on the next read; a card the stand-in refuses is not stored.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingSubscriptionFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.setInstance(null);
    }

    /**
     * Clearing after each test keeps an alert raised here, such as the refusal in the second test,
     * from lingering into later tests in the same process.
     */
    @After
    public void tearDown() {
        AppAlertDialog.clearAlert();
    }

    /**
     * The wait in openBillingWithNewCard and the first test both watch this field to tell when a
     * card has been loaded or re-read.
     */
    private static String cardShown(BillingSubscriptionFragment billing) {
        return billing.creditCardView.cardNumberTextInputEditText.getText().toString();
    }

    /**
     * Returns once Save is tapped without waiting for the answer. Callers wait on the outcome they
     * expect: new last four digits on screen, or an alert.
     */
    private static BillingSubscriptionFragment openBillingWithNewCard(NavigationActivity activity, String number, String cvv) {
        SettingsScreen.tap(SettingsScreen.open(activity).profileRecylerView, SettingsMenuHelper.BILLING_AND_SUBSCRIPTION_MENU_ID);
        // Waiting for the last four of the card on file means the form holds the loaded card
        // before edit mode is entered.
        waitFor(() -> shown(activity) instanceof BillingSubscriptionFragment
                && cardShown((BillingSubscriptionFragment) shown(activity)).endsWith("1111"));
        BillingSubscriptionFragment billing = (BillingSubscriptionFragment) shown(activity);

        // Before editing, the edit button must carry its icon and the title-bar Save must be
        // hidden; Save appears only in edit mode.
        assertNotNull(billing.editBillingFloatingActionButton.getDrawable());
        assertFalse(billing.titleBarSaveButton.isShown());
        Finger.tap(billing.editBillingFloatingActionButton);
        // The card-number field is found by its hint text rather than by a view reference.
        Finger.type(activity.getString(R.string.card_number), number);
        Finger.tap(billing.creditCardView.cardExpirationTextInputEditText);
        // Tapping the expiry field opens the picker as a separate fragment, which is found by its
        // TAG.
        MonthYearDatePickerFragment picker = (MonthYearDatePickerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MonthYearDatePickerFragment.TAG);
        // DatePicker months count from zero, so a month argument of 8 shows as 09 in the expiry
        // field, as the first test asserts. The day does not appear in the shown expiry.
        picker.datePicker.updateDate(2030, 8, 1);
        Finger.tap(picker.okButton);
        billing.creditCardView.cardCVVTextInputEditText.setText(cvv);
        Finger.tapText(activity.getString(R.string.eid_button_save));
        return billing;
    }

    @Test
    public void aNewCardIsStoredAndShownOnTheNextRead() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        BillingSubscriptionFragment billing = openBillingWithNewCard(activity, "5555 5555 5555 4444", "123");

        // The new last four digits showing in the field mean the save finished and the screen read
        // the card again.
        waitFor(() -> cardShown(billing).endsWith("4444"));
        assertEquals("09/2030", billing.creditCardView.cardExpirationTextInputEditText.getText().toString());
        // Reading the subscription over the API checks what the server stored: its last four and
        // expiry year, not just what the form shows.
        CreditCard stored = ApiClient.pdrInterface().getSubscriptions("sub-1001").execute().body().getCreditCard();
        assertEquals("4444", stored.getLastFour());
        assertEquals("2030", stored.getExpirationYear());
    }

    @Test
    public void aCardTheTokenServiceRefusesIsNotStored() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        // A well-formed 15-digit number of a card type whose security code has four digits, given
        // three: the app's own checks pass it, the card-token stand-in refuses it.
        BillingSubscriptionFragment billing = openBillingWithNewCard(activity, "378282246310005", "123");

        // The refusal surfaces as the shared alert, and its message must mention the cvv.
        waitFor(AppAlertDialog::isAlertShowing);
        TextView message = AppAlertDialog.INSTANCE.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("cvv"));
        // The card on file still ends in 1111, so the refused card never replaced it on the
        // server.
        assertEquals("1111", ApiClient.pdrInterface().getSubscriptions("sub-1001").execute().body().getCreditCard().getLastFour());
    }
}
