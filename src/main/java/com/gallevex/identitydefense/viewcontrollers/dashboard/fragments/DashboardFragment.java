/*
 * On every resume, the dashboard fires parallel Retrofit calls for watch-list question groups,
 * unresolved alerts, the profile, the family plan and credit scores, and fills its tiles as each
 * answer arrives. Each call is kept in a field so onStop can cancel it. Most success handlers
 * check that their call was not cancelled and that the fragment is still added before touching
 * views. Question groups fan out into one call per group, and shared counters gather their results
 * until every group has reported; only then is the unanswered list built and the count shown.
 * showVerification shows or hides the verification call to action, first from the stored profile
 * and then from the fresh one.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.CreditScore;
import com.gallevex.identitydefense.model.EIDVerificationQuiz;
import com.gallevex.identitydefense.model.EidVerificationError;
import com.gallevex.identitydefense.model.FamilyPlans;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.viewcontrollers.creditscores.CreditReportFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.eid.EIDErrorHelper;
import com.gallevex.identitydefense.viewcontrollers.reports.ReportsFragment;
import com.gallevex.identitydefense.widgets.scorecard.CircularIndicator;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.DashboardClickListener;
import unnamed.DashboardDismissListener;
import unnamed.DashboardLoadCallback;
import unnamed.DashboardProfileClickListener;
import unnamed.DismissDialogListener4;

/**
 * Home screen for users without the card dashboard: credit score, active alerts, unanswered
 * watch-list questions, family plan and, while identity verification is pending, a call to verify.
 */
public class DashboardFragment extends BaseFragment {
    public static final String TAG = DashboardFragment.class.getSimpleName();

    @BindView(R.id.db_title_bar) public RelativeLayout titleBar;
    @BindView(R.id.interior) public RelativeLayout scoreInterior;
    @BindView(R.id.tv_result) public TextView txt_ScrResult;
    @BindView(R.id.txt_min_value) public TextView txt_MinValue;
    @BindView(R.id.txt_max_value) public TextView txt_MaxValue;
    @BindView(R.id.txt_userFullName) public TextView txt_UserName;
    @BindView(R.id.txt_alertCount) public TextView txt_alertCount;
    @BindView(R.id.txt_wl_count) public TextView txt_watchListCount;
    @BindView(R.id.txt_cs_lstupdated) public TextView txt_csLastUpdatedDate;
    @BindView(R.id.txt_monitoring) public TextView txt_Monitoring;
    @BindView(R.id.tv_db_title) public TextView titleBarText;
    @BindView(R.id.last_logged) public TextView txt_LastLogged;
    @BindView(R.id.title_bar_profile_btn) public ImageButton profileButton;
    @BindView(R.id.sv_db) public ScrollView scrollView;
    @BindView(R.id.csbc_credit_score_card) public CardView csCreditScoreCard;
    @BindView(R.id.active_alerts_card) public ConstraintLayout alertsCardLayout;
    @BindView(R.id.db_family_plan) public CardView familyPlanButton;
    @BindView(R.id.txt_learnMore) public TextView txt_FamilyAdding;
    @BindView(R.id.db_cta_box) public TextView callToActionButton;
    @BindView(R.id.txt_vmore) public TextView cs_ViewMore;
    @BindView(R.id.db_alerts_card) public CardView alertsTileButton;
    @BindView(R.id.db_watchlist_tile) public CardView watchListTileButton;

    /**
     * Each call is kept so onStop can cancel it and so its callback can tell whether it was
     * cancelled. Each is replaced on every load, so only the latest call of a kind is held.
     */
    public Call<QuestionGroup[]> questionGroupsCall;
    public Call<Alert.AlertPage> alertsCall;
    public Call<CreditScore[]> creditScoreCall;
    public Call<EIDVerificationQuiz> eidVerificationCall;
    public Call<UserProfile> profileCall;
    public Call<FamilyPlans> planCall;

    /**
     * onCategoryLoaded compares its length with loadedCategoryCount and does nothing while it is
     * null.
     */
    public QuestionGroup[] questionGroups;
    /**
     * Unanswered questions found so far; watchListExtraCount is what the group summary reports.
     */
    public int watchListCount = 0;
    public int watchListExtraCount = 0;
    /**
     * Counts groups that have reported, on success or failure alike, so one failing group does not
     * stop the count from being shown.
     */
    public int loadedCategoryCount = 0;
    /**
     * Ids of the unanswered questions counted, so a question is counted once.
     */
    public HashSet<String> watchListTags = new HashSet<>();

