/*
 * Builds the collections screen of the credit report on the public-records layout, which has three
 * per-source list sections. onCreateView binds the views, hides the PIN and "more" text, and sets
 * the title and guidance text. It then gives each section its own linear layout manager and
 * collections adapter and reads the shared report from AppEntry. If the report, its body or its
 * collections segment is missing, or all three source lists are null, the empty-state layout
 * replaces the scroll view. Otherwise each non-null list goes to its adapter, and each null one
 * has its header and section hidden.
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
import com.gallevex.identitydefense.adapters.CreditReportCollectionAccountsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportCollectionsCreditAccount;
import com.gallevex.identitydefense.widgets.CreditReportPublicRecordsView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

import java.util.List;

public class CreditReportCollectionAccountsFragment
        extends BaseFragment {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;


    /**
     * Three list sections, one per report source; each exposes a creditorRecyclerView that
     * receives its own adapter in onCreateView.
     */
    @BindView(R.id.public_info_creditor_equifax)
    public CreditReportPublicRecordsView equifaxView;

    @BindView(R.id.public_info_creditor_experian)
    public CreditReportPublicRecordsView experianView;

    @BindView(R.id.public_info_creditor_transunion)
    public CreditReportPublicRecordsView transunionView;


    /**
     * Headers shown above the matching section; each is hidden together with its section when that
     * source's list is null.
     */
    @BindView(R.id.tv_creditor_contact_title_equifax)
    public TextView equifaxTitle;

    @BindView(R.id.tv_creditor_contact_title_transunion)
    public TextView transunionnTitle;

    @BindView(R.id.tv_creditor_contact_title_experian)
    public TextView experianTitle;


    @BindView(R.id.what_to_look_for_view)
    public WhatToLookForView whatToLookForView;

    @BindView(R.id.tv_personal_information_verification_pin)
    public TextView verificationPin;

    /**
     * Empty-state panel; every branch below makes exactly one of this panel and
     * personalDetailsLayout visible, depending on whether any collections list exists.
     */
    @BindView(R.id.credit_report_no_collections_records_layout)
    public RelativeLayout noCollectionsLayout;

    @BindView(R.id.tv_personal_information_verification_pin_value)
    public TextView verificationPinValue;

    @BindView(R.id.tv_personal_information_what_to_look_for_text_more)
    public TextView lookForMore;

    @BindView(R.id.tv_personal_information_what_to_look_for_text)
    public TextView whatToLookForText;

    @BindView(R.id.credit_report_personal_details_sv)
    public ScrollView personalDetailsLayout;

    /**
     * Each section gets its own layout manager and adapter because a RecyclerView cannot share its
     * LayoutManager instance; they are created only when the fragment is added.
     */
    public LinearLayoutManager equifaxLayoutManager;
    public CreditReportCollectionAccountsAdapter equifaxAdapter;

    public LinearLayoutManager experianLayoutManager;
    public CreditReportCollectionAccountsAdapter experianAdapter;

    public LinearLayoutManager transunionLayoutManager;
    public CreditReportCollectionAccountsAdapter transunionAdapter;

    /**
     * The report that AppEntry returned when the view was last created; it is read once there, and
     * the other lifecycle methods do not refresh it.
     */
    public CreditReport creditReport;


    /**
     * No arguments are passed; the report comes from AppEntry when the view is created.
     */
    public static CreditReportCollectionAccountsFragment newInstance() {
        return new CreditReportCollectionAccountsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_records, container, false);
        ButterKnife.bind(this, view);

        // If the fragment is not added, nothing is configured: the sections get no adapters, and
        // both the empty panel and the scroll view keep their layout-defined visibility.
        if (isAdded()) {

            setTextViewWithString(titleBar.titleTextView, R.string.credit_report_category_collections_caps);
            // The layout's PIN fields and expandable "more" text are not used on this screen, so
            // they are hidden.
            verificationPin.setVisibility(View.GONE);
            verificationPinValue.setVisibility(View.GONE);
            lookForMore.setVisibility(View.GONE);
            whatToLookForText.setText(AppEntry.getContext().getString(R.string.collection_accounts_what_to_look_for_title));


            // The same three steps repeat for each section: a new layout manager, a new adapter,
            // and both attached to that section's recycler view before any data arrives.
            equifaxLayoutManager = new LinearLayoutManager(getActivity());
            equifaxAdapter = new CreditReportCollectionAccountsAdapter();

            equifaxView.creditorRecyclerView.setLayoutManager(equifaxLayoutManager);
            equifaxView.creditorRecyclerView.setAdapter(equifaxAdapter);



            experianLayoutManager = new LinearLayoutManager(getActivity());
            experianAdapter = new CreditReportCollectionAccountsAdapter();

            experianView.creditorRecyclerView.setLayoutManager(experianLayoutManager);
            experianView.creditorRecyclerView.setAdapter(experianAdapter);


            transunionLayoutManager = new LinearLayoutManager(getActivity());
            transunionAdapter = new CreditReportCollectionAccountsAdapter();

            transunionView.creditorRecyclerView.setLayoutManager(transunionLayoutManager);
            transunionView.creditorRecyclerView.setAdapter(transunionAdapter);

            // The null checks run from the outermost object inward, so getReport() and
            // getCollectionsSegment() are only called on objects already known to be non-null.
            creditReport = AppEntry.getCreditReport();

            if(creditReport == null || creditReport.getReport() == null || creditReport.getReport().getCollectionsSegment() == null) {
                noCollectionsLayout.setVisibility(View.VISIBLE);
                personalDetailsLayout.setVisibility(View.GONE);
            }
            else {
                // Only null lists count as missing here. A segment whose three lists are all empty
                // but non-null takes the else branch and shows three empty sections.
                if(creditReport.getReport().getCollectionsSegment().getEquifaxCollectionAccounts() == null
                        && creditReport.getReport().getCollectionsSegment().getExperianCollectionAccounts() == null
                        && creditReport.getReport().getCollectionsSegment().getTransunionCollectionAccounts() == null) {
                    noCollectionsLayout.setVisibility(View.VISIBLE);
                    personalDetailsLayout.setVisibility(View.GONE);

                }
                else {
                    personalDetailsLayout.setVisibility(View.VISIBLE);
                    noCollectionsLayout.setVisibility(View.GONE);

                    // Each section follows the same rule: a non-null list, even an empty one, goes
                    // to its adapter and the section stays visible, while a null list hides both
                    // the header and the section. For example, lists of 2 items, null and 0 items
                    // give a two-row first section, a hidden second section and an empty but
                    // visible third section.
                    if(creditReport.getReport().getCollectionsSegment().getEquifaxCollectionAccounts() != null) {
                        List<CreditReportCollectionsCreditAccount> equifaxAccounts = creditReport.getReport().getCollectionsSegment().getEquifaxCollectionAccounts();
                        if (equifaxAccounts != null)
                            equifaxAdapter.setCollectionsAccounts(equifaxAccounts);
                        else {
                            equifaxTitle.setVisibility(View.GONE);
                            equifaxView.setVisibility(View.GONE);
                        }
                    }
                    else {
                        equifaxTitle.setVisibility(View.GONE);
                        equifaxView.setVisibility(View.GONE);
                    }

                    if(creditReport.getReport().getCollectionsSegment().getExperianCollectionAccounts() != null) {
                        List<CreditReportCollectionsCreditAccount> experianAccounts = creditReport.getReport().getCollectionsSegment().getExperianCollectionAccounts();
                        if (experianAccounts != null)
                            experianAdapter.setCollectionsAccounts(experianAccounts);
                        else {
                            experianTitle.setVisibility(View.GONE);
                            experianView.setVisibility(View.GONE);
                        }
                    }
                    else {
                        experianTitle.setVisibility(View.GONE);
                        experianView.setVisibility(View.GONE);
                    }

                    if(creditReport.getReport().getCollectionsSegment().getTransunionCollectionAccounts() != null) {
                        List<CreditReportCollectionsCreditAccount> transunionAccounts = creditReport.getReport().getCollectionsSegment().getTransunionCollectionAccounts();
                        if (transunionAccounts != null)
                            transunionAdapter.setCollectionsAccounts(transunionAccounts);
                        else {
                            transunionnTitle.setVisibility(View.GONE);
                            transunionView.setVisibility(View.GONE);
                        }
                    }
                    else {
                        transunionnTitle.setVisibility(View.GONE);
                        transunionView.setVisibility(View.GONE);
                    }
                }
            }

        }

        return view;
    }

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
