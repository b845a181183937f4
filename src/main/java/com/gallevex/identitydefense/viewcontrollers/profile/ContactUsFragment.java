/*
 * Shows the support-contact screen. It inflates the contact layout, shows a back control that
 * forwards to the activity's back handling, and routes the call and email buttons to the inherited
 * makeCallSupport and openEmailClient.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;

public class ContactUsFragment  extends BaseFragment{
    public ContactUsFragment() {
        // Required empty public constructor
    }

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @BindView(R.id.tv_title_bar_text) TextView titleBarText;
    @BindView(R.id.title_back) RelativeLayout backBtn;

    @BindView(R.id.call) TextView callButton;
    @BindView(R.id.email) TextView emailBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_contactus, container, false);

        ButterKnife.bind(this, view);
        // The back control is made visible in code and calls onBackPressed on the activity;
        // ButterKnife.bind must run first or backBtn is null.
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Listeners are set here, after onCreateView has bound the fields.
        setTextViewWithString(titleBarText, R.string.menu_contact_us);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSupport(ContactUsFragment.this);
            }
        });
        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailSupport(ContactUsFragment.this);
            }
        });
    }

    /**
     * The static helpers take the fragment explicitly and only call its inherited makeCallSupport
     * or openEmailClient.
     */
    private static void callSupport(ContactUsFragment contactUsFragment) {
        contactUsFragment.makeCallSupport();
    }

    private static void emailSupport(ContactUsFragment contactUsFragment) {
        contactUsFragment.openEmailClient();
    }

}
