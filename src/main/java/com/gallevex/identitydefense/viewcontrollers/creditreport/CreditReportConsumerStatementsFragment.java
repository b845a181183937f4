/*
 * Builds the consumer statements screen of the credit report from three per-source list sections,
 * a title bar and a what-to-look-for block. onCreateView binds the views, hides the PIN and "more"
 * text, and sets the title and guidance text. It then attaches a fresh layout manager and
 * statements adapter to each section and reads the shared report from AppEntry. The empty-state
 * layout replaces the scroll view when the report, its body or its consumer statement is missing,
 * or when all three statement lists are null. Otherwise every list is handed to its adapter, and a
 * section whose list is null or empty is hidden along with its header.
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
import com.gallevex.identitydefense.adapters.CreditReportConsumerStatementsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportConsumerStatementDetails;
import com.gallevex.identitydefense.widgets.CreditReportPublicRecordsView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

import java.util.List;

public class CreditReportConsumerStatementsFragment
        extends BaseFragment {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;


    @BindView(R.id.public_info_creditor_equifax)
    public CreditReportPublicRecordsView equifaxView;

    @BindView(R.id.public_info_creditor_experian)
    public CreditReportPublicRecordsView experianView;

    @BindView(R.id.public_info_creditor_transunion)
    public CreditReportPublicRecordsView transunionView;


    /**
     * Headers paired with the three sections; each is hidden together with its section when that
     * source has no statements.
     */
    @BindView(R.id.tv_creditor_contact_title_equifax)
    public TextView equifaxTitle;

    @BindView(R.id.tv_creditor_contact_title_transunion)
    public TextView transunionTitle;

    @BindView(R.id.tv_creditor_contact_title_experian)
    public TextView experianTitle;


    @BindView(R.id.what_to_look_for_view)
    public WhatToLookForView whatToLookForView;

    @BindView(R.id.tv_personal_information_verification_pin)
    public TextView verificationPin;

    /**
     * Empty-state panel; every branch below shows it exactly when creditPersonalDetailsScrollview
     * is hidden.
     */
    @BindView(R.id.credit_report_no_consumer_layout)
    public RelativeLayout noConsumerLayout;

    @BindView(R.id.credit_report_personal_details_sv)
    public ScrollView creditPersonalDetailsScrollview;


    @BindView(R.id.tv_personal_information_verification_pin_value)
    public TextView verificationPinValue;

    @BindView(R.id.tv_personal_information_what_to_look_for_text_more)
    public TextView lookForMore;

    @BindView(R.id.tv_personal_information_what_to_look_for_text)
    public TextView whatToLookForText;

    /**
     * The report read from AppEntry during onCreateView; the other lifecycle methods do not read
     * it again.
     */
    public CreditReport creditReport;

    /**
     * Each section needs its own LayoutManager instance because a RecyclerView cannot share one;
     * they are created only when the fragment is added.
     */
    public LinearLayoutManager equifaxLayoutManager;
    public CreditReportConsumerStatementsAdapter equifaxAdapter;

    public LinearLayoutManager experianLayoutManager;
    public CreditReportConsumerStatementsAdapter experianAdapter;

    public LinearLayoutManager transunionLayoutManager;
    public CreditReportConsumerStatementsAdapter transunionAdapter;

    /**
     * No arguments are passed; the report comes from AppEntry when the view is created.
     */
    public static CreditReportConsumerStatementsFragment newInstance() {
        return new CreditReportConsumerStatementsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_consumer_statements, container, false);
        ButterKnife.bind(this, view);

        // Skipped when the fragment is not attached; the sections then get no adapters, and
        // visibility stays as the layout defines it.
        if (isAdded()) {

            setTextViewWithString(titleBar.titleTextView, R.string.credit_report_category_consumer_statements_caps);
            // The layout's PIN and "more" fields are not used on this screen, so they are hidden.
            verificationPin.setVisibility(View.GONE);
            verificationPinValue.setVisibility(View.GONE);
            lookForMore.setVisibility(View.GONE);

            whatToLookForText.setText(AppEntry.getContext().getString(R.string.consumer_statements_what_to_look_for_title));

            equifaxLayoutManager = new LinearLayoutManager(getActivity());
            equifaxAdapter = new CreditReportConsumerStatementsAdapter();

            equifaxView.creditorRecyclerView.setLayoutManager(equifaxLayoutManager);
            equifaxView.creditorRecyclerView.setAdapter(equifaxAdapter);



            experianLayoutManager = new LinearLayoutManager(getActivity());
            experianAdapter = new CreditReportConsumerStatementsAdapter();

            experianView.creditorRecyclerView.setLayoutManager(experianLayoutManager);
            experianView.creditorRecyclerView.setAdapter(experianAdapter);


            transunionLayoutManager = new LinearLayoutManager(getActivity());
            transunionAdapter = new CreditReportConsumerStatementsAdapter();

            transunionView.creditorRecyclerView.setLayoutManager(transunionLayoutManager);
            transunionView.creditorRecyclerView.setAdapter(transunionAdapter);


            creditReport = AppEntry.getCreditReport();

            // Short-circuit order matters here: getReport() and getConsumerStatement() are only
            // called once the object before them is known to be non-null.
            if(creditReport == null || creditReport.getReport() == null || creditReport.getReport().getConsumerStatement() == null ) {
                creditPersonalDetailsScrollview.setVisibility(View.GONE);
                noConsumerLayout.setVisibility(View.VISIBLE);
            }
            else {
                // Only null lists lead to the empty panel. Three non-null empty lists take the
                // else branch, show the scroll view, and then hide all three sections, so none of
                // them stays visible.
                if(creditReport.getReport().getConsumerStatement().getEquifaxConsumerStatements() == null
                        && creditReport.getReport().getConsumerStatement().getExperianConsumerStatements() == null
                        && creditReport.getReport().getConsumerStatement().getTransunionConsumerStatements() == null) {
                    creditPersonalDetailsScrollview.setVisibility(View.GONE);
                    noConsumerLayout.setVisibility(View.VISIBLE);
                }
                else {
                    creditPersonalDetailsScrollview.setVisibility(View.VISIBLE);
                    noConsumerLayout.setVisibility(View.GONE);

                    List<CreditReportConsumerStatementDetails> equifaxAccounts = creditReport.getReport().getConsumerStatement().getEquifaxConsumerStatements();
                    // The adapter is given the list before the null or empty check, so it may
                    // receive null; visibility is decided separately from what the adapter holds.
                    equifaxAdapter.setConsumerAccounts(equifaxAccounts);

                    // Unlike the collections screen, an empty list also hides the section here.
                    // For example, lists of 3 items, 0 items and null show only the first section,
                    // with three rows.
                    if(equifaxAccounts == null || equifaxAccounts.size() == 0) {
                        equifaxView.setVisibility(View.GONE);
                        equifaxTitle.setVisibility(View.GONE);
                    }

                    // The second source follows the same rule: the list goes to the adapter first,
                    // and then a null or empty list hides the section and its header.
                    List<CreditReportConsumerStatementDetails> experianAccounts = creditReport.getReport().getConsumerStatement().getExperianConsumerStatements();                    experianAdapter.setConsumerAccounts(experianAccounts);

                    if(experianAccounts == null || experianAccounts.size() == 0) {
                        experianView.setVisibility(View.GONE);
                        experianTitle.setVisibility(View.GONE);
                    }

                    List<CreditReportConsumerStatementDetails> transunionAccounts =  creditReport.getReport().getConsumerStatement().getTransunionConsumerStatements();

                    // The third source is handled the same way, and its header field is
                    // transunionTitle.
                    transunionAdapter.setConsumerAccounts(transunionAccounts);

                    if(transunionAccounts == null || transunionAccounts.size() == 0) {
                        transunionView.setVisibility(View.GONE);
                        transunionTitle.setVisibility(View.GONE);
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
