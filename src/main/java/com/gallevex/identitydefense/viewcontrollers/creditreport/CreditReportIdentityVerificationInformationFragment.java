/*
 * Shows the name, address, birth date, SSN and PIN from the user profile held by AppEntry on a
 * personal-information screen. onCreateView inflates the layout and binds the annotated fields. It
 * hides the PIN and "more" rows of the inline guidance block and sets the guidance and title text.
 * Only when AppEntry returns a profile does it fill the four value rows and the PIN inside the
 * what-to-look-for widget. All data is read once during view creation, and the lifecycle overrides
 * add nothing to the superclass.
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
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

import unnamed.ExceptionChecker;

public class CreditReportIdentityVerificationInformationFragment extends BaseFragment {

    // UI elements
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    /**
     * Each annotated field is filled from the view with the given id when the fragment binds its
     * layout, and stays null until then.
     */
    @BindView(R.id.tv_identity_verification_information_title_main)
    public TextView idVerificationTitleMainTextView;
    @BindView(R.id.tv_identity_verification_information_title_body)
    public TextView idVerificationTitleBodyTextView;

    @BindView(R.id.tv_heading_name_title)
    public TextView nameTitleTextView;
    @BindView(R.id.tv_heading_address_title)
    public TextView addressTitleTextView;
    @BindView(R.id.tv_heading_dob_title)
    public TextView dobTitleTextView;
    @BindView(R.id.tv_heading_ssn_title)
    public TextView ssnTitleTextView;

    @BindView(R.id.tv_heading_name_value)
    public TextView nameValueTextView;
    @BindView(R.id.tv_heading_address_value)
    public TextView addressValueTextView;
    @BindView(R.id.tv_heading_dob_value)
    public TextView dobValueTextView;
    @BindView(R.id.tv_heading_ssn_value)
    public TextView ssnValueTextView;

    @BindView(R.id.what_to_look_for_view)
    public WhatToLookForView whatToLookForView;

    @BindView(R.id.tv_personal_information_verification_pin)
    public TextView verificationPin;
    @BindView(R.id.tv_personal_information_verification_pin_value)
    public TextView verificationPinValue;
    @BindView(R.id.tv_personal_information_what_to_look_for_text_more)
    public TextView lookForMore;
    @BindView(R.id.tv_personal_information_what_to_look_for_text)
    public TextView whatToLookForText;

    /**
     * Create a new instance of the fragment.
     *
     * @return A new instance of fragment CreditReportIdentityVerificationInformationFragment
     */
    public static CreditReportIdentityVerificationInformationFragment newInstance() {
        // No arguments are put in a bundle, because the fragment reads everything it shows from
        // AppEntry.
        return new CreditReportIdentityVerificationInformationFragment();
    }


    /**
     * onCreate, onResume, onStart and onStop only call the superclass, so nothing is refreshed on
     * resume and profile changes appear only when the view is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_identity_verification_information, container, false);

        // Binding must come before every field access below, or the annotated fields are still
        // null.
        ButterKnife.bind(this,view);


        // Hides the views bound to the PIN label, PIN value and "more" ids of the inline block, so
        // only its guidance text remains visible on this screen.
        verificationPin.setVisibility(View.GONE);
        verificationPinValue.setVisibility(View.GONE);
        lookForMore.setVisibility(View.GONE);

        ExceptionChecker.setTextFromResource(R.string.credit_report_keep_an_eye_out,
                whatToLookForText);
        // Passes the title bar's own text view and a string resource to the base-class helper, so
        // the title is set whether or not a profile exists.
        setTextViewWithString(titleBar.titleTextView, R.string.credit_bureau_personal_information);

        // With no profile, the value rows and the widget keep whatever the layout gives them,
        // while the text set above still applies.
        if (AppEntry.getUserProfile() != null) {

            UserProfile userProfile = AppEntry.getUserProfile();
            String formattedName = FormattingUtil.formatName(userProfile.getName());
            nameValueTextView.setText(formattedName);

            String formattedAddr = FormattingUtil.formatAddress(userProfile.getAddress());
            addressValueTextView.setText(formattedAddr);

            // The birth date is shown exactly as returned, without going through FormattingUtil
            // like the other three values.
            String birthdate = userProfile.getBirthDate();
            dobValueTextView.setText(birthdate);

            // Only the last four digits are passed in, and FormattingUtil decides how they are
            // displayed.
            String formattedSSN = FormattingUtil.formatSsn(userProfile.getSsnLastFour());
            ssnValueTextView.setText(formattedSSN);


            ExceptionChecker.setTextFromResource(R.string.credit_report_personal_information_what_to_look_for,
                    whatToLookForView.whatToLookForBodyTextView);

            // Matches the hidden "more" view above, so the widget's body text stands alone.
            whatToLookForView.whatToLookForMoreTextView.setVisibility(View.GONE);

            // The PIN comes from the profile's account, so whenever a profile exists this line
            // needs getAccount() to return a non-null value.
            whatToLookForView.verificationPinValueTextView.setText(userProfile.getAccount().getPin());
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
