package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Watchlist tab → "+" → financial account: the form (no provider field for this kind) settles,
 * takes the number and an account type picked from the list, and the list the app fetches next
 * holds the account with that type.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMonitoredItemFragmentTest {
    private BackendServer server;
    private NavigationActivity activity;

    @Before
    public void setUp() {
        server = SignedInSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static String typeOfAccountEndingIn(DarkwebFragment list, String lastFour) {
        for (MonitoredItem item : list.adapter.getMonitoredItemList()) {
            if (item.getFinancialAccount() != null && lastFour.equals(item.getFinancialAccount().getLastFour())) {
                return item.getFinancialAccount().getType();
            }
        }
        return null;
    }

    @Test
    public void addedFinancialAccountIsListedWithItsType() {
        activity = SignedInSession.fromLauncher();
        DarkwebFragment before = DarkWebAddScreen.open(activity, "financial account");
        waitFor(() -> shown() instanceof AddMonitoredItemFragment);
        AddMonitoredItemFragment add = (AddMonitoredItemFragment) shown();
        assertFalse(add.providerNameTextInputLayout.isShown());

        add.accountNumberEditText.setText("000123456789");
        Finger.tap(add.accountTypeSpinner);
        Finger.tapText("Savings");
        Finger.tap(add.saveButton);
        waitFor(() -> shown() instanceof DarkwebFragment && shown() != before
                && ((DarkwebFragment) shown()).adapter.getItemCount() > 0);
        assertEquals("Savings", typeOfAccountEndingIn((DarkwebFragment) shown(), "6789"));
    }
}