    /**
     * Set by showVerification; it decides whether the call-to-action box is visible.
     */
    public boolean eidVerificationRequired = false;
    public Date eidNextRetryDate;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.layout_dashboard, container, false);
        // Binding must come before any view field is used below.
        ButterKnife.bind(this, view);

        setTextViewWithString(titleBarText, R.string.title_dshbd);
        UserProfile profile = AppEntry.getUserProfile();
        // The name is set only when the stored profile and its name exist; otherwise the layout's
        // text stays.
        if (profile != null && profile.getName() != null) {
            txt_UserName.setText(profile.getName().getFirstAndLast());
        }
        txt_LastLogged.setText(getString(R.string.menu_last_loggedin) + " " + Utilities.showLastLoginDate());

        // First pass from the stored profile; loadDashboard runs it again with the fresh profile
        // when that arrives.
        showVerification(profile);
        callToActionButton.setOnClickListener(v -> loadEidVerification());

        // The profile and watch-list listeners get this fragment. The alerts and family-plan
        // clicks cast the host to NavigationActivity, so any other host activity makes them throw.
        profileButton.setOnClickListener(new DashboardProfileClickListener(this));
        watchListTileButton.setOnClickListener(new DashboardClickListener(this));
        alertsTileButton.setOnClickListener(v -> ((NavigationActivity) getActivity()).goToAlerts());
        familyPlanButton.setOnClickListener(v -> ((NavigationActivity) getActivity()).goToFamilyPlanFragment());
        // The score card opens a report request, while View more opens the list of reports.
        csCreditScoreCard.setOnClickListener(v -> openFragment(RequestCreditReportFragment.newInstance(), true));
        alertsCardLayout.setOnClickListener(v -> openReports());
        cs_ViewMore.setOnClickListener(v -> openFragment(new CreditReportFragment(), true));

        return view;
    }

    /**
     * Verification is due while the token names the xID entitlement without it being verified,
     * and the profile doesn't show it verified since.
     */
    public final void showVerification(UserProfile profile) {
        // A null profile or verification counts as not verified, so the token flags alone decide.
        boolean eidVerified = profile != null && profile.getVerification() != null
                && profile.getVerification().isEidVerified();
        // All four conditions must hold. The xID entitlement is found, the token does not mark it
        // verified, isxIDIgnorePlans is false, and the profile is not verified; flipping any one
        // hides the box.
        eidVerificationRequired = AppEntry.isUserXIdFound() && !AppEntry.isUserXIDVERFIED() && !AppEntry.isxIDIgnorePlans()
                && !eidVerified;
        if (profile != null && profile.getVerification() != null) {
            // eidNextRetryDate keeps its previous value when the profile or its verification is
            // missing.
            eidNextRetryDate = profile.getVerification().getEidNextRetry();
        }
        // GONE rather than INVISIBLE, so a hidden box takes no space.
        callToActionButton.setVisibility(eidVerificationRequired ? View.VISIBLE : View.GONE);
    }

    /**
     * The risk-score report, with the active alert count this screen shows (none: the no-alerts
     * text) and the unanswered question count.
     */
    public final void openReports() {
        Bundle arguments = new Bundle();
        // The count is read back from the tile's text, so until the alerts call succeeds it is
        // whatever the layout shows.
        String alertCount = txt_alertCount.getText().toString();
        // Exactly "0" becomes the no-alerts string; any other text, such as "3", is passed on
        // unchanged.
        arguments.putString("unresolvedAlerts", "0".equals(alertCount) ? getString(R.string.no_active_alerts) : alertCount);
        // This may be a partial count if not every group has reported yet.
        arguments.putInt("unansweredQuestions", watchListCount);
        ReportsFragment reports = ReportsFragment.newInstance();
        reports.setArguments(arguments);
        openFragment(reports, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything reloads each time the screen returns, since onStop cancels calls still in
        // flight.
        loadDashboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Arrays.asList accepts the null fields, and calls never started stay null and are
        // skipped. The per-group question calls are not held in fields, so they are not cancelled
        // here.
        for (Call call : Arrays.asList(questionGroupsCall, alertsCall, creditScoreCall, eidVerificationCall, profileCall, planCall)) {
            if (call != null) {
                // After cancel, each callback's isCanceled check discards a late answer.
                call.cancel();
            }
        }
    }

    public final void loadDashboard() {
        // A fresh service is made for each load. The calls below are all enqueued at once and may
        // finish in any order.
        ApiClientInterface client = ApiClient.pdrClient().create(ApiClientInterface.class);

        questionGroupsCall = client.getQuestionGroups();
        // DashboardLoadCallback receives the group list together with this fragment.
        questionGroupsCall.enqueue(new DashboardLoadCallback(this));

        alertsCall = client.getAlertsUnresolved();
        alertsCall.enqueue(new PDRCallback<Alert.AlertPage>() {
            @Override
            public void success(Response<Alert.AlertPage> response) {
                // isAdded keeps setText from running after the fragment has left its activity.
                if (alertsCall != null && !alertsCall.isCanceled() && isAdded() && response.body() != null) {
                    // The tile shows the size of the returned content list.
                    txt_alertCount.setText(String.valueOf(response.body().getContent().size()));
                }
            }

            @Override
            public void failure(Throwable t) {
                // On failure the tile keeps whatever it showed before.
                Log.e(TAG, "Could not load alerts: " + t.getMessage());
            }
        });

        // The stored profile may predate a passed quiz: the server's says whether it is still due.
        String userId = Common.getJwtUserId();
        // With no user id from the token, the profile is not refetched and the stored one alone
        // decides the box.
        if (userId != null) {
            profileCall = client.getProfile(userId);
            profileCall.enqueue(new PDRCallback<UserProfile>() {
                @Override
                public void success(Response<UserProfile> response) {
                    if (profileCall != null && !profileCall.isCanceled() && isAdded() && response.body() != null) {
                        // The fresh profile replaces the stored one first, then showVerification
                        // recomputes the box from it.
                        AppEntry.setUserProfile(response.body());
                        showVerification(response.body());
                    }
                }

                @Override
                public void failure(Throwable t) {
                    Log.e(TAG, "Could not load profile: " + t.getMessage());
                }
            });
        }

        // The plan, as Settings stores it: whether the alerts show the family.
        planCall = client.getPlans();
        planCall.enqueue(new PDRCallback<FamilyPlans>() {
            @Override
            public void success(Response<FamilyPlans> response) {
                // There is no isAdded check here because only AppEntry is touched, not views, so
                // the plan is stored even after the fragment is detached.
                if (planCall != null && !planCall.isCanceled() && response.body() != null) {
                    AppEntry.setFamilyPlan(response.body());
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.e(TAG, "Could not load the plan: " + t.getMessage());
            }
        });

        creditScoreCall = client.getCreditScore();
        creditScoreCall.enqueue(new PDRCallback<CreditScore[]>() {
            @Override
            public void success(Response<CreditScore[]> response) {
                // An empty array or a null body leaves the card as it was.
                if (creditScoreCall != null && !creditScoreCall.isCanceled() && isAdded()
                        && response.body() != null && response.body().length > 0) {
                    CreditScore[] scores = response.body();
                    // Sorting in place uses CreditScore's natural order, so CreditScore must be
                    // Comparable or the sort throws. The element sorted last is the one shown.
                    Arrays.sort(scores);
                    showCreditScore(scores[scores.length - 1]);
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.e(TAG, "Could not load credit score: " + t.getMessage());
            }
        });
    }

    public final void showCreditScore(CreditScore creditScore) {
        // The labels are fixed at 0 and 850, the same 850 the indicator gets as its maximum, so
        // change them together.
        txt_MinValue.setText("0");
        txt_MaxValue.setText("850");
        // A new CircularIndicator is made over scoreInterior on every call and draws the score
        // into txt_ScrResult.
        new CircularIndicator(scoreInterior).draw(getContext(), creditScore.getScore(), txt_ScrResult, 850.0);
        // createdAt is shown in the fixed "MMM dd, yyyy" pattern after the label text and a space.
        txt_csLastUpdatedDate.setText(getString(R.string.last_updated) + " "
                + DateUtil.getFormattedDate(creditScore.getCreatedAt(), "MMM dd, yyyy"));
    }

    /**
     * Counts the group's unanswered questions and files them for the all-unanswered list. Once
     * every group is in, the list is built and the count shown.
     */
    public final void loadQuestionsInGroup(QuestionGroup questionGroup) {
        // One call per group, not stored in a field, so onStop does not cancel it and its callback
        // has no cancel check.
        ApiClient.pdrClient().create(ApiClientInterface.class).questionsInGroup(questionGroup.getId())
                .enqueue(new PDRCallback<QuestionAnswer[]>() {
                    @Override
                    public void success(Response<QuestionAnswer[]> response) {
                        // A null body counts as a group with nothing unanswered, but the group
                        // still reports in below.
                        if (response.body() != null) {
                            for (QuestionAnswer questionAnswer : response.body()) {
                                if (questionAnswer.getAnswer() == null) {
                                    // Every unanswered entry is filed, even one seen in another
                                    // group; only the count is deduplicated.
                                    AppEntry.addUnansweredQuestionAnswerToCategory(questionAnswer);
                                    // HashSet.add returns false for an id already seen, so the
                                    // same question in two groups adds 1 to the count, not 2.
                                    if (watchListTags.add(questionAnswer.getQuestion().getId())) {
                                        watchListCount++;
                                    }
                                }
                            }
                        }
                        // The group reports after the loop on success, and below on failure, so
                        // the total is reached even when a group fails.
                        onCategoryLoaded();
                    }

                    @Override
                    public void failure(Throwable t) {
                        Log.e(TAG, "Could not load questions of group " + questionGroup.getId() + ": " + t.getMessage());
                        onCategoryLoaded();
                    }
                });
    }

    public final void onCategoryLoaded() {
        loadedCategoryCount++;
        // An exact match: with 3 groups, the third report builds the list once. A report arriving
        // while questionGroups is null is counted but builds nothing.
        if (questionGroups != null && loadedCategoryCount == questionGroups.length) {
            // This runs even when the fragment is gone, because it touches only AppEntry; the text
            // view is guarded below.
            AppEntry.createUnAnsweredAllList();
            if (isAdded()) {
                txt_watchListCount.setText(String.valueOf(watchListCount));
            }
        }
    }

    /**
     * Fetches the identity quiz and opens it; a refusal shows why.
     */
    public final void loadEidVerification() {
        // Both callbacks hide the progress first, even for a cancelled call.
        showProgress();
        eidVerificationCall = ApiClient.pdrClient().create(ApiClientInterface.class).getEidVerification();
        eidVerificationCall.enqueue(new PDRCallback<EIDVerificationQuiz>() {
            @Override
            public void success(Response<EIDVerificationQuiz> response) {
                hideProgress();
                if (eidVerificationCall != null && !eidVerificationCall.isCanceled() && response.body() != null) {
                    // The quiz is stored in AppEntry, then the host activity opens verification
                    // with this fragment passed along.
                    AppEntry.setEidVerificationQuiz(response.body());
                    ((NavigationActivity) getActivity()).goToEIDVerification(DashboardFragment.this);
                }
            }

            @Override
            public void failure(Throwable t) {
                hideProgress();
                // Nothing is shown for a cancelled call or a detached fragment.
                if (eidVerificationCall == null || eidVerificationCall.isCanceled() || !isAdded()) {
                    return;
                }
                // A failure whose message is exactly "401" is handled as an expired session and
                // gets no verification alert.
                if ("401".equals(t.getMessage())) {
                    tokenExpiredError();
                    return;
                }
                EidVerificationError error = EIDErrorHelper.getEIDVerificationError(false, t);
                // Only TOO_MANY_ATTEMPTS gets its own alert; every other type shows the server's
                // message with a different dismiss listener.
                if (EIDErrorHelper.getErrorType(error.getErrorCode()) == EIDErrorHelper.Type.TOO_MANY_ATTEMPTS) {
                    EIDErrorHelper.showEidFailedTooManyAttemptsAlert(getActivity(), new DismissDialogListener4(DashboardFragment.this));
                } else {
                    EIDErrorHelper.showEidServerFailureAlert(getActivity(), error.getMessage(), new DashboardDismissListener(DashboardFragment.this));
                }
            }
        });
    }

    public final void showError(String message, boolean retry) {
        // Without a view the message is dropped, because Snackbar needs a view to attach to.
        if (getView() == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
        if (retry) {
            // With retry, the action reruns the whole loadDashboard, not only the call that
            // failed.
            snackbar.setAction(R.string.retry, v -> loadDashboard());
        }
        snackbar.show();
    }
}
