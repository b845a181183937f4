/*
 * Each test signs in from the launcher, opens the watchlist's add flow for one kind with
 * DarkWebAddScreen.open, fills the form by the field hints, and saves. It then looks for the new
 * item in the list DarkWebAddScreen.listAfter returns. The fragment returned by open is kept and
 * handed to listAfter with the activity. A MonitoredItem carries one of several per-kind objects,
 * so every lookup null-checks its kind's object before matching on a number or last four digits.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

/**
 * Watchlist tab → "+" → a phone number, or a financial account (its form has no provider field
 * and settles), with a type picked from a list, or a health insurance ID (no type list) → save:
 * the list the app fetches next holds the item with that type or provider. Fields are typed into
 * by the hints the form shows for the kind.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMonitoredItemFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() {
        activity = SignedInSession.fromLauncher();
    }

    /** The value of the first item listed after the add that gives one. */
    private String listed(DarkwebFragment before, Function<MonitoredItem, String> value) {
        // The extractor returns null for items that are not the added one, so the first non-null
        // answer is taken. If nothing matches, null comes back and the caller's assertEquals
        // fails.
        for (MonitoredItem item : DarkWebAddScreen.listAfter(activity, before).adapter.getMonitoredItemList()) {
            if (value.apply(item) != null) {
                return value.apply(item);
            }
        }
        return null;
    }

    @Test
    public void addedPhoneIsListedWithItsType() {
        DarkwebFragment before = DarkWebAddScreen.open(activity, "phone");
        waitFor(() -> shown(activity) instanceof DarkWebAddPhoneFragment);
        DarkWebAddPhoneFragment add = (DarkWebAddPhoneFragment) shown(activity);

        Finger.type(activity.getString(R.string.phone_number), "2065550123");
        // For a phone, the type list is the spinner named stateSpinner. The Mobile picked there is
        // what the listed item's type must echo.
        Finger.tap(add.stateSpinner);
        Finger.tapText("Mobile");
        Finger.tap(add.saveButton);
        assertEquals("Mobile", listed(before, item -> item.getPhone() != null && "2065550123".equals(item.getPhone().getNumber())
                ? item.getPhone().getType() : null));
    }

    @Test
    public void addedFinancialAccountIsListedWithItsType() {
        DarkwebFragment before = DarkWebAddScreen.open(activity, "financial account");
        waitFor(() -> shown(activity) instanceof AddMonitoredItemFragment);
        AddMonitoredItemFragment add = (AddMonitoredItemFragment) shown(activity);
        // The financial account form hides the provider field, and the health form below hides the
        // type spinner. Each test asserts its own form's absent field.
        assertFalse(add.providerNameTextInputLayout.isShown());

        Finger.type(activity.getString(R.string.enter_financial_account_number), "000123456789");
        Finger.tap(add.accountTypeSpinner);
        Finger.tapText("Savings");
        Finger.tap(add.saveButton);
        // The account is looked up by getLastFour, which must be 6789 for the 000123456789 typed
        // in.
        assertEquals("Savings", listed(before, item -> item.getFinancialAccount() != null && "6789".equals(item.getFinancialAccount().getLastFour())
                ? item.getFinancialAccount().getType() : null));
    }

    @Test
    public void addedHealthInsuranceIsListedWithItsProvider() {
        DarkwebFragment before = DarkWebAddScreen.open(activity, "health info");
        waitFor(() -> shown(activity) instanceof AddMonitoredItemFragment);
        AddMonitoredItemFragment add = (AddMonitoredItemFragment) shown(activity);
        assertFalse(add.accountTypeSpinner.isShown());

        Finger.type(activity.getString(R.string.darkweb_text_add_health_provider_name_heading), "Evergreen Health");
        Finger.type(activity.getString(R.string.darkweb_text_add_health_ins_heading), "EH4455667788");
        Finger.tap(add.saveButton);
        // The health ID EH4455667788 is likewise found by its last four, 7788, and the provider
        // name typed in is what must come back.
        assertEquals("Evergreen Health", listed(before, item -> item.getHealthInfo() != null && "7788".equals(item.getHealthInfo().getLastFour())
                ? item.getHealthInfo().getInsuranceProvider() : null));
    }

    // A too-short health insurance ID is saved anyway, and its field shows no error.
    @Test
    public void tooShortHealthInsuranceIdShowsItsErrorAndIsNotSaved() throws Exception {
        DarkWebAddScreen.open(activity, "health info");
        waitFor(() -> shown(activity) instanceof AddMonitoredItemFragment);
        AddMonitoredItemFragment add = (AddMonitoredItemFragment) shown(activity);

        Finger.type(activity.getString(R.string.darkweb_text_add_health_provider_name_heading), "Blue Cross");
        // Two characters is below the 4 to 30 range, so saving sets this message on the ID field.
        Finger.type(activity.getString(R.string.darkweb_text_add_health_ins_heading), "12");
        Finger.tap(add.saveButton);
        assertEquals("Must be 4 to 30 characters long.", String.valueOf(add.accountNumberTextInputLayout.getError()));
        // The saved list is fetched straight from the API with a blocking execute, bypassing the
        // screen, and no item may carry the provider typed here.
        for (MonitoredItem item : ApiClient.pdrInterface().getDarkWebMonitoredItems().execute().body()) {
            assertFalse(item.getHealthInfo() != null && "Blue Cross".equals(item.getHealthInfo().getInsuranceProvider()));
        }
    }
}
