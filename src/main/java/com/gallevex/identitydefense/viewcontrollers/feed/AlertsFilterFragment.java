/*
 * Presents the alert filter screen: six category buttons of which one is kept checked, plus a list
 * of child accounts with checkboxes. On apply, it stores the chosen category and the checked
 * children as the shared alerts filter in AppEntry, then opens the alerts screen. Each resume
 * starts a two-step load: the dependent alerts summaries are fetched first, and only a non-empty
 * result triggers the invitors request. matchChildrenAlerts merges that request's participants
 * with the summaries into the children list that feeds the adapter. Both requests hide progress,
 * handle token expiry and fall back to a retry snackbar that restarts the chain from the summary
 * request. The call fields let each callback drop its result once its call is canceled, which
 * onStop does for the invitors call.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.AlertFilterChildrenAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AlertFilterType;
import com.gallevex.identitydefense.model.AlertSortType;
import com.gallevex.identitydefense.model.AlertsFilter;
import com.gallevex.identitydefense.model.DependentAlertsSummary;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.model.ParticipantAccountStatusType;
import com.gallevex.identitydefense.model.ParticipantType;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.AlertsFilterSyncListener;
import unnamed.FragmentDismissListener;

public class AlertsFilterFragment extends BaseFragment {

    /**
     * Kept so callbacks can tell whether their call was canceled; onStop cancels this one, and
     * each getInvitors run replaces it.
     */
    public Call invitorsCall;
    /**
     * Replaced on every loadDependentAlertsSummary run; its callbacks check it for cancellation
     * before touching the view.
     */
    public Call alertsSummaryCall;
    /**
     * Last non-empty summary array received; it stays null until the first such response arrives.
     */
    public DependentAlertsSummary [] dependentAlertsSummaries;

    @BindView(R.id.family_scrollview) public ScrollView scrollView;
    @BindView(R.id.family_layout) public RelativeLayout familyLayout;
    @BindView(R.id.family_children_section_layout) public RelativeLayout childrenSectionLayout;

    @BindView(R.id.family_children_recycler_view) public RecyclerView childrenRecyclerView;
    /**
     * Created in onCreateView and given the children list whenever an invitors response yields at
     * least one child.
     */
    public AlertFilterChildrenAdapter childrenAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * A single list instance reused across loads: matchChildrenAlerts clears and refills it, and
     * this same instance is handed to the adapter.
     */
    public final ArrayList<Participant> children = new ArrayList<>();

    @BindView(R.id.sort_by_type_high_risk) public RadioButton sortByHighRisk;
    @BindView(R.id.sort_by_type_public) public RadioButton sortByPublic;
    @BindView(R.id.sort_by_type_social_media) public RadioButton sortBySocialMedia;
    @BindView(R.id.sort_by_type_financial) public RadioButton sortByFinancial;
    @BindView(R.id.filter_close) public ImageView filterClose;
    @BindView(R.id.sort_by_type_darkweb_checkbox) public RadioButton sortByDarkweb;
    @BindView(R.id.sort_by_credit) public RadioButton sortByCredit;
    @BindView(R.id.apply_filter_button) public Button applyAlertFilterButton;
    @BindView(R.id.txt_filterClear) public TextView clearAlertFilter;

    /**
     * Target of the snackbar retry action; it restarts the whole chain from the summary request,
     * whichever step failed.
     */
    public static void retryLoad(AlertsFilterFragment fragment) {
        fragment.loadDependentAlertsSummary();
    }


    public static AlertsFilterFragment newInstance() {
        return new AlertsFilterFragment();
    }

    /**
     * Second step of the load, started from a non-empty summary response; the summaries are passed
     * through so the invitors' participants can be matched against them.
     */
    public void getInvitors(final DependentAlertsSummary[] dependentAlertsSummaries) {
        // The indicator shown here is hidden at the start of either callback, whatever the
        // outcome.
        showProgress();
        try {
            // If building or enqueuing the call throws, the catch below reports it instead of the
            // callbacks.
            invitorsCall = ApiClient.pdrInterface().getInvitors();
            invitorsCall.enqueue(new PDRCallback<Invitors>() {
                @Override
                public void failure(Throwable error) {
                    hideProgress();
                    // A cleared or canceled call means the screen has stopped, so the result is
                    // dropped without any UI work.
                    if (invitorsCall == null || invitorsCall.isCanceled()) {
                        return;
                    }
                    // The failure carries the HTTP status as its message text, so '401' is
                    // compared as a string and routed to token-expiry handling.
                    if ("401".equals(error.getMessage())) {
                        tokenExpiredError();
                    } else if ("404".equals(error.getMessage())) {
                        // A 404 gets a dialog instead of a snackbar, and this fragment is handed
                        // to the listener that runs on dismissal.
                        final AlertsFilterFragment f = AlertsFilterFragment.this;
                        // isAdded is checked first so getActivity is not called while detached; a
                        // finishing activity also gets no dialog.
                        if (!f.isAdded() || f.getActivity().isFinishing()) {
                            return;
                        }
                        AppAlertDialog.createAndShowGenericAlertWithDismissButtonAndListener(f.getActivity(),
                                AppEntry.getContext().getString(R.string.error),
                                AppEntry.getContext().getString(R.string.family_plan_not_found),
                                AppEntry.getContext().getString(R.string.ok), new FragmentDismissListener(f));
                    } else {
                        if (!AlertsFilterFragment.this.isAdded()
                                || AlertsFilterFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        // Any other failure ends in a short snackbar with a retry action.
                        showErrorSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                    }
                }

                @Override
                public void success(Response<Invitors> response) {
                    hideProgress();
                    if (invitorsCall == null || invitorsCall.isCanceled()) {
                        return;
                    }
                    // A null body is treated as an error, as on the failure path.
                    if (response.body() != null) {
                        // Rebuilds children from the fresh participants and the summaries captured
                        // when this request started.
                        matchChildrenAlerts(response.body(), dependentAlertsSummaries);
                        // One or more children show the section and refresh the adapter; none
                        // collapses it with GONE, so it takes no space, unlike its INVISIBLE start
                        // state.
                        if (AlertsFilterFragment.this.children != null && AlertsFilterFragment.this.children.size() > 0) {
                            AlertsFilterFragment.this.childrenSectionLayout.setVisibility(View.VISIBLE);
                            AlertsFilterFragment.this.childrenAdapter.setChildren(children);
                        } else {
                            AlertsFilterFragment.this.childrenSectionLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (!AlertsFilterFragment.this.isAdded()
                                || AlertsFilterFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        showErrorSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                    }
                }
            });
        } catch (Exception ex) {
            // Reached when the request cannot be issued; the cause's own message is shown only
            // when a cause exists and ExceptionChecker allows a specific message, otherwise the
            // generic family-plan error is shown.
            if (ex.getCause() != null && !ExceptionChecker.shouldUseGenericMessage(ex)) {
                showErrorSnackbar(ex.getCause().getMessage(), true);
            } else {
                showErrorSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
            }
        }
    }

    /**
     * First step of the load, run on every resume and on each retry.
     */
    public final void loadDependentAlertsSummary() {
        try {
            alertsSummaryCall = ApiClient.pdrInterface().getDependentAlertsSummary();
            alertsSummaryCall.enqueue(new PDRCallback<DependentAlertsSummary[]>() {
                @Override
                public void failure(Throwable error) {
                    hideProgress();
                    if (alertsSummaryCall == null || alertsSummaryCall.isCanceled()) {
                        return;
                    }
                    // Unlike the invitors request, a 404 here gets no dialog; every failure other
                    // than 401 ends in the retry snackbar.
                    if ("401".equals(error.getMessage())) {
                        tokenExpiredError();
                    } else {
                        if (!AlertsFilterFragment.this.isAdded()
                                || AlertsFilterFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        showErrorSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                    }
                }

                @Override
                public void success(Response<DependentAlertsSummary[]> response) {
                    hideProgress();
                    if (alertsSummaryCall == null || alertsSummaryCall.isCanceled()) {
                        return;
                    }
                    if (response.body() != null) {
                        // An empty array ends the chain quietly: no invitors request and no error,
                        // and the children section keeps its INVISIBLE start state. A result that
                        // arrives after the fragment has left its activity is ignored too.
                        if (response.body().length > 0 && AlertsFilterFragment.this.isAdded()
                                && !AlertsFilterFragment.this.getActivity().isFinishing()) {
                            // Stored before chaining, so the field holds the same summaries the
                            // invitors result will be matched against.
                            dependentAlertsSummaries = response.body();
                            getInvitors(dependentAlertsSummaries);
                        }
                    } else {
                        if (!AlertsFilterFragment.this.isAdded()
                                || AlertsFilterFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        showErrorSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                    }
                }
            });
        } catch (Exception ex) {
            if (ex.getCause() != null && !ExceptionChecker.shouldUseGenericMessage(ex)) {
                showErrorSnackbar(ex.getCause().getMessage(), true);
            } else {
                showErrorSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each category button unchecks the other five, so after a click only the clicked button
        // stays checked.
        sortByCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
                sortByHighRisk.setChecked(false);
            }
        });

        sortByDarkweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByFinancial.setChecked(false);
                sortByCredit.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
                sortByHighRisk.setChecked(false);
            }
        });

        sortByFinancial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByCredit.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
                sortByHighRisk.setChecked(false);
            }
        });

        sortByHighRisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
                sortByCredit.setChecked(false);
            }
        });

        sortByPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByCredit.setChecked(false);
                sortBySocialMedia.setChecked(false);
                sortByHighRisk.setChecked(false);
            }
        });

        sortBySocialMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByPublic.setChecked(false);
                sortByCredit.setChecked(false);
                sortByHighRisk.setChecked(false);
            }
        });

        // Clear unchecks every category button, wipes the stored filter and returns to the alerts
        // screen; checked child boxes in the list are left as they are.
        clearAlertFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByPublic.setChecked(false);
                sortByCredit.setChecked(false);
                sortByHighRisk.setChecked(false);
                sortBySocialMedia.setChecked(false);
                // The stored filter is dropped too, so restoring leaves every button unchecked and
                // the alerts screen unfiltered.
                AppEntry.setAlertsFilter(null);
                restoreSortSelection();
                ((NavigationActivity) getActivity()).goToAlerts();
            }
        });

        filterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only pops this screen; the stored filter stays as it was.
                popBackStack(getParentFragmentManager());
            }
        });

        // Runs after the views are bound, so the buttons start out matching the filter saved by an
        // earlier apply.
        restoreSortSelection();

        applyAlertFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertSortType alertSortType = AlertSortType.ByRelevancy;
                AlertFilterType filterOnType = AlertFilterType.CREDIT;

                // Later assignments win. If several buttons were checked, FINANCIAL takes
                // precedence, then HIGHRISK, SOCIALMEDIA, DARKWEB, PUBLICRECORD and CREDIT. With
                // nothing checked the result stays CREDIT, which keeps every type.
                filterOnType = (sortByCredit.isChecked())?AlertFilterType.CREDIT:filterOnType;
                filterOnType = (sortByPublic.isChecked())?AlertFilterType.PUBLICRECORD:filterOnType;
                filterOnType = (sortByDarkweb.isChecked())?AlertFilterType.DARKWEB:filterOnType;
                filterOnType = (sortBySocialMedia.isChecked())?AlertFilterType.SOCIALMEDIA:filterOnType;
                filterOnType = (sortByHighRisk.isChecked())?AlertFilterType.HIGHRISK:filterOnType;
                filterOnType = (sortByFinancial.isChecked())?AlertFilterType.FINANCIAL:filterOnType;

                // The category is paired with the map of checked children, read from the rows the
                // list currently shows, and saved globally before navigating.
                AlertsFilter alertsFilter = new AlertsFilter(filterOnType, getCheckedFilters());
                AppEntry.setAlertsFilter(alertsFilter);
                ((NavigationActivity) getActivity()).goToAlerts();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields here, and every later use of those fields depends
        // on this binding.
        View view = inflater.inflate(R.layout.layout_family_plan_filter, container, false);
        ButterKnife.bind(this, view);

        // INVISIBLE keeps the section's space while it is hidden, until the invitors response
        // chooses between VISIBLE and GONE.
        childrenSectionLayout.setVisibility(View.INVISIBLE);
        layoutManager = new LinearLayoutManager(getActivity());
        childrenAdapter = new AlertFilterChildrenAdapter(getContext(), false);
        childrenRecyclerView.setLayoutManager(layoutManager);
        childrenRecyclerView.setAdapter(childrenAdapter);
        // AlertsFilterSyncListener is handed this fragment and is called on every global layout
        // pass of the list.
        childrenRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AlertsFilterSyncListener(this));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refetches each time the screen returns to the
        // foreground.
        loadDependentAlertsSummary();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the invitors call is canceled here; its callbacks then see isCanceled and return
        // early.
        if (invitorsCall != null) {
            invitorsCall.cancel();
        }
    }



    /**
     * Mirrors the saved filter's category onto the buttons by checking the matching one and
     * unchecking others. With no saved filter or a null category the buttons are left exactly as
     * they are, which is why the clear handler unchecks them itself first.
     */
    public final void restoreSortSelection() {
        if (AppEntry.getAlertsFilter() != null && AppEntry.getAlertsFilter().getFilterOnType() != null) {
            if (AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.CREDIT) {
                sortByCredit.setChecked(true);
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByHighRisk.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
            } else if (AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.DARKWEB) {
                sortByCredit.setChecked(false);
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(true);
                sortByHighRisk.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
            } else if (AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.FINANCIAL) {
                sortByCredit.setChecked(false);
                sortByFinancial.setChecked(true);
                sortByDarkweb.setChecked(false);
                sortByHighRisk.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
            } else if (AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.HIGHRISK) {
                sortByCredit.setChecked(false);
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByHighRisk.setChecked(true);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
            } else if (AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.PUBLICRECORD) {
                sortByCredit.setChecked(false);
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortByPublic.setChecked(true);
                sortBySocialMedia.setChecked(false);
            } else if (AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.SOCIALMEDIA) {
                sortByCredit.setChecked(false);
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortBySocialMedia.setChecked(true);
                sortByPublic.setChecked(false);
                sortByHighRisk.setChecked(false);
            } else {
                // A category without a matching button lands here, and no button is checked by
                // this branch.
                sortByCredit.setChecked(false);
                sortByFinancial.setChecked(false);
                sortByDarkweb.setChecked(false);
                sortBySocialMedia.setChecked(false);
                sortByPublic.setChecked(false);
                sortBySocialMedia.setChecked(false);
            }
        }
    }

    // Collects tag -> label of every checked child checkbox in the children list
    public final HashMap<String, String> getCheckedFilters() {
        // Each key is the checkbox tag's string form and each value its label; a repeated tag
        // keeps the label of the last box visited.
        HashMap<String, String> sourceIds = new HashMap<String, String>();
        // Walks three levels: the section's children, then the rows of any RecyclerView among
        // them, then CheckBoxes sitting directly in RelativeLayout rows.
        // RecyclerView.getChildCount counts only attached rows, so boxes scrolled out of view are
        // not read.
        for (int parents = 0; parents < childrenSectionLayout.getChildCount(); parents++) {
            View parent = childrenSectionLayout.getChildAt(parents);
            if (parent instanceof RecyclerView) {
                for (int children = 0; children < ((RecyclerView) parent).getChildCount(); children++) {
                    View child = (((RecyclerView) parent).getChildAt(children));
                    if (child instanceof RelativeLayout) {
                        for (int kids =0; kids < ((RelativeLayout) child).getChildCount(); kids++) {
                            View kid = ((RelativeLayout) child).getChildAt(kids);
                            if (kid instanceof CheckBox) {
                                if (((CheckBox) kid).isChecked()) {
                                    // Each checked box is expected to carry a tag, since toString
                                    // is called on it.
                                    sourceIds.put(kid.getTag().toString(), ((CheckBox) kid).getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        return sourceIds;
    }

    /**
     * Merges the invitors' participants with the per-dependent alert summaries into children,
     * writing the computed totals back onto each matched participant.
     */
    public final void matchChildrenAlerts(Invitors invitors, DependentAlertsSummary[] dependentAlertsSummaries) {
        // With no invitors or no participant list, the clear below is skipped and children keeps
        // its previous contents.
        if (invitors != null && invitors.getParticipants() != null) {
            children.clear();
            for (Participant participant : invitors.getParticipants()) {
                // Keeps only visible participants of type CHILD whose status is not a withdrawn
                // invite, cancelled, expired or failed.
                if (participant.getVisible() && participant.getStatus() != ParticipantAccountStatusType.INVITE_WITHDRAWN
                        && participant.getParticipantType() == ParticipantType.CHILD) {
                    if (participant.getStatus() != ParticipantAccountStatusType.CANCELLED &&
                            participant.getStatus() != ParticipantAccountStatusType.EXPIRED &&
                            participant.getStatus() != ParticipantAccountStatusType.FAILED) {
                        // dependentAlertsSummaries must be non-null here. A participant whose id
                        // matches several summaries is totaled and added once per match.
                        for (DependentAlertsSummary dependent : dependentAlertsSummaries) {
                            if (participant.getId().equals(dependent.getUserId())) {
                                // Each total is chained across four categories; for example,
                                // activity 2, darkweb 1, threat 0 and cyberbullying 3 give running
                                // sums of 2, 3, 3, then 6.
                                int activityUnresolved = dependent.getActivity().getCountUnresolved();
                                int darkwebUnresolved = activityUnresolved + dependent.getDarkweb().getCountUnresolved().intValue();
                                int threatUnresolved = darkwebUnresolved + dependent.getThreat().getCountUnresolved().intValue();
                                int bullyUnresolved = threatUnresolved + dependent.getCyberbullying().getCountUnresolved().intValue();
                                participant.setUnresolvedAlertsCount(bullyUnresolved);

                                // The resolved total is built the same way from the resolved
                                // counts.
                                int activityResolved = dependent.getActivity().getCountResolved();
                                int darkwebResolved = activityResolved + dependent.getDarkweb().getCountResolved().intValue();
                                int threatResolved = darkwebResolved + dependent.getThreat().getCountResolved().intValue();
                                int bullyResolved = threatResolved + dependent.getCyberbullying().getCountResolved().intValue();
                                participant.setResolvedAlertsCount(bullyResolved);
                                // The active count is the unresolved count.
                                participant.setActiveAlertsCount(participant.getUnresolvedAlertsCount());
                                // A child with no alerts at all, resolved or unresolved, is left
                                // out of the list.
                                if (participant.getUnresolvedAlertsCount() > 0 || participant.getResolvedAlertsCount() > 0) {
                                    children.add(participant);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a short snackbar on this fragment's view, with a retry action only when showRetry is
     * set; every call in this class passes true.
     */
    public final void showErrorSnackbar(String error, boolean showRetry) {
        try {
            // Without a view there is nothing to attach the snackbar to, so the message is
            // dropped.
            if (getView() != null) {
                Snackbar errorSnackbar = Snackbar.make(getView(), error, Snackbar.LENGTH_SHORT);
                if (showRetry) {
                    errorSnackbar.setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retryLoad(AlertsFilterFragment.this);
                        }
                    });
                }
                errorSnackbar.show();
            }
        } catch (Exception e) {
            // Any exception while building or showing the snackbar is logged and not rethrown.
            Log.e(TAG, "Family plan error", e);
        }
    }

}
