/*
 * Tests the US home screen, DashboardFragment, under Robolectric against the StandInBackend rule.
 * setUp clears AppEntry's shared objects first. The first test waits for the server's counts on
 * the home tiles. It then uses opens to tap each button, wait for the target fragment and pop the
 * whole back stack before the next tap. The second test builds the activity through an
 * ActivityController, so it can recreate it, and checks that the dark-web tab is still shown
 * afterwards.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportCategoriesTopLevelFragment;
import com.gallevex.identitydefense.viewcontrollers.creditscores.CreditReportFragment;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.eid.QuizStartFragment;
import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.BaseAlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.reports.ReportsFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Function;

/**
 * The US user's home (DashboardFragment): its counts come from the server, and each of its
 * buttons opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private NavigationActivity activity;

    @Before
    public void setUp() {
        // AppEntry keeps static state that outlives a test in the same process; resetting it means
        // the counts and plan come from this test's backend.
        AppEntry.resetAppEntryObjects();
    }

    /** Clicks the home screen's button and waits for the screen it opens, then goes back home. */
    private void opens(Function<DashboardFragment, View> button, Class<? extends Fragment> screen) {
        // Looks the button up afresh from whatever fragment is shown at call time, not from a
        // reference held earlier; the cast fails unless home is shown.
        Finger.tap(button.apply((DashboardFragment) shown(activity)));
        waitFor(() -> screen.isInstance(shown(activity)));
        // Popping inclusively with a null name empties the whole back stack, so any screens the
        // target pushed are gone too and home is shown again.
        activity.getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Waiting for a resumed home keeps the next tap from landing on a fragment that is still
        // being restored.
        waitFor(() -> shown(activity) instanceof DashboardFragment && shown(activity).isResumed());
    }

    @Test
    public void showsTheUsersCountsAndEachButtonOpensItsScreen() {
        activity = SignedInSession.fromLauncher();
        DashboardFragment home = (DashboardFragment) shown(activity);
        // Six open alerts of the user's own, the latest credit score, four unanswered questions.
        waitFor(() -> "6".equals(home.txt_alertCount.getText().toString())
                && home.txt_ScrResult.getText().toString().startsWith("742")
                && "4".equals(home.txt_watchListCount.getText().toString()));

        // Each call relies on the previous one having returned home, so the order of these calls
        // is free but each must finish first.
        opens(f -> f.profileButton, SettingsMenuFragment.class);
        opens(f -> f.alertsTileButton, BaseAlertsFragment.class);
        opens(f -> f.alertsCardLayout, ReportsFragment.class);
        opens(f -> f.familyPlanButton, FamilyPlanFragment.class);
        // The card fetches the latest report, which is available, and opens it.
        opens(f -> f.csCreditScoreCard, CreditReportCategoriesTopLevelFragment.class);
        opens(f -> f.cs_ViewMore, CreditReportFragment.class);
        // Identity verification is still due for this user: the call to action and the watch-list
        // tile both start the quiz.
        assertEquals(View.VISIBLE, ((DashboardFragment) shown(activity)).callToActionButton.getVisibility());
        opens(f -> f.callToActionButton, QuizStartFragment.class);
        opens(f -> f.watchListTileButton, QuizStartFragment.class);
    }

    // On the Dark Web tab, a rotation leaves a blank screen without the bottom bar, or drops the user back on Home.
    @Test
    public void theDarkWebTabStaysShownAfterARotation() throws Exception {
        SignedInSession.signIn();
        // setup() drives the activity to the resumed state; the controller is kept so that
        // recreate can rebuild the activity later.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        // Waits until AppEntry holds the plan, as well as until home is shown, before tapping the
        // tab.
        waitFor(() -> shown(controller.get()) instanceof DashboardFragment && AppEntry.getPlan() != null);
        Finger.tap(controller.get().navigationView.findViewById(R.id.action_item_watchlist));
        waitFor(() -> shown(controller.get()) instanceof DarkwebFragment && shown(controller.get()).isResumed());

        // recreate destroys the activity and builds a new one from its saved state, so the old
        // instance must not be used afterwards; controller.get() returns the new one.
        controller.recreate();
        activity = controller.get();
        // Waits only for some resumed fragment, leaving which one to the assertions below, so a
        // wrong screen fails with its name in the message.
        waitFor(() -> shown(activity) != null && shown(activity).isResumed());
        assertTrue("Shown after the rotation: " + shown(activity), shown(activity) instanceof DarkwebFragment);
        assertTrue("The Dark Web screen is not on screen", shown(activity).getView().isShown());
        assertTrue("The bottom bar is gone", activity.navigationView != null && activity.navigationView.isShown());
    }
}
