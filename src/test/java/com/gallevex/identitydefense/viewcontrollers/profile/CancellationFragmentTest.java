/*
 * Opens Cancellation from the Settings profile list and waits until the body carries the period
 * end read from the subscription. It then confirms through the shared AppAlertDialog and checks
 * both the screen and the profile the API returns afterwards. The static AppAlertDialog is reset
 * before and cleared after each test, so the dialog reached through INSTANCE is this test's own.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.AccountStatus;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuHelper;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings → Cancellation (listed for US users): an active plan is cancelled at the end of its
 * period; the screen then offers no second cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.setInstance(null);
    }

    @After
    public void tearDown() {
        AppAlertDialog.clearAlert();
    }

    @Test
    public void anActivePlanIsCancelledAtTheEndOfItsPeriod() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        SettingsScreen.tap(SettingsScreen.open(activity).profileRecylerView, SettingsMenuHelper.CANCELLATION_MENU_ID);
        // The body names the end of the paid period once the subscription has been read.
        String undated = activity.getString(R.string.cancellation_body_delayed_cancel);
        // The prefix is the resource text before its first format argument; a body of "Ends on
        // %1$s." would give "Ends on ". The wait below needs the shown text to start with that
        // prefix yet differ from the raw resource, which holds only once the argument has been
        // filled in.
        String prefix = undated.substring(0, undated.indexOf("%1$s"));
        waitFor(() -> shown(activity) instanceof CancellationFragment
                && ((CancellationFragment) shown(activity)).textBody.getText().toString().startsWith(prefix)
                && !((CancellationFragment) shown(activity)).textBody.getText().toString().equals(undated));
        CancellationFragment cancellation = (CancellationFragment) shown(activity);
        // Before confirming, the cancel button is visible and the title shows the cancel-plan
        // text.
        assertEquals(View.VISIBLE, cancellation.cancelButton.getVisibility());
        assertEquals(activity.getString(R.string.cancel_plan_title), cancellation.textTitle.getText().toString());

        Finger.tap(cancellation.cancelButton);
        // The positive button carries the cancellation_dialog_no label, and tapping that button is
        // what performs the cancellation. The assert pins this pairing so a change of button
        // labels is noticed.
        assertEquals(activity.getString(R.string.cancellation_dialog_no),
                AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Finger.tap(AppAlertDialog.INSTANCE.getButton(DialogInterface.BUTTON_POSITIVE));
        // The cancel button turning GONE marks the end of the request. The title is hidden along
        // with it, so no second cancellation is offered.
        waitFor(() -> cancellation.cancelButton.getVisibility() == View.GONE);

        assertEquals(View.GONE, cancellation.textTitle.getVisibility());
        // The profile read back through the API must hold PENDING_CANCELLATION, confirming the
        // server recorded the change and not just the screen.
        assertEquals(AccountStatus.PENDING_CANCELLATION,
                ApiClient.pdrInterface().getProfile(Common.getJwtUserId()).execute().body().getAccountStatus());
    }
}
