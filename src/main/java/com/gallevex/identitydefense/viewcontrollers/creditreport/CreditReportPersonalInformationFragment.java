/*
 * Shows the consumer's name, Social Security number and date of birth as reported by each of three
 * credit bureaus, with one table per field. onCreateView inflates the layout, binds views through
 * ButterKnife, sets the title, and reads the shared credit report from AppEntry. Only when the
 * report, its inner report and its identification segment all exist does it fill each table. Each
 * table gets its heading from a string resource and its three bureau cells from that bureau's
 * consumer record.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportConsumerDetails;
import com.gallevex.identitydefense.model.CreditReportIdentificationSegment;
import com.gallevex.identitydefense.widgets.ThreeBureauTwoColumnTableView;
import com.gallevex.identitydefense.widgets.TitleBar;

import unnamed.ExceptionChecker;

public class CreditReportPersonalInformationFragment extends BaseFragment
{
    /**
     * Each table has a heading cell plus one value cell per bureau, all filled in onCreateView.
     */
    @BindView(R.id.three_bureau_name)
    public ThreeBureauTwoColumnTableView nameThreeBureauView;
    @BindView(R.id.three_bureau_ssn)
    public ThreeBureauTwoColumnTableView ssnThreeBureauView;
    @BindView(R.id.three_bureau_dob)
    public ThreeBureauTwoColumnTableView dobThreeBureauView;
    @BindView(R.id.tv_personal_information_details_title_main)
    public TextView titleTextView;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    /**
     * Get new instance of fragment.
     *
     * @return CreditReportPersonalInformationFragment
     */
    public static CreditReportPersonalInformationFragment newInstance()
    {
        return new CreditReportPersonalInformationFragment();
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
        View view = layoutInflater.inflate(
                R.layout.layout_personal_information_details,
                container,
                false
        );

        // Must run before any bound field is touched; it assigns all five fields and throws if an
        // id is missing from the inflated layout.
        ButterKnife.bind(this, view);

        // Everything after inflation and binding depends on the fragment being attached.
        if (isAdded())
        {
            // Set title text view in title bar.
            setTextViewWithString(titleBar.titleTextView, R.string.credit_bureau_personal_information);

            // Read once per view creation from the application-wide holder. If it is null, or its
            // report or identification segment is null, only the title is set and the tables keep
            // the text from the layout.
            CreditReport fullCreditReport = AppEntry.getCreditReport();

            if (fullCreditReport != null)
            {
                if (fullCreditReport.getReport() != null)
                {
                    if (fullCreditReport.getReport().getIdentificationSegment() != null)
                    {
                        CreditReportIdentificationSegment identificationSegment = fullCreditReport
                                .getReport()
                                .getIdentificationSegment();

                        // Any of the three bureau records can be null on its own, and each cell
                        // below checks its own record. For example, a missing Experian record
                        // passes null only to the Experian cells, while Equifax and TransUnion
                        // still get their values.
                        CreditReportConsumerDetails transunionConsumerId = identificationSegment
                                .getTransunionConsumerId();
                        CreditReportConsumerDetails equifaxConsumerId = identificationSegment
                                .getEquifaxConsumerId();
                        CreditReportConsumerDetails experianConsumerId = identificationSegment
                                .getExperianConsumerId();

                        // Name.
                        ExceptionChecker.setTextFromResource(R.string.credit_report_pi_name,
                                nameThreeBureauView.headingCellValueTextView
                                        );
                        // Bureau cells are written in the same order in all three tables: Equifax,
                        // Experian, TransUnion.
                        nameThreeBureauView.equifaxValueTextView
                                .setText(equifaxConsumerId != null ? equifaxConsumerId.getConsumerName() : null);
                        nameThreeBureauView.experianValueTextView
                                .setText(experianConsumerId != null ? experianConsumerId.getConsumerName() : null);
                        nameThreeBureauView.transunionValueTextView
                                .setText(transunionConsumerId != null ? transunionConsumerId.getConsumerName() : null);

                        // Social Security Number.
                        ExceptionChecker.setTextFromResource(R.string.credit_report_pi_ssn,
                                ssnThreeBureauView.headingCellValueTextView
                        );
                        // The SSN goes to the cell exactly as the bureau record returns it; no
                        // masking or formatting is applied here.
                        ssnThreeBureauView.equifaxValueTextView
                                .setText(equifaxConsumerId != null ? equifaxConsumerId.getConsumerSsn() : null);
                        ssnThreeBureauView.experianValueTextView
                                .setText(experianConsumerId != null ? experianConsumerId.getConsumerSsn() : null);
                        ssnThreeBureauView.transunionValueTextView
                                .setText(transunionConsumerId != null ? transunionConsumerId.getConsumerSsn() : null);

                        // Date of birth.
                        ExceptionChecker.setTextFromResource(R.string.credit_report_pi_dob,
                                dobThreeBureauView.headingCellValueTextView
                                        );
                        // Date of birth likewise goes to the cell unchanged, so its format is
                        // whatever the record holds.
                        dobThreeBureauView.equifaxValueTextView
                                .setText(equifaxConsumerId != null ? equifaxConsumerId.getConsumerDob() : null);
                        dobThreeBureauView.experianValueTextView
                                .setText(experianConsumerId != null ? experianConsumerId.getConsumerDob() : null);
                        dobThreeBureauView.transunionValueTextView
                                .setText(transunionConsumerId != null ? transunionConsumerId.getConsumerDob() : null);
                    }
                }
            }
        }

        // Returned in every case, including when the report data was absent or the fragment was
        // not attached.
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
