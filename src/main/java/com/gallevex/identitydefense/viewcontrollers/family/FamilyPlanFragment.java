/*
 * Shows the family-plan screen: a children list, an adults list and a button to add a member,
 * filled from a members request and an alerts-summary request. Each onResume starts a chain.
 * loadDependentAlerts fetches per-dependent alert counts, then hands them to getInvitors, whose
 * success runs populateParticipants to filter, split and annotate members, then updateSections to
 * show, sort and bind them. The three Retrofit calls are kept in fields so onStop can cancel them,
 * and the callbacks check isCanceled before reacting. The dataLoaded flag decides whether the
 * add-member button navigates or only shows an error, and remove clicks from either list go
 * through a confirmation dialog to removeMember.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.FamilyPlanAdultAdapter;
import com.gallevex.identitydefense.adapters.FamilyPlanChildrenAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.listeners.DependentAdultListener;
import com.gallevex.identitydefense.listeners.DependentChildListener;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AlertFilterType;
import com.gallevex.identitydefense.model.AlertsFilter;
import com.gallevex.identitydefense.model.DependentAlertsSummary;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.model.ParticipantAccountStatusType;
import com.gallevex.identitydefense.model.ParticipantType;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFragment;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.RemoveMemberCallback;
import unnamed.FamilyPlanNotFoundListener;

/**
 * Acts as the row listener for both list adapters (wired in onCreateView), so every row action for
 * a child or an adult lands in one of the callbacks below.
 */
public class FamilyPlanFragment extends BaseFragment implements DependentChildListener, DependentAdultListener {
    @BindView(R.id.family_title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.family_scrollview)
    public ScrollView scrollView;

    @BindView(R.id.family_layout)
    public RelativeLayout familyLayout;

    @BindView(R.id.family_add_members_title_tv)
    public TextView familyMembersTitleTextView;

    @BindView(R.id.family_add_members_tv)
    public TextView familyNoMemberAddTextView;

    @BindView(R.id.family_children_section_layout)
    public RelativeLayout childrenSectionLayout;

    @BindView(R.id.family_children_title_tv)
    public TextView childrenTitleTextView;

    @BindView(R.id.family_children_recycler_view)
    public RecyclerView childrenRecyclerView;

    @BindView(R.id.family_adults_section_layout)
    public RelativeLayout adultsSectionLayout;

    @BindView(R.id.family_adults_title_tv)
    public TextView adultsTitleTextView;

    @BindView(R.id.family_adults_recycler_view)
    public RecyclerView adultsRecyclerView;

    @BindView(R.id.family_plan_add_member_fab)
    public FloatingActionButton addFamilyMemberButton;

    public LinearLayoutManager childrenLayoutManager;

    public LinearLayoutManager adultsLayoutManager;

    public FamilyPlanChildrenAdapter childrenAdapter;

    public FamilyPlanAdultAdapter adultsAdapter;

    /**
     * True once a members response has been applied; the add button navigates only while it is
     * true, and a click sets it back to false, so a second tap is refused until another load
     * succeeds. Failed loads clear it again.
     */
    public boolean dataLoaded = false;

    // Retrofit calls
    public Call invitorsCall;
    /**
     * Each call field holds the latest request of its kind, so onStop can cancel it and its
     * callback can see through isCanceled that the screen has stopped.
     */
    public Call dependentAlertsCall;
    public Call removeMemberCall;

    /**
     * Last non-empty alerts-summary response, passed to getInvitors so its counts can be merged
     * into the children.
     */
    public DependentAlertsSummary[] dependentAlertsSummaries;

    /**
     * Both lists are rebuilt on every members response: populateParticipants clears and refills
     * them, and updateSections sorts them in place before binding.
     */
    public final ArrayList<Participant> childParticipants = new ArrayList<>();

    public final ArrayList<Participant> adultParticipants = new ArrayList<>();

    public FamilyPlanFragment() { }

