/*
 * Hosts the main signed-in screen: a bottom navigation bar over one frame, whose fragment is
 * swapped by navigateTo and the goTo methods. On a fresh start it shows progress, listens for
 * local "refresh_token" broadcasts and fetches the profile for the JWT user id. It builds the
 * views once the fetch succeeds, fails or throws, or straight away when there is no user id.
 * navigationView is set only in initializeViews, so methods that read it need the views built
 * first. onDestroy cancels the pending profile call, and the broadcast receiver starts
 * refreshToken, which writes new tokens into AppEntry.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.SharedPreferencesHelper;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.managers.SharedPreferencesManager;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.RefreshToken;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.operations.PushNotificationRegistrationRequestManager;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.viewcontrollers.creditreport.AvailableReportsFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportCategoriesTopLevelFragment;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DashboardFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DshbdFragment;
import com.gallevex.identitydefense.viewcontrollers.eid.EIDQuestionUtil;
import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFilterFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.BaseAlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragments reach this activity through its public goTo methods, and every screen change replaces
 * whatever sits in R.id.frame_layout inside layout_bottom_navigation.
 */
public class NavigationActivity extends BaseActivity {

    /**
     * Log tag used by initializeViews and refreshToken.
     */
    public final static String TAG = NavigationActivity.class.getSimpleName();

    /**
     * Null until initializeViews runs; goToDashboard, goToAlerts, goToWatchList and
     * updateAlertIcon dereference it directly, so they need the views to be built first.
     */
    public BottomNavigationView navigationView;
    /**
     * Pending profile request, kept so its callbacks can tell whether it was cancelled and so
     * onDestroy can cancel it.
     */
    public Call profileCall;

    /**
     * Latest token refresh request, replaced on each refreshToken call; its success callback reads
     * this field to skip handling once it is cancelled.
     */
    public Call<RefreshToken> refreshTokenCall;

