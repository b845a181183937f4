/*
 * Lists credit inquiries per bureau from the credit report held by AppEntry. onCreateView inflates
 * and binds the layout and reads the report once. It gives each of the three bureau widgets its
 * own LinearLayoutManager and CreditReportInquiriesAdapter before any data arrives, so every list
 * has an adapter even when nothing is shown. It then shows either the scrolling inquiries view or
 * the no-inquiries layout. A missing report, report body or inquiry segment shows the empty
 * layout, and so do null lists for all three bureaus. Otherwise each bureau widget with a non-null
 * list is shown and filled through its adapter.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CreditReportInquiriesAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportCreditInquiry;
import com.gallevex.identitydefense.model.CreditReportInquirySegment;
import com.gallevex.identitydefense.widgets.SingleBureauCreditInquiryView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class CreditReportInquiriesFragment extends BaseFragment {

    // UI elements
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.tv_credit_bureau_title_main)
    public TextView titleTextView;
    @BindView(R.id.equifax_credit_inquiry_view)
    public SingleBureauCreditInquiryView equifaxCreditInquiryView;
    @BindView(R.id.experian_credit_inquiry_view)
    public SingleBureauCreditInquiryView experianCreditInquiryView;
    @BindView(R.id.transunion_credit_inquiry_view)
    public SingleBureauCreditInquiryView transunionCreditInquiryView;

    @BindView(R.id.credit_inquiry_what_to_look_for_view)
    public WhatToLookForView whatToLookForView;

    @BindView(R.id.credit_report_no_inquries_layout)
    public RelativeLayout noInquiresLayout;

    @BindView(R.id.sv_inquiries_main)
    public ScrollView inquiresScrollView;

    @BindView(R.id.rl_credit_bureau_title)
    public RelativeLayout bureauTitle;

    @BindView(R.id.tv_personal_information_verification_pin)
    public TextView verificationPin;
    @BindView(R.id.tv_personal_information_verification_pin_value)
    public TextView verificationPinValue;
    @BindView(R.id.tv_personal_information_what_to_look_for_text_more)
    public TextView lookForMore;
    @BindView(R.id.tv_personal_information_what_to_look_for_text)
    public TextView whatToLookForText;

    /**
     * Report snapshot taken in onCreateView. Later changes in AppEntry do not reach this screen
     * until the view is recreated.
     */
    public CreditReport creditReport;

    /**
     * One manager per bureau list, created in onCreateView and kept for the life of the view.
     */
    public LinearLayoutManager equifaxLayoutManager;
    public LinearLayoutManager transunionLayoutManager;
    public LinearLayoutManager experianLayoutManager;

    /**
     * Adapters start empty and receive a bureau's list only when that list is non-null.
     */
    public CreditReportInquiriesAdapter equifaxAdapter;
    public CreditReportInquiriesAdapter transunionAdapter;
    public CreditReportInquiriesAdapter experianAdapter;

    /**
     * Create a new instance of the fragment.
     *
     * @return A new instance of fragment CreditReportInquiriesFragment
     */
    public static CreditReportInquiriesFragment newInstance() {
        return new CreditReportInquiriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding right after inflation makes every annotated field usable in the steps below.
        View view = inflater.inflate(R.layout.layout_credit_report_all_inquiries, container, false);
        ButterKnife.bind(this, view);

        creditReport = AppEntry.getCreditReport();

        // When the fragment is not attached, the bound view is returned with no text, adapters or
        // visibility changes. The steps below call getActivity(), which has no activity to return
        // in that state.
        if (!isAdded())
            return view;

        // Hides the views bound to the PIN label, PIN value and "more" ids of the inline guidance
        // block, leaving only its text visible.
        verificationPin.setVisibility(View.GONE);
        verificationPinValue.setVisibility(View.GONE);
        lookForMore.setVisibility(View.GONE);

        ExceptionChecker.setTextFromResource(R.string.credit_report_what_to_look_for_inquiries,
                whatToLookForText);
        // Passes the title bar's text view and a string resource to the base-class helper, the
        // same way the other credit-report screens set their titles.
        setTextViewWithString(titleBar.titleTextView, R.string.credit_report_inquiries);

        /* Equifax */

        equifaxCreditInquiryView.creditBureauNameTextView.setText(AppEntry.getContext().getString(R.string.credit_bureau_equifax));

        // Each bureau gets its own manager because a RecyclerView layout manager can be attached
        // to only one RecyclerView at a time.
        equifaxLayoutManager = new LinearLayoutManager(getActivity());
        equifaxAdapter = new CreditReportInquiriesAdapter();

        // The manager and adapter are attached before any data is known, so an empty or hidden
        // list still has both set.
        equifaxCreditInquiryView.creditBureauRecyclerView.setLayoutManager(equifaxLayoutManager);
        equifaxCreditInquiryView.creditBureauRecyclerView.setAdapter(equifaxAdapter);

        /* Experian */

        experianCreditInquiryView.creditBureauNameTextView.setText(AppEntry.getContext().getString(R.string.credit_bureau_experian));

        experianLayoutManager = new LinearLayoutManager(getActivity());
        experianAdapter = new CreditReportInquiriesAdapter();

        experianCreditInquiryView.creditBureauRecyclerView.setLayoutManager(experianLayoutManager);
        experianCreditInquiryView.creditBureauRecyclerView.setAdapter(experianAdapter);

        /* Transunion */

        transunionCreditInquiryView.creditBureauNameTextView.setText(AppEntry.getContext().getString(R.string.credit_bureau_transunion));

        transunionLayoutManager = new LinearLayoutManager(getActivity());
        transunionAdapter = new CreditReportInquiriesAdapter();

        transunionCreditInquiryView.creditBureauRecyclerView.setLayoutManager(transunionLayoutManager);
        transunionCreditInquiryView.creditBureauRecyclerView.setAdapter(transunionAdapter);

        // The order of the checks matters: getReport() is called only once creditReport is
        // non-null, and getInquirySegment() only once the report is non-null. Any null in the
        // chain shows the empty layout.
        if (creditReport == null || creditReport.getReport() == null || creditReport.getReport().getInquirySegment() == null) {
            noInquiresLayout.setVisibility(View.VISIBLE);
            inquiresScrollView.setVisibility(View.GONE);
        } else {
            noInquiresLayout.setVisibility(View.GONE);
            inquiresScrollView.setVisibility(View.VISIBLE);

            // The segment is read again after the null check above, so the inner check below
            // always finds it non-null.
            CreditReportInquirySegment creditReportInquirySegment = creditReport.getReport().getInquirySegment();
            if (creditReportInquirySegment != null) {
                ArrayList<CreditReportCreditInquiry> equifaxInquires = creditReportInquirySegment.getEquifaxCreditInquires();
                // Only null hides a bureau. An empty but non-null list still shows the bureau
                // widget, with no rows.
                if (equifaxInquires != null) {
                    equifaxAdapter.setInquiries(equifaxInquires);
                    equifaxCreditInquiryView.setVisibility(View.VISIBLE);
                    // bureauTitle is set by each of the three branches in turn, so its final state
                    // follows the transInquires check alone. For example, with the equifax and
                    // experian lists present and transInquires null, it ends GONE.
                    bureauTitle.setVisibility(View.VISIBLE);
                } else {
                    equifaxCreditInquiryView.setVisibility(View.GONE);
                    bureauTitle.setVisibility(View.GONE);
                }

                ArrayList<CreditReportCreditInquiry> expInquires = creditReportInquirySegment.getExperianCreditInquiries();
                if (expInquires != null) {
                    experianAdapter.setInquiries(expInquires);
                    experianCreditInquiryView.setVisibility(View.VISIBLE);
                    bureauTitle.setVisibility(View.VISIBLE);
                } else {
                    experianCreditInquiryView.setVisibility(View.GONE);
                    bureauTitle.setVisibility(View.GONE);
                }

                ArrayList<CreditReportCreditInquiry> transInquires = creditReportInquirySegment.getTransunionCreditInquiries();
                if (transInquires != null) {
                    transunionAdapter.setInquiries(transInquires);
                    transunionCreditInquiryView.setVisibility(View.VISIBLE);
                    bureauTitle.setVisibility(View.VISIBLE);
                } else {
                    transunionCreditInquiryView.setVisibility(View.GONE);
                    bureauTitle.setVisibility(View.GONE);
                }

                // Handles a segment that exists but has no list for any bureau, undoing the
                // visible scroll view set at the top of this branch.
                if (transInquires == null && equifaxInquires == null && expInquires == null) {
                    noInquiresLayout.setVisibility(View.VISIBLE);
                    inquiresScrollView.setVisibility(View.GONE);
                }
            } else {
                noInquiresLayout.setVisibility(View.VISIBLE);
                inquiresScrollView.setVisibility(View.GONE);
            }
        }

        // The view is returned with every branch's visibility decisions applied, and nothing
        // re-runs them on later lifecycle calls.
        return view;
    }

    /**
     * onResume, onStart and onStop only call the superclass, so the lists are not reloaded when
     * the fragment becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