    public static FamilyPlanFragment newInstance() {
        return new FamilyPlanFragment();
    }

    /**
     * Static helper working on the given fragment's fields; it needs onCreateView to have run,
     * since it uses the bound views and both adapters. A non-empty list makes its section visible,
     * is sorted by Participant's natural order and is handed to its adapter; an empty list hides
     * its section with GONE. The add button is always made visible here.
     */
    public static void updateSections(FamilyPlanFragment familyPlanFragment) {
        familyPlanFragment.addFamilyMemberButton.setVisibility(View.VISIBLE);
        if (familyPlanFragment.childParticipants != null && familyPlanFragment.childParticipants.size() > 0) {
            familyPlanFragment.childrenSectionLayout.setVisibility(View.VISIBLE);
            Collections.sort(familyPlanFragment.childParticipants);
            familyPlanFragment.childrenAdapter.setChildren(familyPlanFragment.childParticipants);
        } else {
            familyPlanFragment.childrenSectionLayout.setVisibility(View.GONE);
        }

        if (familyPlanFragment.adultParticipants != null && familyPlanFragment.adultParticipants.size() > 0) {
            familyPlanFragment.adultsSectionLayout.setVisibility(View.VISIBLE);
            Collections.sort(familyPlanFragment.adultParticipants);
            familyPlanFragment.adultsAdapter.setAdultParticipants(familyPlanFragment.adultParticipants);

        } else {
            familyPlanFragment.adultsSectionLayout.setVisibility(View.GONE);
        }

        // Only turns the empty-state text on, when both lists are empty; its starting GONE state
        // comes from onCreateView.
        if(familyPlanFragment.adultParticipants.size()==0 && familyPlanFragment.childParticipants.size()==0)
            familyPlanFragment.familyNoMemberAddTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps only visible members whose invite was not withdrawn; children are also dropped when
     * CANCELLED, EXPIRED or FAILED, while any other type goes to the adult list with no further
     * status check. If invitors is null nothing changes, dataLoaded included; if only its
     * participant list is null, the old lists stay but dataLoaded still becomes true.
     */
    public final void populateParticipants(Invitors invitors, DependentAlertsSummary[] dashboardDependentSummaryData) {
        if (invitors != null) {
            if (invitors.getParticipants() != null) {
                adultParticipants.clear();
                childParticipants.clear();

                for (Participant participant : invitors.getParticipants()) {
                    if (participant.getVisible() && participant.getStatus() != ParticipantAccountStatusType.INVITE_WITHDRAWN) {
                        if (participant.getParticipantType() == ParticipantType.CHILD) {
                            //Ignore cancelled, expired, and failed
                            if (participant.getStatus() != ParticipantAccountStatusType.CANCELLED &&
                                participant.getStatus() != ParticipantAccountStatusType.EXPIRED &&
                                participant.getStatus() != ParticipantAccountStatusType.FAILED) {

                                childParticipants.add(participant);

                                //get child alerts count for all types
                                if (dashboardDependentSummaryData != null && dashboardDependentSummaryData.length > 0) {
                                    // Counts come from the summary whose userId equals the child's
                                    // id, and each later match overwrites an earlier one. Example:
                                    // unresolved activity 2, dark web 1, threat 0, cyberbullying 3
                                    // gives 6 unresolved, and the active count is set to that same
                                    // 6. With a null or empty array, or no matching entry, the
                                    // child keeps the counts its Participant already held.
                                    for (DependentAlertsSummary obj : dashboardDependentSummaryData) {
                                        if (participant.getId().equals(obj.getUserId())) {
                                            participant.setUnresolvedAlertsCount(obj.getActivity().getCountUnresolved() +
                                                                                 obj.getDarkweb().getCountUnresolved() +
                                                                                 obj.getThreat().getCountUnresolved() +
                                                                                 obj.getCyberbullying().getCountUnresolved());
                                            participant.setResolvedAlertsCount(obj.getActivity().getCountResolved() +
                                                                               obj.getDarkweb().getCountResolved() +
                                                                               obj.getThreat().getCountResolved() +
                                                                               obj.getCyberbullying().getCountResolved());
                                            participant.setActiveAlertsCount(participant.getUnresolvedAlertsCount());
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any type other than CHILD lands here, whatever its status beyond the
                            // two checks above.
                            adultParticipants.add(participant);
                        }
                    }
                }
            }
            dataLoaded = true;
        }
    }

    /**
     * Requests the family members and, on success, applies them with the summaries passed in,
     * which may be null. Progress is shown here and hidden in both callbacks. The failure message
     * is compared with status codes as text: 401 goes to tokenExpiredError, 404 opens a not-found
     * dialog if still attached, and anything else clears dataLoaded when attached and offers a
     * retry snackbar.
     */
    public void getInvitors(final DependentAlertsSummary[] dashboardDependentSummaryData) {
        showProgress();
        try {
            invitorsCall = ApiClient.pdrInterface().getInvitors();
            invitorsCall.enqueue(new PDRCallback<Invitors>() {
                @Override
                public void failure(Throwable throwable) {
                    // hide spinner
                    hideProgress();
                    // After onStop has cancelled the call, only the spinner is hidden and nothing
                    // else reacts.
                    if(invitorsCall != null && !invitorsCall.isCanceled())
                    {   // 401: token expired
                        if("401".equals(throwable.getMessage())) {
                            tokenExpiredError();
                        }
                        else if("404".equals(throwable.getMessage())) {
                            if (isAdded() && !getActivity().isFinishing()) {
                                AppAlertDialog.createAndShowGenericAlertWithDismissButtonAndListener(getActivity(), AppEntry.getContext().getString(R.string.error), AppEntry.getContext().getString(R.string.family_plan_not_found),
                                        AppEntry.getContext().getString(R.string.ok), new FamilyPlanNotFoundListener(FamilyPlanFragment.this));
                            }
                        }
                        else {
                            if(isAdded() && !getActivity().isFinishing()) {
                                dataLoaded = false;
                            }
                            showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                        }
                    }
                }

                @Override
                public void success(Response<Invitors> response) {
                    // hide spinner
                    hideProgress();
                    // Set before the cancel check and even when the body is null, so a successful
                    // response with no body still lets the add button proceed while the lists stay
                    // as they were.
                    dataLoaded = true;
                    if(invitorsCall != null && !invitorsCall.isCanceled()) {
                        Invitors invitors = response.body();
                        if (invitors != null) {
                            populateParticipants(invitors, dashboardDependentSummaryData);
                            updateSections(FamilyPlanFragment.this);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building or enqueuing the call throws synchronously; the cause's
            // own message is shown when ExceptionChecker.isHandled returns false, otherwise the
            // generic family-plan error.
            if(e.getCause() != null && !ExceptionChecker.isHandled(e)) {
                showSnackbar(e.getCause().getMessage(), true);
            } else {
                showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
            }
        }
    }

    /**
     * First step of every load, so members are always fetched after the counts they need. A
     * non-empty array is stored and passed on only while the fragment is attached; an empty array
     * still loads members, with no counts; a null body clears dataLoaded and shows a retry
     * snackbar. It does not show progress itself, but hides it in both callbacks.
     */
    public final void loadDependentAlerts() {
        try {
            //load Dependent alerts summary
            dependentAlertsCall = ApiClient.pdrInterface().getDependentAlertsSummary();
            dependentAlertsCall.enqueue(new PDRCallback<DependentAlertsSummary[]>() {
                @Override
                public void failure(Throwable throwable) {
                    hideProgress();
                    // 401: token expired
                    if(dependentAlertsCall != null && !dependentAlertsCall.isCanceled()) {
                        // 401 means an expired token; any other failure clears dataLoaded so the
                        // add button refuses until a reload succeeds.
                        if ("401".equals(throwable.getMessage())) {
                            tokenExpiredError();
                        } else {
                            dataLoaded = false;
                            if (isAdded() && !getActivity().isFinishing())
                                showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                        }
                    }
                }

                @Override
                public void success(Response<DependentAlertsSummary[]> response) {
                    hideProgress();
                    if(dependentAlertsCall != null && !dependentAlertsCall.isCanceled()) {
                        if (response.body() != null) {
                            if(response.body().length>0) {
                                // If the fragment is no longer attached, a non-empty result is
                                // dropped and getInvitors is not called.
                                if (isAdded() && !getActivity().isFinishing()) {
                                    dependentAlertsSummaries = response.body();

                                    getInvitors(dependentAlertsSummaries);
                                }
                            }else
                            {
                                getInvitors(null);
                            }
                        } else {
                            dataLoaded = false;
                            if (isAdded() && !getActivity().isFinishing())
                                showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if(e.getCause() != null && !ExceptionChecker.isHandled(e)) {
                showSnackbar(e.getCause().getMessage(), true);
            } else {
                // The fallback text here is the menu error string, whereas getInvitors falls back
                // to the family-plan error.
                showSnackbar(AppEntry.getContext().getString(R.string.menu_error), true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, so every method using the bound fields must run after
        // onCreateView.
        View view = inflater.inflate(R.layout.layout_family_plan, container, false);
        ButterKnife.bind(this, view);

        titleBarTextView.setText(AppEntry.getContext().getString(R.string.family_plan_button_text));

        // Family Plan Children
        childrenLayoutManager = new LinearLayoutManager(getActivity());
        // Each list gets its own layout manager and adapter, with this fragment as listener,
        // before any data arrives; updateSections later pushes the sorted lists into these
        // adapters.
        childrenAdapter = new FamilyPlanChildrenAdapter(getContext(), true);
        childrenRecyclerView.setLayoutManager(childrenLayoutManager);
        childrenRecyclerView.setAdapter(childrenAdapter);
        childrenAdapter.setListener(this);
        // Family Plan Adults
        adultsLayoutManager = new LinearLayoutManager(getActivity());
        adultsAdapter = new FamilyPlanAdultAdapter(getContext(), true, getActivity());
        adultsAdapter.setListener(this);
        adultsRecyclerView.setLayoutManager(adultsLayoutManager);
        adultsRecyclerView.setAdapter(adultsAdapter);
        // Until the first members response, both sections are INVISIBLE and the add button hidden;
        // updateSections then switches each section to VISIBLE or GONE.
        familyNoMemberAddTextView.setVisibility(View.GONE);
        childrenSectionLayout.setVisibility(View.INVISIBLE);
        adultsSectionLayout.setVisibility(View.INVISIBLE);
        addFamilyMemberButton.setVisibility(View.INVISIBLE);

        addFamilyMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Add family member clicked");

                // Clearing the flag before navigating means a repeat tap is refused until a later
                // load sets it again, such as the one onResume starts when this screen is shown
                // again.
                if(dataLoaded) {
                    dataLoaded = false;
                    showAddMemberPicker();
                }
                else {
                    showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
                }
            }
        });
        childrenRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // show the add family member button when idle, hide it while dragging
                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                    addFamilyMemberButton.setVisibility(View.VISIBLE);
                // SCROLL_STATE_SETTLING after a fling changes nothing, so the button stays hidden
                // until the list comes to rest.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    addFamilyMemberButton.setVisibility(View.INVISIBLE);
            }
        });
        adultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // show the add family member button when idle, hide it while dragging
                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                    addFamilyMemberButton.setVisibility(View.VISIBLE);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    addFamilyMemberButton.setVisibility(View.INVISIBLE);
            }
        });
        return view;
    }

    /**
     * Click event handler when the dependent adult remove button is clicked
     */
    @Override
    public void onDependendtAdultRemoveClicked(Participant participant) {
        Log.d(TAG, "Click received for Remove Child");
        // Both removal paths share the same confirmation dialog and the same removal request.
        confirmRemoveMember(participant);
    }

    /**
     * Click event handler when the dependent child remove button is clicked
     */
    @Override
    public void onDependendtChildRemoveClicked(Participant participant) {
        Log.d(TAG, "Click received for Remove Child");
        confirmRemoveMember(participant);
    }

    /**
     * Click event handler when the dependent adult view alerts button is clicked
     */
    @Override
    public void onDependentAdultAlertsClicked(Participant participant) {
        Log.d(TAG, "Child click received for alerts");

        AlertsFragment alertsFragment = new AlertsFragment();
        FragmentManager fManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();

        // The filter maps the member's id to their first name under the CREDIT type and is stored
        // in AppEntry, not in the new fragment's arguments, before the transaction replaces this
        // screen in R.id.frame_layout.
        HashMap<String, String> customFilterMap = new HashMap<>();
        customFilterMap.put(participant.getId(), participant.getName().getFirst());
        AlertsFilter alertsFilter = new AlertsFilter(AlertFilterType.CREDIT, customFilterMap);
        AppEntry.setAlertsFilter(alertsFilter);
        ExceptionChecker.commitTransaction(FamilyPlanFragment.class, fTransaction.replace(R.id.frame_layout, alertsFragment));
    }

    /**
     * Click event handler when the dependent adult dark web button is clicked
     */
    @Override
    public void onDependentAdultDarkwebClicked(Participant participant) {
        Log.d(TAG, "Adult click received for darkweb");

        DarkwebFragment darkwebFragment = new DarkwebFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        //Create bundle and add adult id to that
        Bundle bundle = new Bundle();
        // Adults are passed with the same mode value and the same child-named keys as children, so
        // DarkwebFragment receives both kinds of member in one form.
        bundle.putInt("darkWebMode", 2);
        bundle.putString("darkWebFamilyChildId", participant.getId());
        bundle.putString("darkWebFamilyChildFirstName", participant.getName().getFirst());
        Log.d(TAG, "setting adult id to start dark web fragment");
        darkwebFragment.setArguments(bundle);
        ExceptionChecker.commitTransaction(FamilyPlanFragment.class, fragmentTransaction.replace(R.id.frame_layout, darkwebFragment));
    }

    // unused callback
    @Override
    public void onDependentChildClicked(Participant participant) {

    }

    // unused callback
    @Override
    public void onDependentAdultClicked(Participant participant) {

    }

    @Override
    public void onDependentChildAlertsClicked(Participant child) {
        Log.d(TAG, "Child click received for alerts");

        // Same filter and transaction as the adult alerts handler, keyed by the child's id and
        // first name.
        AlertsFragment alertsFragment = new AlertsFragment();
        FragmentManager fManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();

        HashMap<String, String> customFilterMap = new HashMap<>();
        customFilterMap.put(child.getId(), child.getName().getFirst());
        AlertsFilter alertsFilter = new AlertsFilter(AlertFilterType.CREDIT, customFilterMap);
        AppEntry.setAlertsFilter(alertsFilter);
        ExceptionChecker.commitTransaction(FamilyPlanFragment.class, transaction.replace(R.id.frame_layout, alertsFragment));
    }

    @Override
    public void onDependentChildDarkwebClicked(Participant child) {
        Log.d(TAG, "Child click received for darkweb");

        DarkwebFragment darkwebFragment = new DarkwebFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        //Create bundle and add child id to that
        Bundle bundle = new Bundle();
        bundle.putInt("darkWebMode", 2);
        bundle.putString("darkWebFamilyChildId", child.getId());
        bundle.putString("darkWebFamilyChildFirstName", child.getName().getFirst());
        Log.d(TAG, "setting child id to start dark web fragment");
        darkwebFragment.setArguments(bundle);
        ExceptionChecker.commitTransaction(FamilyPlanFragment.class, fragmentTransaction.replace(R.id.frame_layout, darkwebFragment));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, including first display and returning from another screen, so
        // counts and members are refreshed each time.
        loadDependentAlerts();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling makes each callback's isCanceled check fail, so late responses update no
        // views and show no snackbars after the screen stops.
        if (invitorsCall != null)
            invitorsCall.cancel();
        if (dependentAlertsCall != null)
            dependentAlertsCall.cancel();
        if (removeMemberCall != null)
            removeMemberCall.cancel();
    }

    /**
     * Replaces this fragment in R.id.frame_layout with the member-type picker; reached from the
     * add button only while dataLoaded was true.
     */
    public final void showAddMemberPicker() {
        AddFamilyMemberTypePickerFragment addFamilyMemberTypePickerFragment = new AddFamilyMemberTypePickerFragment();
        FragmentManager fManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        ExceptionChecker.commitTransaction(FamilyPlanFragment.class, transaction.replace(R.id.frame_layout, addFamilyMemberTypePickerFragment));
    }

    /**
     * With no view (before onCreateView or after the view is destroyed) nothing is shown. With
     * retry true, the action restarts the whole load from loadDependentAlerts. Exceptions are
     * logged, not thrown, so network callbacks calling this are not interrupted.
     */
    public final void showSnackbar(String message, boolean retry) {
        try {
            if (getView() != null) {
                Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);
                // set retry action in snackbar
                if (retry) {
                    snackbar.setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            retryLoad(FamilyPlanFragment.this);
                        }
                    });
                }
                snackbar.show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Family plan error", e);
        }
    }

    /**
     * Displays the remove member confirmation dialog
     *
     * @param participant
     */
    public final void confirmRemoveMember(final Participant participant) {
        // Shown only while attached to a live activity. The message is the format string filled
        // with first and last name joined by a space; confirm dismisses and starts removeMember,
        // cancel only dismisses.
        if(isAdded() && !getActivity().isFinishing()) {
            String dialogMessage = String.format(AppEntry.getContext().getResources().getString(R.string.family_member_remove_child_message),
                    participant.getName().getFirst() + " " + participant.getName().getLast());
            AppAlertDialog.createAndShowGenericAlertWithPositiveAndNegativeButtonAndListener(getActivity(),
                    AppEntry.getContext().getString(R.string.family_member_remove_child_title),
                    dialogMessage, AppEntry.getContext().getString(R.string.family_member_remove_child_button),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            removeMember(FamilyPlanFragment.this, participant.getId());

                        }
                    }, AppEntry.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AppAlertDialog.setPositiveButtonColor(getResources().getColor(R.color.remove_credit_card_button_bg_color));
        }
    }

    /**
     * Static and given the fragment explicitly: it shows progress and stores the request in
     * removeMemberCall so onStop can cancel it. The same removeChildFamilyMember endpoint serves
     * adults and children alike, and the response goes to a RemoveMemberCallback built with the
     * fragment.
     */
    public static void removeMember(final FamilyPlanFragment parentFragment, final String participantId) {
        // show spinner
        parentFragment.showProgress();

        // Builds the interface from pdrClient here, instead of using ApiClient.pdrInterface() as
        // the load methods do.
        ApiClientInterface clientInterface = ApiClient.pdrClient().create(ApiClientInterface.class);
        parentFragment.removeMemberCall = clientInterface.removeChildFamilyMember(participantId);
        parentFragment.removeMemberCall.enqueue(new RemoveMemberCallback(parentFragment));
    }

    /**
     * Retry always starts at loadDependentAlerts, so alert summaries are fetched again before
     * members.
     */
    public static void retryLoad(FamilyPlanFragment familyPlanFragment) {
        familyPlanFragment.loadDependentAlerts();
    }
}