    /**
     * Every path ends in initializeViews: at once when state is restored, after hiding progress
     * when there is no user id or the request throws, and from a callback otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full setup runs only on a fresh start; a recreated activity only rebuilds its views.
        if (savedInstanceState == null) {
            // Progress stays up until one of the branches below hides it.
            showProgress();

            // Registered only on a fresh start; any later local broadcast with action
            // "refresh_token" then runs refreshToken on this activity.
            LocalBroadcastManager.getInstance(NavigationActivity.this).registerReceiver(
                    tokenRefreshReceiver, new IntentFilter("refresh_token"));

            // With no user id in the JWT there is nothing to fetch, so the else branch builds the
            // views straight away.
            String userId = Common.getJwtUserId();
            if (userId != null) {
                try {
                    // The call is enqueued, so its callbacks run later and may arrive after the
                    // activity is finishing, which is why they check cancel state and isFinishing.
                    profileCall = ApiClient.pdrInterface().getProfile(userId);
                    profileCall.enqueue(new PDRCallback<UserProfile>() {
                        @Override
                        public void success(Response<UserProfile> response) {
                            hideProgress();
                            // Views are built only if the call was not cancelled and the activity
                            // is not finishing; the profile is stored only when the body is present.
                            if (!(profileCall == null || profileCall.isCanceled())) {
                                if (!isFinishing()) {
                                    UserProfile profile = response.body();
                                    if (profile != null) {
                                        // Stored app-wide so other screens can read it through
                                        // AppEntry.getUserProfile, as ActivityMonitoringFragment
                                        // does when it builds its list.
                                        AppEntry.setUserProfile(profile);
                                    }
                                    // Views are built even when the body is null; whatever profile
                                    // AppEntry already held is then left unchanged.
                                    initializeViews();
                                }
                            }
                        }

                        @Override
                        public void failure(Throwable t) {
                            // Only onDestroy cancels this call, so a cancelled failure means the
                            // activity is being torn down and no views should be built.
                            if (profileCall != null && profileCall.isCanceled()) {
                                return;
                            }
                            hideProgress();
                            // A network failure still shows the screen, just without a fresh
                            // profile.
                            initializeViewsFor(NavigationActivity.this);
                        }
                    });
                } catch (Exception ex) {
                    hideProgress();
                    initializeViews();
                }
            } else {
                hideProgress();
                initializeViews();
            }
        } else {
            // On a recreated activity the profile fetch and receiver registration are skipped;
            // only the views are rebuilt.
            initializeViews();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling makes the callbacks' isCanceled checks return early, so no views are built on
        // a destroyed activity.
        if (profileCall != null) {
            profileCall.cancel();
        }
        // Unregistered before super.onDestroy so no refresh broadcast reaches this instance
        // afterwards.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenRefreshReceiver);
        super.onDestroy();
    }

    /**
     * Each "refresh_token" broadcast starts a new refresh request; refreshToken does not check for
     * one already pending.
     */
    public final BroadcastReceiver tokenRefreshReceiver = new BroadcastReceiver() {
        // Runs refreshToken on the activity that registered this receiver; the broadcast's context
        // and intent are not read.
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshToken();
        }
    };

    /**
     * Lets anonymous callbacks rebuild the views of a given activity instance; the effect is the
     * same as calling initializeViews on it.
     */
    public static void initializeViewsFor(NavigationActivity activity) {
        activity.initializeViews();
    }

    /**
     * Each call inflates layout_bottom_navigation again, replacing any earlier views, then wires
     * item selection, adjusts the dashboard item, places the home fragment if the frame is empty,
     * registers any stored push token and opens alerts for a notification launch.
     */
    public final void initializeViews() {
        setContentView(R.layout.layout_bottom_navigation);

        navigationView = (BottomNavigationView) findViewById(R.id.navigation);

        View shiftingItem = navigationView.findViewById(R.id.navigation_bar_item_large_label_view);
        if (shiftingItem != null && shiftingItem instanceof TextView) {
            TextView tv = (TextView) shiftingItem;
            tv.setPadding(0, 0, 0, 0);
        }

        // Returning true keeps the tapped item shown as selected, while navigateTo swaps the frame
        // content.
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                navigateTo(item.getItemId());
                return true;
            }
        });

        //Allows for colored icons
        navigationView.setItemIconTintList(null);

        // With the dashboard feature on, the first menu item gets the dshbd icon and title to
        // match the DshbdFragment that createHomeFragment returns; with null features the item
        // keeps its layout defaults although the home fragment is still DshbdFragment.
        if(AppEntry.getAppFeatures() != null && AppEntry.getAppFeatures().hasDashboard()){
            MenuItem dashboardItem = navigationView.getMenu().getItem(0);
            dashboardItem.setIcon(R.drawable.ic_nav_dshbd_with_states_set);
            dashboardItem.setTitle(R.string.menu_dshbd);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity keeps the screen restored into the frame.
        boolean restored = fragmentManager.findFragmentById(R.id.frame_layout) != null;
        // On a fresh start the frame is empty and gets the home fragment with no back stack entry,
        // so it forms the bottom of the frame's history.
        if (!restored) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = createHomeFragment();
            fragmentTransaction.replace(R.id.frame_layout, fragment);
            // commitAllowingStateLoss lets this run from a network callback that may arrive after
            // state was saved, where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
        }

        //Send Push Notification token
        String token = SharedPreferencesHelper.getPreferenceString(NavigationActivity.this, "PN_TOKEN");
        // A missing or empty token skips registration; a present one is sent again every time the
        // views are built.
        if (!TextUtils.isEmpty(token)) {
            Log.i(TAG, "FCM token=" + token);
            SharedPreferencesHelper.setPreferenceString(NavigationActivity.this, "PN_TOKEN", token);
            PushNotificationRegistrationRequestManager.getInstance().sendPushNotificationRegistation(token);
        }

        // Skipped on a restored frame so that a recreated activity, whose intent still carries the
        // extra, does not open alerts again over the restored screen.
        String notificationId = getIntent().getStringExtra("notif_id_key");
        if(notificationId != null && !restored){
            // Works by clicking the alerts menu view, so it relies on navigationView having been
            // set above.
            goToAlerts();
        }
    }

    /**
     * Clears all stored preferences and in-memory app objects before starting LoginActivity; the
     * calling activity is not finished here.
     */
    public static void logoutUser(Activity activity) {
        SharedPreferencesManager.getInstance().deleteAll();
        AppEntry.resetAppEntryObjects();
        final Intent moveToLoginActivity = new Intent(activity, LoginActivity.class);
        activity.startActivity(moveToLoginActivity);
    }

    /**
     * Maps a menu item id to a new fragment and replaces the frame, so each selection builds a
     * fresh instance instead of reusing the one already shown.
     */
    public void navigateTo(int actionId) {
        Fragment targetFragment = null;
        switch (actionId) {
            case R.id.action_item_alert:
                targetFragment = new BaseAlertsFragment();

                Bundle bundle = new Bundle();
                if(AppEntry.getShowFamily()){
                    bundle.putInt("alertsMode", 1);
                }else{
                    bundle.putInt("alertsMode", 0);
                }
                break;
            case R.id.action_item_watchlist:
                targetFragment = DarkwebFragment.newInstance();
                break;
            // The dashboard tab uses the same home fragment choice as the first screen, so both
            // depend on hasDashboard in the same way.
            case R.id.action_item_dashboard:
                targetFragment = createHomeFragment();
                break;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, targetFragment);
        // The entry is named after the fragment's simple class name, for example DarkwebFragment
        // for the watchlist tab.
        fragmentTransaction.addToBackStack(targetFragment.getClass().getSimpleName());
        // State loss is allowed because this can run through goToAlerts from initializeViews,
        // which may be reached from a network callback.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Unlike the watchlist tab, this adds no back stack entry and uses commit, which throws if
     * called after the activity has saved its state.
     */
    public void goToDarkweb() {
        Fragment targetFragment = DarkwebFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, targetFragment);
        fragmentTransaction.commit();
    }

    public void goToDashboard() {
        //Using the navigation function to generate whatever the main view is
        final View dashboardItem = navigationView.findViewById(R.id.action_item_dashboard);
        // Clicking the menu view keeps the bar's selection and the frame in step, because the
        // listener then runs navigateTo with the dashboard id.
        dashboardItem.performClick();
    }

    public void goToAlerts() {
        //Using the navigation function to generate whatever the main view is
        final View alertsItem = navigationView.findViewById(R.id.action_item_alert);
        // Same click route as goToDashboard, here for the alerts item; it needs initializeViews to
        // have run.
        alertsItem.performClick();
    }

    public void goToWatchList() {
        //Using the navigation function to generate whatever the main view is
        final View watchlistItem = navigationView.findViewById(R.id.action_item_watchlist);
        // Same click route for the watchlist item, which ends in a new DarkwebFragment.
        watchlistItem.performClick();
    }

    /**
     * This and the goTo methods below add a back stack entry that always carries
     * DashboardFragment's full class name, whatever screen is being replaced, and commit without
     * allowing state loss.
     */
    public void goToUserProfileFragment() {
        Fragment targetFragment = new SettingsMenuFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, targetFragment);
        fragmentTransaction.addToBackStack(DashboardFragment.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Hands quiz start to EIDQuestionUtil with this activity and the calling fragment.
     */
    public void goToEIDVerification(Fragment currentFragment) {
        EIDQuestionUtil.goToStartQuiz(NavigationActivity.this, currentFragment);
    }

    public void goToAlertsFilterFragment() {
        Fragment targetFragment = new AlertsFilterFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, targetFragment);
        fragmentTransaction.addToBackStack(DashboardFragment.class.getName());
        fragmentTransaction.commit();
    }

    public void goToCreditReportTopLevelFragment() {
        Fragment targetFragment = new CreditReportCategoriesTopLevelFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, targetFragment);
        fragmentTransaction.addToBackStack(DashboardFragment.class.getName());
        fragmentTransaction.commit();
    }

    public void goToCreditReportsAvailableFragment() {
        Fragment targetFragment = new AvailableReportsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, targetFragment);
        fragmentTransaction.addToBackStack(DashboardFragment.class.getName());
        fragmentTransaction.commit();
    }

    public void goToFamilyPlanFragment() {
        Fragment targetFragment = FamilyPlanFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, targetFragment);
        fragmentTransaction.addToBackStack(DashboardFragment.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Posts the stored refresh token and, on a successful response, replaces the auth token,
     * refresh token and expiry time in AppEntry, taking the expiry from Common.getJwtExpTime after
     * both tokens are set.
     */
    public void refreshToken() {
        RefreshToken refresh = new RefreshToken();
        refresh.setRefresh_token(AppEntry.getRefreshToken());
        ApiClientInterface client = ApiClient.pdrClient().create(ApiClientInterface.class);
        refreshTokenCall = client.refreshToken(refresh);
        refreshTokenCall.enqueue(new PDRCallback<RefreshToken>() {
            // Runs only for the latest refresh call that is still not cancelled; nothing is stored
            // otherwise.
            @Override
            public void success(Response<RefreshToken> response) {
                if (!(refreshTokenCall == null || refreshTokenCall.isCanceled())) {
                    try {
                        if (response.isSuccessful()) {
                            AppEntry.setAuthToken(response.body().getAccessToken());
                            AppEntry.setRefreshToken(response.body().getRefreshToken());
                            AppEntry.setExpiryTime(Common.getJwtExpTime());
                        } else {
                            // A non-success response is only logged, and the old tokens stay in
                            // AppEntry.
                            Gson gson = new Gson();
                            String json = gson.toJson(response.errorBody());
                            Log.e(TAG, "Response error=" + json);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "Error on login response", ex);
                    }
                }
            }

            // A network failure leaves the current tokens in place.
            @Override
            public void failure(Throwable t) {
                // do nothing
            }
        });
    }

    /**
     *  Sets the alert icon to its selected version.
     */
    public void updateAlertIcon() {
        // Swaps only the alert item's icon and needs navigationView from initializeViews; the
        // other items keep their icons.
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.action_item_alert);
        Drawable selectedDrawable = getDrawable(R.drawable.ic_nav_alert_selected_state);
        menuItem.setIcon(selectedDrawable);
    }

    /**
     * If the dashboard feature is not enabled
     * the DashboardFragment appears instead of the DshbdFragment
     */
    public final Fragment createHomeFragment(){
        // A null feature set is treated like hasDashboard true, so the home screen is
        // DshbdFragment unless features exist and report no dashboard.
        if(AppEntry.getAppFeatures() == null || AppEntry.getAppFeatures().hasDashboard()){
            return new DshbdFragment();
        }else {
            return DashboardFragment.newInstance();
        }
    }
}
