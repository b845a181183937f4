/*
 * Shows the address history from the credit report in three sections: current, former and second
 * former address. Each section compares the three bureaus side by side, with one row for the
 * reported date and one row for the address. onCreateView inflates and binds the layout, and
 * onViewCreated, which runs after it, fills the bound views. The data is read from AppEntry only
 * at that point. When a bureau has no address, or an address slot has no details, null is still
 * passed to the FormattingUtil formatters for that cell rather than skipping it.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReportAddress;
import com.gallevex.identitydefense.model.CreditReportAddressDetails;
import com.gallevex.identitydefense.model.CreditReportAddressSegment;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.widgets.CreditReportAddressCellView;
import com.gallevex.identitydefense.widgets.TitleBar;

import unnamed.ExceptionChecker;

public class CreditReportAddressFragment extends BaseFragment {

    /**
     * ButterKnife fills these four fields on bind and its unbind clears them; the three cell views
     * share one layout of title, date table and address table.
     */
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.credit_report_address_current_address)
    public CreditReportAddressCellView currentAddressView;

    @BindView(R.id.credit_report_address_former_address)
    public CreditReportAddressCellView formerAddressView;

    @BindView(R.id.credit_report_address_second_former_address)
    public CreditReportAddressCellView secondFormerAddressView;

    /**
     * It takes no arguments; all the content comes from AppEntry in onViewCreated.
     */
    public static CreditReportAddressFragment newInstance() {
        return new CreditReportAddressFragment();
    }
    /**
     * A public no-argument constructor is needed so the framework can re-create the fragment.
     */
    public CreditReportAddressFragment() {
    }

    /**
     * These lifecycle overrides only forward to super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_credit_report_address, container, false);
        // This binding must happen before onViewCreated reads the fields.
        ButterKnife.bind(this, view);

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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is set before the data check, so it appears even without a report. If the
        // report, its body or its address segment is null, the whole block is skipped and the
        // cells keep whatever the layout gives them.
        setTextViewWithString(titleBar.titleTextView, R.string.credit_bureau_personal_information);
        //update addresses
        if (AppEntry.getCreditReport() != null && AppEntry.getCreditReport().getReport() != null &&
                AppEntry.getCreditReport().getReport().getAddressSegment() != null) {
            // A bureau address or any of its current and two previous details may be missing; a
            // missing value shows as not reported in its column.
            CreditReportAddressSegment addressSegment = AppEntry.getCreditReport().getReport().getAddressSegment();

            // Any of the three bureau records may be null.
            CreditReportAddress transunionAddress = addressSegment.getTransunionAddress();
            CreditReportAddress equifaxAddress = addressSegment.getEquifaxAddress();
            CreditReportAddress experianAddress = addressSegment.getExperianAddress();

            // The nine variables form a three-by-three grid of bureau and slot: current comes from
            // getCurrentAddress, former from getPreviousAddress1 and second former from
            // getPreviousAddress2. A null bureau record makes all three of its slots null.
            CreditReportAddressDetails transunionCurrentAddressDetails = transunionAddress != null ? transunionAddress.getCurrentAddress() : null;
            CreditReportAddressDetails transunionFormerAddressDetails = transunionAddress != null ? transunionAddress.getPreviousAddress1() : null;
            CreditReportAddressDetails transunionSecondFormerAddressDetails = transunionAddress != null ? transunionAddress.getPreviousAddress2() : null;

            CreditReportAddressDetails equifaxCurrentAddressDetails = equifaxAddress != null ? equifaxAddress.getCurrentAddress() : null;
            CreditReportAddressDetails equifaxFormerAddressDetails = equifaxAddress != null ? equifaxAddress.getPreviousAddress1() : null;
            CreditReportAddressDetails equifaxSecondFormerAddressDetails = equifaxAddress != null ? equifaxAddress.getPreviousAddress2() : null;

            CreditReportAddressDetails experianCurrentAddressDetails = experianAddress != null ? experianAddress.getCurrentAddress() : null;
            CreditReportAddressDetails experianFormerAddressDetails = experianAddress != null ? experianAddress.getPreviousAddress1() : null;
            CreditReportAddressDetails experianSecondFormerAddressDetails = experianAddress != null ? experianAddress.getPreviousAddress2() : null;

            // Each section follows the same order: title, date-row heading, three date cells,
            // address-row heading, then three address cells.
            ExceptionChecker.setTextFromResource(R.string.credit_bureau_current_address, currentAddressView.addressTitleMainTextView);
            ExceptionChecker.setTextFromResource(R.string.credit_report_last_updated, currentAddressView.addressDateOpenedThreeBureauTableView.headingCellValueTextView);
            // A null details object skips getDateReported, so the date formatter receives null.
            // For example, a bureau with no address record sends null to all three of its date
            // cells.
            currentAddressView.addressDateOpenedThreeBureauTableView.equifaxValueTextView.setText(FormattingUtil.formatCreditReportDateItem(equifaxCurrentAddressDetails != null ? equifaxCurrentAddressDetails.getDateReported() : null));
            currentAddressView.addressDateOpenedThreeBureauTableView.experianValueTextView.setText(FormattingUtil.formatCreditReportDateItem(experianCurrentAddressDetails != null ? experianCurrentAddressDetails.getDateReported() : null));
            currentAddressView.addressDateOpenedThreeBureauTableView.transunionValueTextView.setText(FormattingUtil.formatCreditReportDateItem(transunionCurrentAddressDetails != null ? transunionCurrentAddressDetails.getDateReported() : null));

            // All three sections use the same address-row heading string, and the address
            // formatter receives the whole details object, including null.
            ExceptionChecker.setTextFromResource(R.string.credit_report_pi_idvi_address, currentAddressView.addressThreeBureauTableView.headingCellValueTextView);
            currentAddressView.addressThreeBureauTableView.equifaxValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(equifaxCurrentAddressDetails));
            currentAddressView.addressThreeBureauTableView.experianValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(experianCurrentAddressDetails));
            currentAddressView.addressThreeBureauTableView.transunionValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(transunionCurrentAddressDetails));

            // The former section repeats the current one's steps using the getPreviousAddress1
            // details.
            ExceptionChecker.setTextFromResource(R.string.credit_bureau_former_address, formerAddressView.addressTitleMainTextView);
            ExceptionChecker.setTextFromResource(R.string.credit_report_last_updated, formerAddressView.addressDateOpenedThreeBureauTableView.headingCellValueTextView);
            formerAddressView.addressDateOpenedThreeBureauTableView.equifaxValueTextView.setText(FormattingUtil.formatCreditReportDateItem(equifaxFormerAddressDetails != null ? equifaxFormerAddressDetails.getDateReported() : null));
            formerAddressView.addressDateOpenedThreeBureauTableView.experianValueTextView.setText(FormattingUtil.formatCreditReportDateItem(experianFormerAddressDetails != null ? experianFormerAddressDetails.getDateReported() : null));
            formerAddressView.addressDateOpenedThreeBureauTableView.transunionValueTextView.setText(FormattingUtil.formatCreditReportDateItem(transunionFormerAddressDetails != null ? transunionFormerAddressDetails.getDateReported() : null));

            ExceptionChecker.setTextFromResource(R.string.credit_report_pi_idvi_address, formerAddressView.addressThreeBureauTableView.headingCellValueTextView);
            formerAddressView.addressThreeBureauTableView.equifaxValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(equifaxFormerAddressDetails));
            formerAddressView.addressThreeBureauTableView.experianValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(experianFormerAddressDetails));
            formerAddressView.addressThreeBureauTableView.transunionValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(transunionFormerAddressDetails));

            // The second former section repeats them again using the getPreviousAddress2 details.
            ExceptionChecker.setTextFromResource(R.string.credit_bureau_second_former_address, secondFormerAddressView.addressTitleMainTextView);
            ExceptionChecker.setTextFromResource(R.string.credit_report_last_updated, secondFormerAddressView.addressDateOpenedThreeBureauTableView.headingCellValueTextView);
            secondFormerAddressView.addressDateOpenedThreeBureauTableView.equifaxValueTextView.setText(FormattingUtil.formatCreditReportDateItem(equifaxSecondFormerAddressDetails != null ? equifaxSecondFormerAddressDetails.getDateReported() : null));
            secondFormerAddressView.addressDateOpenedThreeBureauTableView.experianValueTextView.setText(FormattingUtil.formatCreditReportDateItem(experianSecondFormerAddressDetails != null ? experianSecondFormerAddressDetails.getDateReported() : null));
            secondFormerAddressView.addressDateOpenedThreeBureauTableView.transunionValueTextView.setText(FormattingUtil.formatCreditReportDateItem(transunionSecondFormerAddressDetails != null ? transunionSecondFormerAddressDetails.getDateReported() : null));

            ExceptionChecker.setTextFromResource(R.string.credit_report_pi_idvi_address, secondFormerAddressView.addressThreeBureauTableView.headingCellValueTextView);
            secondFormerAddressView.addressThreeBureauTableView.equifaxValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(equifaxSecondFormerAddressDetails));
            secondFormerAddressView.addressThreeBureauTableView.experianValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(experianSecondFormerAddressDetails));
            secondFormerAddressView.addressThreeBureauTableView.transunionValueTextView.setText(FormattingUtil.formatCreditReportAddressItem(transunionSecondFormerAddressDetails));
        }
    }
}
