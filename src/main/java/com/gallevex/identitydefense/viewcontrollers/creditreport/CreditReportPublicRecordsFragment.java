/*
 * Lists the public court records reported by each of three credit bureaus, or shows a no-records
 * panel when there are none. onCreateView inflates and binds the views, sets the title, hides the
 * verification PIN and the extra guidance text, and gives each bureau's RecyclerView its own
 * layout manager and adapter. It then reads the shared credit report from AppEntry. A missing
 * report, inner report or public record segment, or a segment whose three bureau lists are all
 * null, hides the scroll view and shows the no-records layout. Otherwise the scroll view is shown,
 * and each bureau either hands its list to its adapter or has its title and view hidden.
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
import com.gallevex.identitydefense.adapters.CreditReportPublicRecordsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportCourtCase;
import com.gallevex.identitydefense.widgets.CreditReportPublicRecordsView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

import java.util.List;

public class CreditReportPublicRecordsFragment extends BaseFragment
{
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.public_info_creditor_equifax)
    public CreditReportPublicRecordsView equifaxView;

    @BindView(R.id.public_info_creditor_experian)
    public CreditReportPublicRecordsView experianView;

    @BindView(R.id.public_info_creditor_transunion)
    public CreditReportPublicRecordsView transunionView;

    @BindView(R.id.tv_creditor_contact_title_equifax)
    public TextView equifaxTitle;

    @BindView(R.id.tv_creditor_contact_title_experian)
    public TextView experianTitle;

    @BindView(R.id.tv_creditor_contact_title_transunion)
    public TextView transunionTitle;

    @BindView(R.id.what_to_look_for_view)
    public WhatToLookForView whatToLookForView;

    /**
     * The PIN row and the extra guidance text are hidden every time onCreateView fills the screen,
     * so this screen never shows them.
     */
    @BindView(R.id.tv_personal_information_verification_pin)
    public TextView verificationPin;

    @BindView(R.id.tv_personal_information_verification_pin_value)
    public TextView verificationPinValue;

    @BindView(R.id.tv_personal_information_what_to_look_for_text_more)
    public TextView lookForMore;

    @BindView(R.id.tv_personal_information_what_to_look_for_text)
    public TextView whatToLookForText;

    /**
     * Shown in place of mainScrollView; whenever onCreateView fills the screen, it gives these two
     * opposite visibilities.
     */
    @BindView(R.id.credit_report_no_public_records_layout)
    public RelativeLayout noPublicRecordsLayout;

    @BindView(R.id.credit_report_personal_details_sv)
    public ScrollView mainScrollView;

    /**
     * One layout manager per RecyclerView, because a LayoutManager already attached to one
     * RecyclerView cannot be attached to another.
     */
    public LinearLayoutManager equifaxLayoutManager;
    public LinearLayoutManager experianLayoutManager;
    public LinearLayoutManager transunionLayoutManager;

    /**
     * One adapter per bureau, so each list holds only that bureau's cases.
     */
    public CreditReportPublicRecordsAdapter equifaxAdapter;
    public CreditReportPublicRecordsAdapter experianAdapter;
    public CreditReportPublicRecordsAdapter transunionAdapter;

    /**
     * Holds the report read during the last onCreateView; it is fetched again from AppEntry each
     * time the view is built.
     */
    public CreditReport creditReport;

    /**
     * Get new instance of fragment.
     *
     * @return CreditReportPublicRecordsFragment
     */
    public static CreditReportPublicRecordsFragment newInstance()
    {
        return new CreditReportPublicRecordsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    )
    {
        View view = layoutInflater.inflate(R.layout.layout_public_records, container, false);

        ButterKnife.bind(this, view);

        if (isAdded())
        {
            // Set title text view in title bar.
            setTextViewWithString(titleBar.titleTextView,
                    R.string.credit_report_category_public_records_caps
            );

            // Hidden on every build; the guidance text is then replaced with the public records
            // heading string.
            verificationPin.setVisibility(View.GONE);
            verificationPinValue.setVisibility(View.GONE);
            lookForMore.setVisibility(View.GONE);
            whatToLookForText.setText(AppEntry.getContext()
                    .getString(R.string.public_records_what_to_look_for_title));

            // Adapters are attached before any data is known, so a bureau whose list is never
            // handed over keeps an adapter with no records set by this method.
            equifaxLayoutManager = new LinearLayoutManager(getActivity());
            equifaxAdapter = new CreditReportPublicRecordsAdapter();

            equifaxView.creditorRecyclerView.setLayoutManager(equifaxLayoutManager);
            equifaxView.creditorRecyclerView.setAdapter(equifaxAdapter);

            experianLayoutManager = new LinearLayoutManager(getActivity());
            experianAdapter = new CreditReportPublicRecordsAdapter();

            experianView.creditorRecyclerView.setLayoutManager(experianLayoutManager);
            experianView.creditorRecyclerView.setAdapter(experianAdapter);

            transunionLayoutManager = new LinearLayoutManager(getActivity());
            transunionAdapter = new CreditReportPublicRecordsAdapter();

            transunionView.creditorRecyclerView.setLayoutManager(transunionLayoutManager);
            transunionView.creditorRecyclerView.setAdapter(transunionAdapter);

            // Read once here and kept in the creditReport field for the checks below.
            creditReport = AppEntry.getCreditReport();

            // Order matters here: each check runs only when the one before it found a non-null
            // object, so getPublicRecordSegment is never called on a null report.
            if ((creditReport == null) || (creditReport.getReport() == null) ||
                    (creditReport.getReport().getPublicRecordSegment() == null))
            {
                noPublicRecordsLayout.setVisibility(View.VISIBLE);
                mainScrollView.setVisibility(View.GONE);
            }
            else
            {
                // Only all three lists being null counts as no records. An empty list is not null,
                // so a segment with three empty lists still shows the scroll view with empty
                // bureau sections.
                if ((creditReport.getReport().getPublicRecordSegment().getEquifaxCases() == null) &&
                        (creditReport.getReport().getPublicRecordSegment()
                                .getExperianCases() == null) && (creditReport.getReport()
                        .getPublicRecordSegment().getTransunionCases() == null))
                {
                    mainScrollView.setVisibility(View.GONE);
                    noPublicRecordsLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Example: Equifax returns two cases, Experian returns null, and TransUnion
                    // returns an empty list. The scroll view is shown and the Equifax adapter gets
                    // the two cases. Experian's title and view are hidden, and TransUnion stays
                    // visible with an empty list.
                    mainScrollView.setVisibility(View.VISIBLE);
                    noPublicRecordsLayout.setVisibility(View.GONE);

                    if (creditReport.getReport().getPublicRecordSegment()
                            .getEquifaxCases() != null)
                    {
                        List<CreditReportCourtCase> courtCase = creditReport.getReport()
                                .getPublicRecordSegment().getEquifaxCases();

                        if (courtCase != null)
                        {
                            equifaxAdapter.setPublicRecords(courtCase);
                        }
                        else
                        {
                            equifaxTitle.setVisibility(View.GONE);
                            equifaxView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // A null list hides both the bureau's heading and its records view, so no
                        // titled empty section is left behind.
                        equifaxTitle.setVisibility(View.GONE);
                        equifaxView.setVisibility(View.GONE);
                    }

                    // Experian follows the same rule as Equifax, independently of what the other
                    // bureaus returned.
                    if (creditReport.getReport().getPublicRecordSegment()
                            .getExperianCases() != null)
                    {
                        List<CreditReportCourtCase> courtCase = creditReport.getReport()
                                .getPublicRecordSegment().getExperianCases();

                        if (courtCase != null)
                        {
                            experianAdapter.setPublicRecords(courtCase);
                        }
                        else
                        {
                            experianTitle.setVisibility(View.GONE);
                            experianView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        experianTitle.setVisibility(View.GONE);
                        experianView.setVisibility(View.GONE);
                    }

                    // TransUnion is handled last with the same rule; the three bureau blocks do
                    // not affect one another.
                    if (creditReport.getReport().getPublicRecordSegment()
                            .getTransunionCases() != null)
                    {
                        List<CreditReportCourtCase> courtCase = creditReport.getReport()
                                .getPublicRecordSegment().getTransunionCases();

                        if (courtCase != null)
                        {
                            transunionAdapter.setPublicRecords(courtCase);
                        }
                        else
                        {
                            transunionTitle.setVisibility(View.GONE);
                            transunionView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        transunionTitle.setVisibility(View.GONE);
                        transunionView.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Returned whether or not the fragment was attached; when it was not, the layout's
        // visibilities stay as inflated.
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
