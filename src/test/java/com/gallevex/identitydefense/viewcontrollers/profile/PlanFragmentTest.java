/*
 * Walks the cancel flow from PlanFragment through CancelPlanFragment and back. The plan screen is
 * opened from the Settings profile list; the cancel screen takes a typed other reason, proceeds to
 * its confirm prompt and sends the cancel. The test then expects the same PlanFragment instance
 * with its cancel button hidden and its message changed, and reads the profile over ApiClient to
 * confirm the server status.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.AccountStatus;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings → Your plan → Cancel → another reason typed → proceed (the reasons give way to the
 * prompt) → yes: the plan screen shows the membership as being cancelled, and the server holds it
 * as pending cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void theCancelledPlanIsPendingCancellation() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        SettingsScreen.tap(SettingsScreen.open(activity).profileRecylerView, 1500);
        waitFor(() -> shown(activity) instanceof PlanFragment
                && ((PlanFragment) shown(activity)).planTV.getText().toString().equals("Identity Plus Family"));
        PlanFragment plan = (PlanFragment) shown(activity);

        Finger.tap(plan.cancelButton);
        // The static profileId is awaited as well as the fragment, so the flow continues only once
        // it is set.
        waitFor(() -> shown(activity) instanceof CancelPlanFragment && CancelPlanFragment.profileId != null);
        CancelPlanFragment cancel = (CancelPlanFragment) shown(activity);
        Finger.tapText(activity.getString(R.string.other_question_option));
        // The reason is typed into the field found by its hint "Other", after the other option has
        // been chosen.
        Finger.type("Other", "Moving abroad");
        Finger.tapText(activity.getString(R.string.proceed_with_cancel));
        // After proceeding, the same cancelButton is relabelled to the yes text, the other-reason
        // field hides and the prompt title shows. The next tap on that button therefore confirms
        // rather than proceeds.
        assertEquals(activity.getString(R.string.cancel_plan_yes), cancel.cancelButton.getText().toString());
        assertFalse(cancel.otherTxt.isShown());
        assertTrue(cancel.cancelPlanTxt.isShown());
        assertEquals(activity.getString(R.string.cancellation_dialog_title), cancel.cancelPlanTxt.getText().toString());
        Finger.tap(cancel.cancelButton);
        // The toast text marks the end of the request, and the plan screen shown afterwards must
        // be the original instance, not a new one.
        waitFor(() -> "Cancelled Membership".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(plan, shown(activity));
        assertEquals(View.GONE, plan.cancelButton.getVisibility());
        // planMsg must hold the pending text, and the profile read through the API must hold
        // PENDING_CANCELLATION.
        assertEquals("Your membership will be cancelled", plan.planMsg.getText().toString());
        assertEquals(AccountStatus.PENDING_CANCELLATION,
                ApiClient.pdrInterface().getProfile(Common.getJwtUserId()).execute().body().getAccountStatus());
    }
}
