/*
 * Builds the report-a-problem screen, which shows three creditor lists from the cached credit
 * report, the support phone number and the user's verification PIN. onCreateView binds the views
 * and gives each of the three panels its own layout manager and adapter. It then calls getProfile
 * to fill the PIN and loads each adapter from the cached report's decode segment. getProfile shows
 * the PIN cached in AppEntry when one exists. Otherwise it fetches the profile asynchronously and
 * caches the PIN, so later visits skip the network. profileCall is kept in a field so the
 * callbacks can check whether the request was cancelled.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CreditReportReportProblemAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportCreditor;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.widgets.CreditReportContactUs;
import com.gallevex.identitydefense.widgets.CreditReportReportProblemView;
import com.gallevex.identitydefense.widgets.TitleBar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no data of its own beyond the cached report reference and the pending profile request.
 */
public class CreditReportReportProblemFragment extends BaseFragment {

    @BindView(R.id.title_bar) public TitleBar titleBar;

    @BindView(R.id.report_problem_creditor_equifax) public CreditReportReportProblemView equifaxView;
    @BindView(R.id.report_problem_creditor_experian) public CreditReportReportProblemView experianView;
    @BindView(R.id.report_problem_creditor_transunion) public CreditReportReportProblemView transunionView;
    @BindView(R.id.what_to_look_for_view) public CreditReportContactUs whatToLookForView;
    @BindView(R.id.tv_personal_information_what_to_look_for3) public TextView supportPhoneNumber;

    /**
     * Each panel gets a separate LinearLayoutManager because a layout manager can be attached to
     * only one RecyclerView at a time.
     */
    public LinearLayoutManager equifaxLayoutManager, experianLayoutManager, transunionLayoutManager;
    public CreditReportReportProblemAdapter equifaxAdapter, experianAdapter, transunionAdapter;
    public CreditReport creditReport;
    /**
     * Set only by getProfile; the callbacks read it to ignore replies from a cancelled request.
     */
    public Call<UserProfile> profileCall;

    public static CreditReportReportProblemFragment newInstance() {

        return new CreditReportReportProblemFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.layout_report_a_problem, container, false);
        // Must run before any @BindView field is read; it fills them through
        // CreditReportReportProblemFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        // When the fragment is not added, the layout is returned unfilled: no title, no phone
        // number, empty lists and no PIN.
        if (isAdded()) {
            setTextViewWithString(titleBar.titleTextView, R.string.credit_report_category_report_a_problem_caps);
            setTextViewWithString(supportPhoneNumber, AppEntry.getSupportPhoneNumber());

            equifaxLayoutManager = new LinearLayoutManager(getActivity());
            equifaxAdapter = new CreditReportReportProblemAdapter();
            equifaxView.creditorRecyclerView.setLayoutManager(equifaxLayoutManager);
            equifaxView.creditorRecyclerView.setAdapter(equifaxAdapter);

            experianLayoutManager = new LinearLayoutManager(getActivity());
            experianAdapter = new CreditReportReportProblemAdapter();
            experianView.creditorRecyclerView.setLayoutManager(experianLayoutManager);
            experianView.creditorRecyclerView.setAdapter(experianAdapter);

            transunionLayoutManager = new LinearLayoutManager(getActivity());
            transunionAdapter = new CreditReportReportProblemAdapter();
            transunionView.creditorRecyclerView.setLayoutManager(transunionLayoutManager);
            transunionView.creditorRecyclerView.setAdapter(transunionAdapter);

            // Runs after binding because every outcome of getProfile writes into
            // whatToLookForView.
            getProfile();
            creditReport = AppEntry.getCreditReport();
            // If the report, its inner report or the decode segment is missing, all three adapters
            // stay empty, though the panels are still shown.
            if (creditReport != null && creditReport.getReport() != null && creditReport.getReport().getDecodeSegment() != null) {
                if (creditReport.getReport().getDecodeSegment().getEquifaxCreditors() != null) {
                    List<CreditReportCreditor> creditorList = creditReport.getReport().getDecodeSegment().getEquifaxCreditors();
                    if (creditorList != null) {
                        // Each creditor list is passed together with the name of its panel as a
                        // second argument.
                        equifaxAdapter.setCreditors(creditorList, "Equifax");
                    }
                }

                if (creditReport.getReport().getDecodeSegment().getExperianCreditors() != null) {
                    List<CreditReportCreditor> creditorList = creditReport.getReport().getDecodeSegment().getExperianCreditors();
                    if (creditorList != null) {
                        experianAdapter.setCreditors(creditorList, "Experian");
                    }
                }

                if (creditReport.getReport().getDecodeSegment().getTransunionCreditors() != null) {
                    List<CreditReportCreditor> creditorList = creditReport.getReport().getDecodeSegment().getTransunionCreditors();
                    if (creditorList != null) {
                        transunionAdapter.setCreditors(creditorList, "Transunion");
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * Has three outcomes: the cached PIN is shown immediately, the PIN is fetched and then shown,
     * or "Unknown" is shown when no request can be made or the request fails.
     */
    public void getProfile() {
        // A successful fetch stores the PIN in AppEntry, so after the first success this branch
        // avoids any request.
        if (AppEntry.getAppVerificationPin() == null) {
            String jwtUserId = Common.getJwtUserId();

            if (jwtUserId != null) {
                try {
                    // The request is keyed by the user id taken from the JWT, and the reply
                    // arrives later through the PDRCallback.
                    profileCall = ApiClient.pdrInterface().getProfile(jwtUserId);
                    profileCall.enqueue(new PDRCallback<UserProfile>() {
                        @Override
                        public void success(Response<UserProfile> response) {
                            hideProgress();
                            // A cancelled call or an empty body leaves the PIN text as it was and
                            // caches nothing.
                            if (profileCall != null && !profileCall.isCanceled() && response.body() != null) {
                                // The reply may come after the user has left the screen. In that
                                // case the views are not touched and the PIN is not cached either,
                                // so the next visit fetches it again.
                                if (isAdded() && !getActivity().isFinishing()) {
                                    UserProfile userProfile = response.body();
                                    whatToLookForView.verificationPinValueTextView.setText(userProfile.getAccount().getPin());
                                    AppEntry.setAppVerificationPin(userProfile.getAccount().getPin());
                                }
                            }
                        }


                        @Override
                        public void failure(Throwable error) {
                            hideProgress();
                            if (profileCall != null && !profileCall.isCanceled()) {
                                // A failure whose message is exactly "401" goes to
                                // tokenExpiredError instead of showing "Unknown".
                                if ("401".equals(error.getMessage())) {
                                    tokenExpiredError();
                                } else if (isAdded() && !getActivity().isFinishing()) {
                                    whatToLookForView.verificationPinValueTextView.setText("Unknown");
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any exception while building or enqueuing the call shows "Unknown"
                    // immediately; no callback will follow.
                    whatToLookForView.verificationPinValueTextView.setText("Unknown");
                }
            } else {

                // Without a JWT user id there is nothing to request with, so the PIN is reported
                // as unknown.
                if (isAdded() && !getActivity().isFinishing()) {
                    whatToLookForView.verificationPinValueTextView.setText("Unknown");
                }
            }
        } else {
            whatToLookForView.verificationPinValueTextView.setText(AppEntry.getAppVerificationPin());

        }
    }



    /**
     * onStart, onResume and onStop only delegate to BaseFragment and add no behaviour of their
     * own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
