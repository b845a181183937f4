/*
 * Builds the settings menu screen as five lists of menu rows and sends a tapped row to the
 * matching screen. Fixed rows are filled when the view is created. On each resume the shared group
 * list is cleared, a progress indicator is shown and getPlan is called. When getPlan succeeds it
 * stores the plan, adds a plan row to the group list, then calls getProfile, which rebuilds the
 * profile list using that plan name. Both requests keep their Call in a field, so onStop can
 * cancel them and their callbacks can drop late replies; errors appear as a snackbar whose retry
 * action restarts the same chain.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.SettingsMenuAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.FamilyPlans;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.profile.AccountDetailsFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.BillingHistoryFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.CancellationFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.ContactUsFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.LoginOptionsFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.PlanFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.ProtectLovedOnesFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.ResourcesFragment;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.LogoutCancelListener;
import unnamed.LogoutConfirmListener;

public class SettingsMenuFragment extends BaseFragment implements SettingsMenuAdapter.SettingsMenuClickListener, View.OnClickListener {
    /**
     * Log tag for exceptions caught while showing the error snackbar.
     */
    public static final String TAG = SettingsMenuFragment.class.getSimpleName();
    /**
     * Each section has one adapter and one layout manager, and every adapter reports taps back to
     * this fragment through onClick(SettingsMenuItem).
     */
    public SettingsMenuAdapter featureAdapter;
    public SettingsMenuAdapter profileAdapter;
    public SettingsMenuAdapter groupAdapter;
    public SettingsMenuAdapter supportAdapter;
    public SettingsMenuAdapter informationAdapter;
    public LinearLayoutManager featureLayoutManager;
    public LinearLayoutManager profileLayoutManager;
    public LinearLayoutManager groupLayoutManager;
    public LinearLayoutManager supportLayoutManager;
    public LinearLayoutManager informationLayoutManager;
    /**
     * Rows of the group section. getPlan appends to this list and hands it to groupAdapter, so it
     * must be cleared before every new request (onResume and the snackbar retry both do this);
     * otherwise the plan row would pile up.
     */
    public ArrayList<SettingsMenuItem> menuItems = new ArrayList<>();

    /**
     * Pending requests are kept so onStop can cancel them and the callbacks can tell a cancelled
     * request from a live one.
     */
    public Call supportCall;
    public Call profileCall;
    public Call planCall;

    /**
     * ButterKnife.bind in onCreateView fills in these views; they are null before that and again
     * after the binding is undone.
     */
    @BindView(R.id.menu_logout_button)
    public TextView menuLogoutButton;

    @BindView(R.id.settings_title_bar)
    public RelativeLayout titleBarLayout;

    @BindView(R.id.menu_group_section_layout)
    public RelativeLayout menuGroupSectionLayout;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    @BindView(R.id.menu_profile_section_layout)
    public RelativeLayout profileLayout;

    @BindView(R.id.menu_profile_recycler_view)
    public RecyclerView profileRecylerView;

    @BindView(R.id.menu_support_section_layout)
    public RelativeLayout supportLayout;

    @BindView(R.id.menu_support_recycler_view)
    public RecyclerView supportRecyclerView;

    @BindView(R.id.menu_information_section_layout)
    public RelativeLayout informationLayout;

    @BindView(R.id.menu_information_recycler_view)
    public RecyclerView informationRecyclerView;

    @BindView(R.id.menu_group_recycler_view)
    public RecyclerView groupRecyclerView;

    @BindView(R.id.title_back)
    public RelativeLayout backBtn;

    @BindView(R.id.menu_feature_recycler_view)
    public RecyclerView featureRecyclerView;

    /**
     * Takes no arguments; the screen loads its own data once resumed.
     */
    public static SettingsMenuFragment newInstance() {
        return new SettingsMenuFragment();
    }

    /**
     * The message is shown only while the fragment has a view; otherwise it is dropped without
     * notice. The retry action repeats the onResume steps, so the plan and profile are fetched
     * again starting from an empty group list.
     */
    public final void showErrorSnackbar(String errorMessage) {
        if (getView() != null) {
            try {
                Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menuItems.clear();
                                showProgress();
                                getPlan();
                            }
                        }).show();
            } catch (Exception exception) {
                // Any exception from building or showing the snackbar is logged here instead of
                // being thrown.
                Log.e(TAG, exception.getMessage());
            }
        }
    }

    /**
     * First step of the load chain. It requests the plan and, on a non-null reply, moves on to
     * getProfile, whose callbacks hide the progress indicator.
     */
    public void getPlan() {
        try {
            planCall = ApiClient.pdrInterface().getPlans();
            planCall.enqueue(new PDRCallback<FamilyPlans>() {
                @Override
                public void failure(Throwable throwable) {
                    // onStop cancels planCall. A failure on a cancelled or cleared call still
                    // hides progress and shows the generic error if the fragment is attached.
                    if (planCall == null || planCall.isCanceled()) {
                        hideProgress();
                        // isAdded is checked first, so getActivity is only dereferenced while the
                        // fragment is attached to an activity.
                        if (isAdded() && !getActivity().isFinishing()) {
                            showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
                        }
                        return;
                    }

                    // A failure whose message is exactly "401" goes to tokenExpiredError instead
                    // of hiding progress and showing the snackbar.
                    if ("401".equals(throwable.getMessage())) {
                        tokenExpiredError();
                    } else {
                        hideProgress();
                        if (isAdded() && !getActivity().isFinishing()) {
                            showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
                        }
                    }
                }

                @Override
                public void success(Response<FamilyPlans> response) {
                    // Late replies to a cancelled request are ignored, so nothing is written to
                    // the adapters after onStop.
                    if (planCall == null || planCall.isCanceled()) {
                        return;
                    }
                    if (response.body() != null) {
                        FamilyPlans plans = response.body();
                        // A plan row is added only for a non-empty name. For example, the name ""
                        // adds nothing, and the cleared list is handed to groupAdapter empty.
                        if (plans != null && plans.getName() != null && !TextUtils.isEmpty(plans.getName())) {
                            menuItems.add(SettingsMenuHelper.getPlan(plans.getName()));
                        }
                        groupAdapter.setSettingsMenuItems(menuItems);

                        // The plan is stored app-wide before the profile request. The same body is
                        // passed to getProfile so it can use the plan name.
                        AppEntry.setFamilyPlan(response.body());
                        getProfile(response.body());
                    } else if (isAdded() && !getActivity().isFinishing()) {
                        // An empty reply body hides the whole group section.
                        menuGroupSectionLayout.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception exception) {
            // Errors raised while building or queuing the request show the cause's text, or the
            // exception's own text when there is no cause.
            showErrorSnackbar(exception.getCause() != null ? exception.getCause().toString() : exception.toString());
        }
    }

    /**
     * Second step of the chain. The plans argument only supplies the name for the plan row in the
     * rebuilt profile list; the profile reply itself is only checked for null.
     */
    public void getProfile(FamilyPlans plans) {
        String userId = Common.getJwtUserId();
        if (userId != null) {
            try {
                profileCall = ApiClient.pdrInterface().getProfile(userId);
                profileCall.enqueue(new PDRCallback<UserProfile>() {
                    @Override
                    public void failure(Throwable throwable) {
                        // Progress is hidden on every failure, before the cancel check.
                        hideProgress();
                        if (profileCall == null || profileCall.isCanceled()) {
                            hideProgress();
                            if (isAdded() && !getActivity().isFinishing()) {
                                showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
                            }
                            return;
                        }

                        // As in getPlan, a "401" message goes to tokenExpiredError, and any other
                        // failure shows the generic error.
                        if ("401".equals(throwable.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
                            }
                        }
                    }

                    @Override
                    public void success(Response<UserProfile> response) {
                        hideProgress();
                        if (profileCall == null || profileCall.isCanceled()) {
                            return;
                        }
                        if (response.body() != null) {
                            // This local list shadows the menuItems field. It replaces the whole
                            // profile section, including the placeholder rows set in onCreateView.
                            ArrayList<SettingsMenuItem> menuItems = buildMenuItems(plans.getName());
                            profileAdapter.setSettingsMenuItems(menuItems);
                        } else if (isAdded() && !getActivity().isFinishing()) {
                            showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
                        }
                    }
                });
            } catch (Exception exception) {
                // Exceptions that have no cause, or that ExceptionChecker.isUnauthorized accepts,
                // get the generic message; all others show their cause's message.
                if (exception.getCause() == null || ExceptionChecker.isUnauthorized(exception)) {
                    showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
                } else {
                    showErrorSnackbar(exception.getCause().getMessage());
                }
            }
        } else {
            // Without a user id from the token, no request is made: progress is hidden and the
            // generic error is shown.
            hideProgress();
            if (isAdded() && !getActivity().isFinishing()) {
                showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
            }
        }
    }

    /**
     * Logs out through NavigationActivity, passing the hosting activity.
     */
    public void logoutUser() {
        NavigationActivity.logoutUser(getActivity());
    }

    @Override
    public void onClick(View view) {
        // Only the logout button id is handled, and the dialog is built only while the fragment is
        // attached.
        switch (view.getId()) {
            case R.id.menu_logout_button:
                if (isAdded() && !getActivity().isFinishing()) {
                    // The dialog cannot be cancelled by back or by tapping outside, so it closes
                    // only through its two buttons; both button listeners receive this fragment.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
                    alertDialog.setTitle(AppEntry.getContext().getString(R.string.button_logout))
                            .setCancelable(false)
                            .setMessage(AppEntry.getContext().getString(R.string.logout_message))
                            .setPositiveButton(AppEntry.getContext().getString(R.string.sign_out), new LogoutConfirmListener(this))
                            .setNegativeButton(AppEntry.getContext().getString(R.string.login_cancel), new LogoutCancelListener(this));
                    alertDialog.show();
                    break;
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The plan is requested by onResume, which always follows; a second request here would
        // add the plan row to the group list twice.
        final View rootView = inflater.inflate(R.layout.layout_settings_menu_tabular, container, false);
        // Binding must happen before any of the view fields below are used.
        ButterKnife.bind(this, rootView);

        menuLogoutButton.setOnClickListener(this);

        setTextViewWithString(titleBarText, R.string.menu_user_info);

        profileLayoutManager = new LinearLayoutManager(getActivity());
        profileAdapter = new SettingsMenuAdapter();
        profileRecylerView.setLayoutManager(profileLayoutManager);
        profileRecylerView.setAdapter(profileAdapter);
        // TextUtils.isEmpty treats " " as non-empty, so this placeholder list already holds a plan
        // row with a blank label until getProfile replaces the list.
        profileAdapter.setSettingsMenuItems(buildMenuItems(" "));
        profileAdapter.setListener(this);
        profileRecylerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        groupLayoutManager = new LinearLayoutManager(getActivity());
        // The group list starts empty; getPlan fills it with the plan row.
        groupAdapter = new SettingsMenuAdapter();
        groupRecyclerView.setLayoutManager(groupLayoutManager);
        groupRecyclerView.setAdapter(groupAdapter);
        groupAdapter.setListener(this);
        groupRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        featureLayoutManager = new LinearLayoutManager(getActivity());
        // The feature, support and information sections hold fixed rows that no request changes.
        featureAdapter = new SettingsMenuAdapter();
        featureRecyclerView.setLayoutManager(featureLayoutManager);
        featureRecyclerView.setAdapter(featureAdapter);
        ArrayList<SettingsMenuItem> featureItems = new ArrayList<>();
        featureItems.add(SettingsMenuHelper.getFeatureItem());
        featureItems.add(SettingsMenuHelper.getBioItem());
        featureAdapter.setSettingsMenuItems(featureItems);
        featureAdapter.setListener(this);
        featureRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        supportLayoutManager = new LinearLayoutManager(getActivity());
        supportAdapter = new SettingsMenuAdapter();
        supportRecyclerView.setLayoutManager(supportLayoutManager);
        supportRecyclerView.setAdapter(supportAdapter);
        ArrayList<SettingsMenuItem> supportItems = new ArrayList<>();
        supportItems.add(SettingsMenuHelper.getResourcesItem());
        supportItems.add(SettingsMenuHelper.getContactUsItem());
        supportAdapter.setSettingsMenuItems(supportItems);
        supportAdapter.setListener(this);
        supportRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        informationLayoutManager = new LinearLayoutManager(getActivity());
        informationAdapter = new SettingsMenuAdapter();
        informationRecyclerView.setLayoutManager(informationLayoutManager);
        informationRecyclerView.setAdapter(informationAdapter);
        ArrayList<SettingsMenuItem> informationItems = new ArrayList<>();
        informationItems.add(SettingsMenuHelper.getVersionItem());
        informationAdapter.setSettingsMenuItems(informationItems);
        informationAdapter.setListener(this);
        informationRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        // Loads the bundled licenses page into a detached WebView
        WebView licensesWebView = new WebView(getContext());
        licensesWebView.loadUrl("file:///android_asset/open_source_licenses.html");
        backBtn.setVisibility(View.VISIBLE);
        // A tap on the back area is forwarded to the activity's back handling.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // This runs on every return to the screen, so the plan and profile are fetched again each
        // time. Clearing menuItems first keeps the group list from gaining a second plan row.
        super.onResume();
        menuItems.clear();
        showProgress();
        getPlan();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After cancelling, later callbacks take their isCanceled branch: success replies are
        // dropped, and failures only hide progress and show the generic error if the fragment is
        // still attached.
        if (planCall != null) {
            planCall.cancel();
        }
        if (supportCall != null) {
            supportCall.cancel();
        }
        if (profileCall != null) {
            profileCall.cancel();
        }
    }

    /**
     * Order is fixed: personal details, account details, protect, the optional plan, billing and
     * subscription, billing history and cancellation where the user's features offer them, then
     * last logged.
     */
    public final ArrayList<SettingsMenuItem> buildMenuItems(String planName) {
        ArrayList<SettingsMenuItem> items = new ArrayList<>();
        items.add(SettingsMenuHelper.getPersonalDetailsItem());
        items.add(SettingsMenuHelper.getAccountDetails());
        items.add(SettingsMenuHelper.getProtect());

        // Example: with both feature flags off and the name "Family", the list is personal
        // details, account details, protect, plan, billing and subscription, and last logged, six
        // rows in all.
        if (planName != null && !TextUtils.isEmpty(planName)) {
            items.add(SettingsMenuHelper.getPlan(planName));
        }
        items.add(SettingsMenuHelper.getBillingAndSubscription());
        // The flags are read from AppEntry.getAppFeatures() on each call, so every rebuild
        // reflects the current features.
        if (AppEntry.getAppFeatures().hasBillHistorySetting()) {
            items.add(SettingsMenuHelper.getBillingHistory());
        }
        if (AppEntry.getAppFeatures().hasAccountCancellationSetting()) {
            items.add(SettingsMenuHelper.getCancellation());
        }

        items.add(SettingsMenuHelper.getLastLoggedItem());
        return items;
    }

    @Override
    public void onClick(SettingsMenuItem item) {
        // Rows are routed by id, and an id with no case does nothing. Most cases replace the
        // content of R.id.frame_layout with a new fragment through
        // ExceptionChecker.commitTransaction; account details and the legal pages go through
        // openFragment with true.
        switch (item.getId()) {
            case SettingsMenuHelper.BILLING_HISTORY_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new BillingHistoryFragment()));
                break;
            case SettingsMenuHelper.BILLING_AND_SUBSCRIPTION_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new BillingSubscriptionFragment()));
                break;
            case SettingsMenuHelper.CANCELLATION_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new CancellationFragment()));
                break;
            case SettingsMenuHelper.PRIVACY_POLICY_MENU_ID:
                // Legal pages use the row's text as their title and load a fixed address.
                openFragment(LegalPolicyFragment.newInstance(item.getText(), "https://www.company.example/privacy-policy/"), true);
                break;
            case SettingsMenuHelper.TERMS_OF_SERVICE_MENU_ID:
                openFragment(LegalPolicyFragment.newInstance(item.getText(), "https://product.example/legal/terms-of-use"), true);
                break;
            case SettingsMenuHelper.TERMS_OF_WEBSITE_MENU_ID:
                openFragment(LegalPolicyFragment.newInstance(item.getText(), "https://product.example/website-terms-of-use"), true);
                break;
            case SettingsMenuHelper.ACCOUNT_DETAILS_MENU_ID:
                openFragment(AccountDetailsFragment.newInstance(), true);
                break;
            case SettingsMenuHelper.BIO_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new LoginOptionsFragment()));
                break;
            case SettingsMenuHelper.VERSION_MENU_ID:
                // The version row opens the licenses dialog instead of a new screen.
                AppAlertDialog.displayLicensesAlertDialog(getActivity());
                break;
            case SettingsMenuHelper.PERSONAL_DETAILS_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new PersonalDetailsFragment()));
                break;
            case SettingsMenuHelper.RESOURCES_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new ResourcesFragment()));
                break;
            case SettingsMenuHelper.PROTECT_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new ProtectLovedOnesFragment()));
                break;
            case SettingsMenuHelper.CONTACT_US_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new ContactUsFragment()));
                break;
            case SettingsMenuHelper.PLAN_MENU_ID:
                ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new PlanFragment()));
                break;
        }
    }
}
