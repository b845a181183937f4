package com.gallevex.identitydefense.viewcontrollers.darkweb;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;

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
 * Watchlist tab → "+" → phone number → a type picked from the list → save: the list the app
 * fetches next holds the number with that type.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkWebAddPhoneFragmentTest {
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

    private static String typeOf(DarkwebFragment list, String number) {
        for (MonitoredItem item : list.adapter.getMonitoredItemList()) {
            if (item.getPhone() != null && number.equals(item.getPhone().getNumber())) {
                return item.getPhone().getType();
            }
        }
        return null;
    }

    @Test
    public void addedPhoneIsListedWithItsType() {
        activity = SignedInSession.fromLauncher();
        DarkwebFragment before = DarkWebAddScreen.open(activity, "phone");
        waitFor(() -> shown() instanceof DarkWebAddPhoneFragment);
        DarkWebAddPhoneFragment add = (DarkWebAddPhoneFragment) shown();

        add.phone1EditText.setText("2065550123");
        Finger.tap(add.stateSpinner);
        Finger.tapText("Mobile");
        Finger.tap(add.saveButton);
        waitFor(() -> shown() instanceof DarkwebFragment && shown() != before
                && ((DarkwebFragment) shown()).adapter.getItemCount() > 0);
        assertEquals("Mobile", typeOf((DarkwebFragment) shown(), "2065550123"));
    }
}
